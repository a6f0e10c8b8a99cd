/*
 * Declares the Retrofit suspend endpoints for the 3D avatar service: a keyed fetch of
 * customization data, a fetch of emoticon data, and a multipart upload. Each call returns the raw
 * Retrofit Response around HttpResponse, so callers check the HTTP status and then unwrap the
 * body.
 */
package com.telmezo.android.renvolix.avatar.api

import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionsBean
import com.telmezo.android.renvolix.avatar.bean.CustomizeEmotionBeans
import com.telmezo.android.renvolix.data.bean.HttpResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AvatarApi {

    /**
     * The key is sent as the priv_key query parameter, and the result is parsed as
     * CustomizeEmotionBeans.
     */
    @GET("/x/avatar_3d/customize_priv")
    suspend fun getCustomizePriv(@Query("priv_key")privKey:String): Response<HttpResponse<CustomizeEmotionBeans>>

    /**
     * 自定义动作接口
     */
    @GET("/x/avatar_3d/get_emoticon")
    suspend fun getEmotions(): Response<HttpResponse<AvatarEmotionsBean>>

    /**
     * 保存头像数据
     */
    @Multipart
    @POST("x/avatar_3d/emoticon_save")
    suspend fun saveEmotion(
        @Part file:Array<MultipartBody.Part>
    ): Response<HttpResponse<Any>>
}
