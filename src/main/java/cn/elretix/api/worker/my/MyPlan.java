/*
 * Declares a GET to My/myPlan that takes no parameters and returns BaseResult<MyPlanBean>.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyPlanBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MyPlan {
    @GET("My/myPlan")
    Observable<BaseResult<MyPlanBean>> getResult();
}
