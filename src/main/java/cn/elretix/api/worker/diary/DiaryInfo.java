/*
 * Declares a GET to Diary/diaryInfo that takes an id query parameter and returns the payload as a
 * list of DiaryBean.
 */
package cn.elretix.api.worker.diary;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.DiaryBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DiaryInfo {
    @GET("Diary/diaryInfo")
    Observable<BaseResult<List<DiaryBean>>> getResult(@Query("id") String id);
}
