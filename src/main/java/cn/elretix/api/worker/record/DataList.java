/*
 * Declares a form POST to Record/dataList that sends a page number and emits a BaseResult wrapping
 * DatasBean.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.DatasBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 调用接口查看比赛成绩
 *
 */
public interface DataList {
    @FormUrlEncoded
    @POST("Record/dataList")
    Observable<BaseResult<DatasBean>> getResult(@Field("page") int page);
}
