/*
 * Declares a form POST to Record/praiseUpdate sending one String id, with the result parsed into a
 * raw, untyped List.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PraiseUpdate {
    @FormUrlEncoded
    @POST("Record/praiseUpdate")
    Observable<BaseResult<List>> getResult(@Field("id") String id);
}
