/*
 * Declares a GET to My/deviceBinding that passes nameEn, mac, deviceType and deviceName as query
 * parameters and returns a String payload.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceBinding {
    @GET("My/deviceBinding")
    Observable<BaseResult<String>> getResult(@Query("nameEn") String nameEn, @Query("mac") String mac, @Query("deviceType") String deviceType, @Query("deviceName") String deviceName);
}
