/*
 * Declares a GET to Scene/sceneInfoAdd passing name, cal, dis and time as query parameters; the
 * reply data is a String.
 */
package cn.elretix.api.worker.scene;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SceneInfoAdd {
    @GET("Scene/sceneInfoAdd")
    Observable<BaseResult<String>> getResult(@Query("name") String name, @Query("cal") String cal, @Query("dis") String dis, @Query("time") String time);
}
