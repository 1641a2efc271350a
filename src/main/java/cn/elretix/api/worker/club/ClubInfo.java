/*
 * Declares a form POST to Club/clubInfo that sends the key and name fields and reads the reply
 * into BaseResult<ClubInfoBean>.
 */
package cn.elretix.api.worker.club;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ClubInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClubInfo {
    @FormUrlEncoded
    @POST("Club/clubInfo")
    Observable<BaseResult<ClubInfoBean>> getResult(@Field("key") String key, @Field("name") String name);
}
