/*
 * Declares a GET to Scene/sceneInfoReset that sends only a name query parameter and returns String
 * data.
 */
package cn.elretix.api.worker.scene;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SceneInfoReset {
    @GET("Scene/sceneInfoReset")
    Observable<BaseResult<String>> getResult(@Query("name") String name);
}
