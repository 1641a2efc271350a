/*
 * Declares a GET to Scene/sceneInfo with name as a URL query parameter, emitting the parsed
 * SceneInfoBean.
 */
package cn.elretix.api.worker.scene;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.SceneInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SceneInfo {
    @GET("Scene/sceneInfo")
    Observable<BaseResult<SceneInfoBean>> getResult(@Query("name") String name);
}
