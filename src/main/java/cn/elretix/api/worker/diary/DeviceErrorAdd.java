/*
 * Declares a GET to Diary/deviceErrorAdd that reports error_code and deviceID as query parameters
 * and returns a String payload.
 */
package cn.elretix.api.worker.diary;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceErrorAdd {
    @GET("Diary/deviceErrorAdd")
    Observable<BaseResult<String>> getResult(@Query("error_code") String error_code, @Query("deviceID") String deviceID);
}
