/*
 * Declares a form POST to Record/weightAdd sending deviceID, res and currency, and emits a single
 * WeightDataBean.WeightData.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.WeightDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LastWeightRecord {

    /**
     * Same path as WeightRecordAdd, but no weight field is sent; a null deviceID is left out of
     * the form body.
     */
    @FormUrlEncoded
    @POST("Record/weightAdd")
    Observable<BaseResult<WeightDataBean.WeightData>> getResult(@Field("deviceID") String deviceID,
                                                       @Field("res") int res,
                                                       @Field("currency") int currency);

}
