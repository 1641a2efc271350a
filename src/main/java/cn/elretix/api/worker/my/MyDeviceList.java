/*
 * Declares a GET to My/myDeviceList that takes no parameters and returns the devices as a list of
 * MyDeviceBean.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyDeviceBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface MyDeviceList {
    @GET("My/myDeviceList")
    Observable<BaseResult<List<MyDeviceBean>>> getResult();
}
