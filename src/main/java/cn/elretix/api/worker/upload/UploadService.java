/*
 * Declares a multipart POST with no fixed path: the target comes from the url argument, and one
 * prepared MultipartBody.Part forms the body.
 */
package cn.elretix.api.worker.upload;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.UploadVoiceResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface UploadService {
    @Multipart
    @POST
    Observable<BaseResult<UploadVoiceResult>> upload( @Url String url, @Part MultipartBody.Part body);
}
