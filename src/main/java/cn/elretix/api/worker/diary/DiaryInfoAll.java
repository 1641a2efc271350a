/*
 * Declares a form POST to Record/diaryInfoAll that sends page as a string field and returns one
 * DiaryBean, not a list.
 */
package cn.elretix.api.worker.diary;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.DiaryBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiaryInfoAll {
    @FormUrlEncoded
    @POST("Record/diaryInfoAll")
    Observable<BaseResult<DiaryBean>> getResult(@Field("page") String page);
}
