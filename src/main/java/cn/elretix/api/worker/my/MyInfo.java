/*
 * Declares a GET to My/myInfo that takes no parameters and returns BaseResult<MyInfoBean>.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MyInfo {

    @GET("My/myInfo")
    Observable<BaseResult<MyInfoBean>> getResult();
}
