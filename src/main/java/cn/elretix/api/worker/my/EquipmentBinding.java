/*
 * Declares a GET to My/equipmentBinding with one deviceID query parameter and a String payload.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EquipmentBinding {
    @GET("My/equipmentBinding")
    Observable<BaseResult<String>> getResult(@Query("deviceID") String deviceID);
}
