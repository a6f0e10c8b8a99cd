package com.telmezo.android.renvolix.widget.share

import android.app.Activity
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareSource

/**
 * The share panel for an invite (showShareDialogWithRequestUser): referType is the refer,
 * isLegoShare shows the outer platforms, pageTrack is told which platform was clicked and
 * platformTrack which platform share finished.
 */
fun showShareSheet(
    ctx: Activity,
    data: ShareData,
    referType: String? = null,
    isLegoShare: Boolean = true,
    pageTrack: ((String) -> Unit)? = null,
    platformTrack: ((String, ShareSource) -> Unit)? = null
) = showShareDialogWithRequestUser(
    ctx, data, referType,
    showOuterPlatForm = isLegoShare,
    clickPlatFormCall = pageTrack,
    platFormResultCall = platformTrack
)
