/*
 * Declares a GET to My/myBadge that takes no parameters and returns BaseResult<MyBadgeBean>.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyBadgeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MyBadge {
    @GET("My/myBadge")
    Observable<BaseResult<MyBadgeBean>> getResult();
}
