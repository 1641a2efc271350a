/*
 * Declares a form POST to Record/funMapRank that sends line and page; page is a primitive int, so
 * it is always sent.
 */
package cn.elretix.api.worker.map;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MapLineRankResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MapLineRank {
    @FormUrlEncoded
    @POST("Record/funMapRank")
    Observable<BaseResult<MapLineRankResult>> getMapRank(@Field("line") String line,@Field("page") int page);
}
