/*
 * Declares a form POST to Record/travelPlaceUpdate sending a String id and an int place; result
 * data stays untyped Object.
 */
package cn.elretix.api.worker.travel;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TravelPlaceUpdate {
    @FormUrlEncoded
    @POST("Record/travelPlaceUpdate")
    Observable<BaseResult<Object>> getResult(@Field("id") String id, @Field("place") int place);
}
