package cn.elretix.api.worker.test;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddUnionid {
    /**
     * Sends the unionid as a form field; the reply data is read as a raw List.
     */
    @FormUrlEncoded
    @POST("App/addUnionid")
    Observable<BaseResult<List>> getResult(@Field("unionid") String unionid);
}
