/*
 * Declares a form POST to Record/weightAdd that sends a device id, weight, res and currency and
 * emits one WeightDataBean.WeightData record.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.WeightDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 上传用户体重数据
 *
 */
public interface WeightRecordAdd {

    /**
     * Unlike LastWeightRecord, which posts to this same path, this call includes the weight field.
     */
    @FormUrlEncoded
    @POST("Record/weightAdd")
    Observable<BaseResult<WeightDataBean.WeightData>> weightRecordAdd(@Field("deviceID") String deviceID,
                                                       @Field("weight") float weight,
                                                       @Field("res") int res,
                                                       @Field("currency") int currency);

}
