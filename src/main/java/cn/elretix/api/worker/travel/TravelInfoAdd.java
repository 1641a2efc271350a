/*
 * Declares a form POST to Record/travelInfoAdd sending deviceID, an int id and String cal, dis,
 * time and step fields, with String result data.
 */
package cn.elretix.api.worker.travel;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 环游世界之旅地图点更新
 *
 */
public interface TravelInfoAdd {
    @FormUrlEncoded
    @POST("Record/travelInfoAdd")
    Observable<BaseResult<String>> getResult(@Field("deviceID") String deviceID, @Field("id") int id, @Field("cal") String cal, @Field("dis") String dis, @Field("time") String time, @Field("step") String step);
}
