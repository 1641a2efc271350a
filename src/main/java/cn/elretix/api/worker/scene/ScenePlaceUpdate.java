/*
 * Declares a GET to Scene/scenePlaceUpdate carrying name and place as query parameters, with
 * String result data.
 */
package cn.elretix.api.worker.scene;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScenePlaceUpdate {
    @GET("Scene/scenePlaceUpdate")
    Observable<BaseResult<String>> getResult(@Query("name") String name, @Query("place") String place);
}
