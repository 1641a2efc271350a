/*
 * Declares a GET to My/myTrainLevel that takes no parameters and returns
 * BaseResult<TrainLevelBean>.
 */
package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.TrainLevelBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MyTrainLevel {
    @GET("My/myTrainLevel")
    Observable<BaseResult<TrainLevelBean>> getResult();
}
