package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * Type token for `List<ImageInfo>`.
 */
class ImageInfoListType internal constructor() : TypeToken<List<ImageInfo>>()
