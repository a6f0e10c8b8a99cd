/*
 * Holds the server's reply to a file upload, parsed by Gson from snake_case JSON keys. Every field
 * defaults to null, so a key the reply leaves out stays null. Its companion also turns a numeric
 * upload file-type code back into an extension string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UploadFileResponse(
    @SerializedName("uri")
    var uri: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("small_url")
    var smallUrl: String? = null,
    @SerializedName("small_uri")
    var smallUri: String? = null,
    @SerializedName("duration")
    var duration: Double? = null,
    @SerializedName("picture_path")
    var picture_path: String? = null
) {
    companion object {
        /**
         * Maps each of the seven UPLOAD_URL_FILE_TYPE_ codes to its matching FILE_TYPE_ extension;
         * any other number, such as 0 or 8, returns an empty string.
         */
        fun getMediaType(type: Int): String {
            return when (type) {
                UPLOAD_URL_FILE_TYPE_ZIP -> FILE_TYPE_ZIP
                UPLOAD_URL_FILE_TYPE_M4A -> FILE_TYPE_M4A
                UPLOAD_URL_FILE_TYPE_MP4 -> FILE_TYPE_MP4
                UPLOAD_URL_FILE_TYPE_JPG -> FILE_TYPE_JPG
                UPLOAD_URL_FILE_TYPE_PNG -> FILE_TYPE_PNG
                UPLOAD_URL_FILE_TYPE_TXT -> FILE_TYPE_TXT
                UPLOAD_URL_FILE_TYPE_GIF -> FILE_TYPE_GIF
                else -> ""
            }
        }
    }
}
