/*
 * Declares a GET to Scene/scenePlace keyed by a name query parameter, emitting the parsed
 * ScenePlaceBean.
 */
package cn.elretix.api.worker.scene;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ScenePlaceBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScenePlace {
    @GET("Scene/scenePlace")
    Observable<BaseResult<ScenePlaceBean>> getResult(@Query("name") String name);
}
