/*
 * Declares a form POST to Record/recordAdd sending five String fields; it matches MapRecord's
 * fields except that place and line are not sent.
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

public interface RecordAdd {
    @FormUrlEncoded
    @POST("Record/recordAdd")
    Observable<BaseResult<Object>> getResult(@Field("deviceID") String id, @Field("time") String time, @Field("cal") String cal, @Field("dis") String dis, @Field("step") String step);
}
