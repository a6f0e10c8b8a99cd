/*
 * Names a download file by HashUtil.md5 of its URL, or a fixed name when the URL is empty.
 */
package com.telmezo.android.renvolix.common.network.download

import android.text.TextUtils
import com.telmezo.android.renvolix.utils.HashUtil

fun fileNameFromUrl(url: String): String {
    return if (!TextUtils.isEmpty(url)) HashUtil.md5(url) else "downloadFileName_not_defined"
}
