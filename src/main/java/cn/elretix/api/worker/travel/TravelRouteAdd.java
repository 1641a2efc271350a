/*
 * Declares a form POST to Record/travelRouteAdd that sends start and end coordinates as four
 * String fields and emits a TravelRouteBean.
 */
package cn.elretix.api.worker.travel;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.TravelRouteBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TravelRouteAdd {
    /**
     * Coordinates travel as strings, so their precision and format are whatever text the caller
     * builds.
     */
    @FormUrlEncoded
    @POST("Record/travelRouteAdd")
    Observable<BaseResult<TravelRouteBean>> getResult(@Field("startX") String startX,
                                                      @Field("startY") String startY,
                                                      @Field("endX") String endX,
                                                      @Field("endY") String endY);
}
