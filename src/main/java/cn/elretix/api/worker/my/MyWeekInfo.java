/*
 * Declares a GET to My/myWeekInfo that takes no parameters and returns BaseResult<MyWeekInfoBean>.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyWeekInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MyWeekInfo {

    @GET("My/myWeekInfo")
    Observable<BaseResult<MyWeekInfoBean>> getResult();
}
