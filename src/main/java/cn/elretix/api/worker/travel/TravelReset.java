/*
 * Declares a parameterless POST to Record/travelReset whose result data is a raw List.
 */
package cn.elretix.api.worker.travel;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface TravelReset {
    @POST("Record/travelReset")
    Observable<BaseResult<List>> getResult();
}
