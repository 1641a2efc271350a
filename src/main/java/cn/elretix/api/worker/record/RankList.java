/*
 * Declares a form POST to Record/rank that sends page and type as form fields and emits the parsed
 * RankListBean.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.RankListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 合伙人排行榜接口
 *
 */
public interface RankList {
    @FormUrlEncoded
    @POST("Record/rank")
    Observable<BaseResult<RankListBean>> getResult(@Field("page") int page, @Field("type") int type);
}
