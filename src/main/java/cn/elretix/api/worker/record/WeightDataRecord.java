/*
 * Declares the same Record/dataRecord form POST as DataRecord, with identical page and w_type
 * fields, but parses the reply as WeightDataBean instead of DataRecordBean.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.WeightDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WeightDataRecord {

    @FormUrlEncoded
    @POST("Record/dataRecord")
    Observable<BaseResult<WeightDataBean>> getResult(@Field("page") int page,
                                                    @Field("w_type") int wType);

}
