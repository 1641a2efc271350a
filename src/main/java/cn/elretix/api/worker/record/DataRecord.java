/*
 * Declares a form POST to Record/dataRecord with page and w_type fields, parsed as DataRecordBean;
 * WeightDataRecord posts the same fields to the same path.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.DataRecordBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 返回步数、体重的历史记录
 *
 */

public interface DataRecord {

    @FormUrlEncoded
    @POST("Record/dataRecord")
    Observable<BaseResult<DataRecordBean>> getResult(@Field("page") int page, @Field("w_type") int wType);
}
