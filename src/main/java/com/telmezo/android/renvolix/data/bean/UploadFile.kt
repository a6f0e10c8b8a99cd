/*
 * Pairs file extension strings with numeric upload file-type codes in the same order, so M4A is 1
 * and PNG is 7; getMediaType in UploadFileResponse maps codes back to extensions.
 */
package com.telmezo.android.renvolix.data.bean

const val FILE_TYPE_M4A = "m4a"
const val FILE_TYPE_MP4 = "mp4"
const val FILE_TYPE_JPG = "jpg"
const val FILE_TYPE_TXT = "txt"
const val FILE_TYPE_GIF = "gif"
const val FILE_TYPE_ZIP = "zip"
const val FILE_TYPE_PNG = "png"

//上传地址的文件类型编号，从1开始
const val UPLOAD_URL_FILE_TYPE_M4A = 1
const val UPLOAD_URL_FILE_TYPE_MP4 = 2
const val UPLOAD_URL_FILE_TYPE_JPG = 3
const val UPLOAD_URL_FILE_TYPE_TXT = 4
const val UPLOAD_URL_FILE_TYPE_GIF = 5
const val UPLOAD_URL_FILE_TYPE_ZIP = 6
const val UPLOAD_URL_FILE_TYPE_PNG = 7
