package cn.elretix.api.worker.my;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyInfoUpdate {
    /**
     * The primitive fields age, sex, height and weight are always sent. _abstract fills the
     * abstract field, because abstract is a Java keyword.
     */
    @FormUrlEncoded
    @POST("My/myInfoUpdate")
    Observable<BaseResult<List>> getResult(@Field("age") int age, @Field("nickname") String nickname, @Field("headurl") String headurl, @Field("sex") int sex, @Field("height") float height, @Field("weight") float weight, @Field("abstract") String _abstract);
}
