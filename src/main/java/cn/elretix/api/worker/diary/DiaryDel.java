/*
 * Declares a form POST to Record/diaryDel that sends the chooseId field and reads the reply
 * payload as an untyped List.
 */
package cn.elretix.api.worker.diary;

import cn.elretix.api.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiaryDel {
    @FormUrlEncoded
    @POST("Record/diaryDel")
    Observable<BaseResult<List>> getResult(@Field("chooseId") String chooseId);
}
