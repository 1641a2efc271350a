/*
 * Declares a Retrofit form POST to App/consultingArticles; the int page is sent as a form field
 * and the reply parses into ArticleListBean.
 */
package cn.elretix.api.worker.record;

import cn.elretix.api.bean.ArticleListBean;
import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 文章列表接口
 *
 */
public interface ConsultingArticles {

    @FormUrlEncoded
    @POST("App/consultingArticles")
    Observable<BaseResult<ArticleListBean>> getArticleList(@Field("page") int page);
}
