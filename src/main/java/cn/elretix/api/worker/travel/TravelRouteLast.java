/*
 * Declares a parameterless POST to Record/travelRouteLast returning a single TravelRouteBean as
 * result data.
 */
package cn.elretix.api.worker.travel;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.TravelRouteBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface TravelRouteLast {
    @POST("Record/travelRouteLast")
    Observable<BaseResult<TravelRouteBean>> getResult();

}
