/*
 * Uploads one multipart part to a url given per call and reads the reply as
 * BaseResult<UploadVoiceResult>.
 */
package cn.elretix.api.worker.club;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.UploadVoiceResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ClubVoice {
    @Multipart
    @POST()
    Observable<BaseResult<UploadVoiceResult>> uploadVoice(@Url String url, @Part MultipartBody.Part part);
}
