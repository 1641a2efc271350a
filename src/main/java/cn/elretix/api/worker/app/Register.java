/*
 * Declares a Retrofit form POST to App/appRegister that sends email, password and
 * password_confirm, and reads the reply as the same BaseResult<LoginRsult> shape that login uses.
 */
package cn.elretix.api.worker.app;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.LoginRsult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Register {
    @FormUrlEncoded
    @POST("App/appRegister")
    Observable<BaseResult<LoginRsult>> getResult(@Field("email") String email, @Field("password") String password, @Field("password_confirm") String password_confirm);

}
