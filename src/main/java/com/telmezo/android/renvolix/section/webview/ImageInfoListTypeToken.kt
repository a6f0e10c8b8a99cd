/*
 * Subclassing TypeToken keeps the generic type List<ImageInfo> available to Gson at runtime.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.ImageInfo

private class ImageInfoListTypeToken : TypeToken<List<ImageInfo>>()
