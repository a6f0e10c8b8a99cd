/*
 * Holds one immutable snapshot of a progress view: image, name, progress, status, and the retry
 * and user-click callbacks.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * Equality includes the lambda fields, so a newly created callback makes an otherwise identical
 * state unequal.
 */
data class BaseResForNormalUiState(
    val show: Boolean,
    val image: ImageInfo?,
    val name: String?,
    val onlyChangeProgress: Boolean,
    val progress: Int,
    val status: Int,
    val retryCall: (Int) -> Unit,
    val clickUser: (() -> Unit)?,
    //没有头像的时候,不显示头像
    val hideUserView: Boolean = false,
    //进度条
    val progressRes: Int? = null,
    //按钮
    val btnRes: Int? = null
)
