/*
 * Declares one Retrofit GET endpoint, App/appLogin, that sends login profile fields as query
 * parameters and returns an RxJava Observable emitting a BaseResult that wraps a WeiXin.
 */
package cn.elretix.api.worker.app;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.WeiXin;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppLogin {

    /**
     * Retrofit leaves out any query parameter whose argument is null, such as a null sex.
     */
    @GET("App/appLogin")
    Observable<BaseResult<WeiXin>> getResult(
            @Query("openid") String openid,
            @Query("nickname") String nickname,
            @Query("sex") Integer sex,
            @Query("language") String language,
            @Query("city") String city,
            @Query("province") String province,
            @Query("country") String country,
            @Query("headimgurl") String headimgurl,
            @Query("unionid") String unionid);

}
