/*
 * Shows the download of a base resource, with user avatar and name, a status line, a progress bar
 * and a retry button, all driven by BaseResForNormalUiState. setUiState picks the layout by
 * status: 0 is downloading, 1 is success, and -1 or -2 is failure. A lighter path only refreshes
 * progress. Any other status leaves text and visibility as they were.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.dimenLabel
import com.telmezo.android.renvolix.app.dimenMax
import com.telmezo.android.renvolix.app.maxLines
import com.telmezo.android.renvolix.databinding.AvatarDownloadBaseResForNormalLayoutBinding
import com.telmezo.android.renvolix.liveroom.BaseResForNormalUiState
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setViewSize
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class DownloadBaseResForNormalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: AvatarDownloadBaseResForNormalLayoutBinding = AvatarDownloadBaseResForNormalLayoutBinding
        .inflate(LayoutInflater.from(context), this)

    private fun uiDownloading(data: BaseResForNormalUiState) {
        // The text shows progress followed by a percent sign, while the bar gets the value cut
        // down by toInt. For example, a fractional 42.7 reads "42.7%" but sets the bar to 42.
        mViewBinding.tv.text = String.format(getAppString(R.string.text_avatar_downloading), "${data.progress}%")
        mViewBinding.tv.typeface = Typeface.DEFAULT_BOLD
        mViewBinding.progress.progress = data.progress.toInt()
        mViewBinding.progress.setVisibleOrGone(true)
        mViewBinding.tvBtn.setVisibleOrGone(false)
    }

    fun setUiState(data: BaseResForNormalUiState) {
        if (!data.show) {
            return
        }
        // A progress-only update while downloading skips the user, drawable and button setup. It
        // also leaves the retry listener from the last full update in place.
        if (data.onlyChangeProgress && data.status == 0) {
            uiDownloading(data)
            return
        }

        if (data.hideUserView) {
            mViewBinding.avatar.setVisibleOrGone(false)
            mViewBinding.name.setVisibleOrGone(false)
        } else {
            mViewBinding.avatar.setVisibleOrGone(true)
            mViewBinding.name.setVisibleOrGone(true)
            mViewBinding.avatar.setAvatar(data.image)
            mViewBinding.name.text = data.name
            mViewBinding.avatar.setOnClickListener {
                // The safe call makes a null clickUser turn avatar taps into no-ops.
                data.clickUser?.invoke()
            }
        }

        // A null progressRes or btnRes keeps the bar's or button's current look.
        if (data.progressRes != null) {
            mViewBinding.progress.progressDrawable = AppCompatResources.getDrawable(
                context,
                data.progressRes
            )
        }
        if (data.btnRes != null) {
            mViewBinding.tvBtn.setBackgroundResource(data.btnRes)
            mViewBinding.tvBtn.setViewSize(
                maxLines - dimenLabel.toInt(),
                dimenMax.toInt()
            )
            mViewBinding.tvBtn.setTextColor(Color.WHITE)
        }

        when (data.status) {
            -1, -2 -> {
                mViewBinding.tv.text = getAppString(R.string.text_downloading_failed)
                mViewBinding.tv.typeface = Typeface.DEFAULT
                mViewBinding.progress.setVisibleOrGone(false)
                mViewBinding.tvBtn.setVisibleOrGone(true)
            }
            0 -> {
                uiDownloading(data)
            }
            1 -> {
                mViewBinding.tv.text = getAppString(R.string.text_default_success)
                mViewBinding.tv.typeface = Typeface.DEFAULT_BOLD
                mViewBinding.progress.setVisibleOrGone(false)
                mViewBinding.tvBtn.setVisibleOrGone(false)
            }
        }
        // The listener is rebound on every full update and captures the status at that moment, so
        // retryCall receives the status that was shown.
        mViewBinding.tvBtn.setOnClickListener {
            data.retryCall(data.status)
        }
    }
}
