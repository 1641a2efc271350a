/*
 * Declares a GET to My/myDeviceUpdate that sends deviceID, deviceName and deviceType as query
 * parameters and returns a String.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyDeviceUpdate {
    @GET("My/myDeviceUpdate")
    Observable<BaseResult<String>> getResult(@Query("deviceID") String deviceID, @Query("deviceName") String deviceName, @Query("deviceType") String deviceType);
}
