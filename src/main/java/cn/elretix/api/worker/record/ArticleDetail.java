/*
 * Declares a Retrofit form POST to App/articleDetail that sends one integer article_id field and
 * emits the parsed BaseResult of ArticleDetailBean.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.ArticleDetailBean;
import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 文章详情接口
 *
 */
public interface ArticleDetail {

    @FormUrlEncoded
    @POST("App/articleDetail")
    Observable<BaseResult<ArticleDetailBean>> getResult(@Field("article_id") int id);
}
