/*
 * Declares a form POST to Club/clubDelOther that sends a key and the id to remove, and returns
 * BaseResult<ClubDelBean>.
 */
package cn.elretix.api.worker.club;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ClubDelBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClubDelOther {
    @FormUrlEncoded
    @POST("Club/clubDelOther")
    Observable<BaseResult<ClubDelBean>> getResult(@Field("key") String key,@Field("id") String id);
}
