/*
 * Declares a Retrofit GET to App/bluetoothInfo that sends mac as a query parameter and returns
 * BaseResult<BluetoothInfoBean>.
 */
package cn.elretix.api.worker.app;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.BluetoothInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BluetoothInfo {
    @GET("App/bluetoothInfo")
    Observable<BaseResult<BluetoothInfoBean>> getResult(@Query("mac") String mac);

}
