package cn.elretix.api.worker.club;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ClubAddResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClubAdd {
    /**
     * The form field is named abstract, which is a Java keyword, so the parameter is named
     * _abstract, as in the beans.
     */
    @FormUrlEncoded
    @POST("Club/clubAdd")
    Observable<BaseResult<ClubAddResult>> getResult(@Field("name") String name, @Field("group") String group, @Field("abstract") String _abstract);
}
