/*
 * Declares a form POST to Record/funMapAdd sending seven String fields, with the result data left
 * untyped as Object.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 调用接口记录比赛成绩
 *
 */

public interface MapRecord {
    /**
     * A null argument is omitted from the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("Record/funMapAdd")
    Observable<BaseResult<Object>> getResult(
            @Field("deviceID") String id,
            @Field("time") String time,
            @Field("cal") String cal,
            @Field("dis") String dis,
            @Field("step") String step,
            @Field("place") String place,
            @Field("line") String line);
}
