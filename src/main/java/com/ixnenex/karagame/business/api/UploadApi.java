/*
 * Declares the Retrofit multipart POST /scorerec call. The track id and room id go as the audio_id
 * and room_id text parts. The file part is sent as the caller built it, so its form name must
 * already be set inside that MultipartBody.Part.
 */
package com.ixnenex.karagame.business.api;

import com.ixnenex.karagame.business.entity.UploadResult;

import io.reactivex.Maybe;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApi {
    @Multipart
    @POST("/scorerec")
    Maybe<ApiResponse<UploadResult>> uploadRecord(
        @Part("audio_id") RequestBody trackId,
        @Part("room_id") RequestBody roomId,
        @Part MultipartBody.Part part
    );
}
