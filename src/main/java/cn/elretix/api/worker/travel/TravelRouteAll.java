/*
 * Declares a parameterless POST to Record/travelRouteAll whose result data parses into a list of
 * TravelRouteBean.
 */
package cn.elretix.api.worker.travel;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.TravelRouteBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface TravelRouteAll {
    @POST("Record/travelRouteAll")
    Observable<BaseResult<List<TravelRouteBean>>> getResult();

}
