/*
 * Declares a form POST to Club/clubJoin that sends only the name field and reads its payload as an
 * untyped List.
 */
package cn.elretix.api.worker.club;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClubJoin {
    @FormUrlEncoded
    @POST("Club/clubJoin")
    Observable<BaseResult<List>> getResult(@Field("name") String name);
}
