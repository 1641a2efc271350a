/*
 * Declares a form POST to Club/clubDelMe that sends one key field and binds the reply payload to
 * an untyped List.
 */
package cn.elretix.api.worker.club;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClubDelMe {
    @FormUrlEncoded
    @POST("Club/clubDelMe")
    Observable<BaseResult<List>> getResult(@Field("key") String key);
}
