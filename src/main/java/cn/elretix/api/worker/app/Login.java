/*
 * Declares two Retrofit form POSTs that both target App/appLogin and both return
 * BaseResult<LoginRsult>. One sends email and password, and the other sends a unionid, an openid
 * and profile fields.
 */
package cn.elretix.api.worker.app;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.LoginRsult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Login {
    @FormUrlEncoded
    @POST("App/appLogin")
    Observable<BaseResult<LoginRsult>> getResult(@Field("email") String email, @Field("password") String password);

    /**
     * Retrofit omits null String fields from the form, but age, sex, height and weight are
     * primitives, so they are always sent, as zero if unset.
     */
    @FormUrlEncoded
    @POST("App/appLogin")
    Observable<BaseResult<LoginRsult>> getResult(@Field("unionid") String unionid, @Field("openid") String openid,
                                                 @Field("headurl") String headurl, @Field("nickname") String nickname,
                                                 @Field("city") String city, @Field("province") String province,
                                                 @Field("country") String country, @Field("age") int age,
                                                 @Field("sex") int sex, @Field("height") float height,
                                                 @Field("weight") float weight);
}
