/*
 * Declares a POST to Club/clubList with no parameters and no form body, and returns
 * BaseResult<ClubListBean>.
 */
package cn.elretix.api.worker.club;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ClubListBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ClubList {
    @POST("Club/clubList")
    Observable<BaseResult<ClubListBean>> getResult();
}
