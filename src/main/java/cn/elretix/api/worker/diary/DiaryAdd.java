/*
 * Declares a form POST to Record/diaryAdd that sends content, city and weather; Retrofit leaves
 * out any field that is passed as null.
 */
package cn.elretix.api.worker.diary;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiaryAdd {
    @FormUrlEncoded
    @POST("Record/diaryAdd")
    Observable<BaseResult<List>> getResult(@Field("content") String content, @Field("city") String city, @Field("weather") String weather);
}
