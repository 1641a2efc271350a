/*
 * Declares a form POST to My/myPlanUpdate that sends plan as a primitive int, so the field is
 * always present.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyPlanUpdate {
    @FormUrlEncoded
    @POST("My/myPlanUpdate")
    Observable<BaseResult<List>> getResult(@Field("plan") int plan);
}
