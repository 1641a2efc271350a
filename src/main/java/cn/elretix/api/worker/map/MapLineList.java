/*
 * Declares a form POST to Record/linePop that sends deviceID and parses the reply as
 * BaseResult<MapLineResult>.
 */
package cn.elretix.api.worker.map;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MapLineResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MapLineList {
    @FormUrlEncoded
    @POST("Record/linePop")
    Observable<BaseResult<MapLineResult>> getMapLineList(@Field("deviceID") String deviceID);
}
