/*
 * Shows a status overlay for a live avatar's download and initialization. A caller pushes a state
 * code, plus an optional percent, into setUiState, which shows or hides the progress bar, percent
 * text, tip and action button for that state. The last state set is kept, so a tap on the button
 * logs an analytics event and passes that same state to onClickDownload. The caller can then
 * start, retry or reinitialize based on the state it gets back.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.AvatarAudioLiveDownloadBinding
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class AvatarLiveDownloadView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * State codes passed to setUiState. Non-negative codes are progress steps, and the negative
     * codes are failures that show a retry button.
     */
    companion object {
        // 4G情况下提示
        const val LIVE_AVATAR_STATE_PRE_DOWNLOAD_4G = 0
        // 下载中
        const val LIVE_AVATAR_STATE_DOWNLOADING = 1
        // 初始化中
        const val LIVE_AVATAR_STATE_INIT = 2
        // 初始化完成
        const val LIVE_AVATAR_STATE_INIT_SUCCEED = 3

        // 下载失败
        const val LIVE_AVATAR_STATE_DOWNLOAD_ERROR = -1;
        // 初始化失败
        const val LIVE_AVATAR_STATE_INIT_ERROR = -2;
    }

    /**
     * Inflated with this view as the parent, so the layout's views are attached as soon as the
     * object is constructed.
     */
    private val mViewBinding = AvatarAudioLiveDownloadBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives the state that was current at the moment of the tap. While this is null, taps are
     * only logged.
     */
    var onClickDownload: ((Int) -> Unit)? = null

    /**
     * Starts at 0, which equals LIVE_AVATAR_STATE_PRE_DOWNLOAD_4G, so a tap before any setUiState
     * call is logged and reported as that state.
     */
    private var state: Int = 0

    init {
        mViewBinding.avatarDownloadBtn.setOnClickListener {
            AppLog.logEvent("radio_room", "avatar_load_click",
                    HashMap<String, String>().apply {
                        put("btn_name",
                                when (state) {
                                    LIVE_AVATAR_STATE_DOWNLOAD_ERROR -> "reload"
                                    LIVE_AVATAR_STATE_INIT_ERROR -> "reinitialize"
                                    LIVE_AVATAR_STATE_PRE_DOWNLOAD_4G -> "download_now"
                                    else -> "later"
                                })
                    })
            // The event is logged before the callback runs, so it reflects the state as it was at
            // the tap even if the callback changes it.
            onClickDownload?.invoke(state)
        }
    }

    /**
     * Stores the state before touching any views. A code outside the listed constants only updates
     * the stored state and leaves every view as it was.
     */
    fun setUiState(
            state: Int,
            progress: Int? = null
    ) {
        this.state = state
        when (state) {
            LIVE_AVATAR_STATE_DOWNLOADING -> {
                mViewBinding.avatarDownloadProgressTv.setVisible()
                mViewBinding.avatarDownloadProgress.setVisible()
                mViewBinding.avatarDownloadTip.setVisible()
                mViewBinding.avatarDownloadBtn.setGone()
                mViewBinding.avatarDownloadTip.text = getAppString(R.string.live_avatar_download_loading_tip)
                // A null progress counts as 0 here and on the bar below. For example, progress 45
                // passes "45%" into the format string.
                mViewBinding.avatarDownloadProgressTv.text = getAppString(R.string.live_avatar_download_percent_progress_format_string)
                        .format("${progress ?: 0}%")
                mViewBinding.avatarDownloadProgress.progress = progress ?: 0
            }
            // Reuses the downloading tip text, but hides the progress views and shows the button
            // with the later-button text.
            LIVE_AVATAR_STATE_PRE_DOWNLOAD_4G -> {
                mViewBinding.avatarDownloadProgressTv.setGone()
                mViewBinding.avatarDownloadProgress.setGone()
                mViewBinding.avatarDownloadTip.setVisible()
                mViewBinding.avatarDownloadBtn.setVisible()
                mViewBinding.avatarDownloadTip.text = getAppString(R.string.live_avatar_download_loading_tip)
                mViewBinding.avatarDownloadBtn.text = getAppString(R.string.live_avatar_download_later_btn)
            }
            LIVE_AVATAR_STATE_INIT -> {
                mViewBinding.avatarDownloadProgressTv.setGone()
                mViewBinding.avatarDownloadProgress.setGone()
                mViewBinding.avatarDownloadTip.setVisible()
                mViewBinding.avatarDownloadBtn.setGone()
                // Only this branch shows the init spinner. Both error branches hide it.
                mViewBinding.avatarDownloadInitProgress.setVisible()
                mViewBinding.avatarDownloadTip.text = getAppString(R.string.live_avatar_init_loading_tip)
            }
            LIVE_AVATAR_STATE_INIT_SUCCEED -> {
                // Success hides the binding's root as a whole instead of hiding each child view.
                mViewBinding.root.setGone()
            }
            LIVE_AVATAR_STATE_DOWNLOAD_ERROR -> {
                mViewBinding.avatarDownloadProgressTv.setGone()
                mViewBinding.avatarDownloadProgress.setGone()
                mViewBinding.avatarDownloadInitProgress.setGone()
                mViewBinding.avatarDownloadTip.setVisible()
                mViewBinding.avatarDownloadBtn.setVisible()
                mViewBinding.avatarDownloadBtn.text = getAppString(R.string.live_avatar_download_refresh_btn)
                mViewBinding.avatarDownloadTip.text = getAppString(R.string.live_avatar_download_fail_tip)
            }
            // Same layout as the download error, but with init-specific texts. A tap here reports
            // -2 and logs "reinitialize".
            LIVE_AVATAR_STATE_INIT_ERROR -> {
                mViewBinding.avatarDownloadProgressTv.setGone()
                mViewBinding.avatarDownloadProgress.setGone()
                mViewBinding.avatarDownloadInitProgress.setGone()
                mViewBinding.avatarDownloadTip.setVisible()
                mViewBinding.avatarDownloadBtn.setVisible()
                mViewBinding.avatarDownloadBtn.text = getAppString(R.string.live_avatar_init_refresh_btn)
                mViewBinding.avatarDownloadTip.text = getAppString(R.string.live_avatar_init_fail_tip)
            }
        }
    }
}
