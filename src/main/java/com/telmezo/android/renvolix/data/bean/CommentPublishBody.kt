package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 发表评论的请求体
 */
data class CommentPublishBody(@SerializedName("content")
                              val content: String,

                              @SerializedName("comment_type")
                              val commentType: Int = 0,

                              @SerializedName("comment_to")
                              val commentTo: Long,

                              @SerializedName("comment_to_uid")
                              val commentToUid: String? = null,

                              @SerializedName("comment_moment")
                              val commentMoment: Long? = -1,

                              @SerializedName(value = "reply_to")
                              val replyTo: Long? = null,

                              @SerializedName(value = "reply_to_uid")
                              val replyToUid: String? = null,

                              @SerializedName("color_scheme")
                              val colorScheme: Int? = 0,

                              @SerializedName("gif_id")
                              val gifId: Int? = null,

                              @SerializedName("publish_type")
                              val publishType: Int = 0,

                              @SerializedName("time_point")
                              val timePoint: Long? = -1,

                              @SerializedName("content_type")
                              val contentType: Int = 0,

                              @SerializedName("content_font_size")
                              val contentFontSize: Int? = null,
                              @SerializedName("content_position")
                              val contentPosition: Int? = null,

)
