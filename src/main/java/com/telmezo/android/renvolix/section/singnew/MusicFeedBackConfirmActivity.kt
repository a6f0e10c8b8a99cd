/*
 * Shows a three-choice rating for one song passed as the "SONG" extra, and closes after reporting
 * the choice. A button tap and the back key both go through onBackPressed into report. report
 * sends the current action code to the server when a song is present, then calls finish.
 */
package com.telmezo.android.renvolix.section.singnew

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MusicFeedBackRequest
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityMusicFeedbackConfirmBinding
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class MusicFeedBackConfirmActivity : KaraActivity<ActivityMusicFeedbackConfirmBinding>(),
    View.OnClickListener {

    private var feedbackSong: Song? = null
    private val CODE_GREAT = 1
    private val CODE_BAD = 2
    private val CODE_CANCEL = 3
    /**
     * Starts as CODE_CANCEL, so pressing back before tapping any option reports a cancel.
     */
    private var action = CODE_CANCEL
    private val disposable = CompositeDisposable()

    override fun bindingView(): ActivityMusicFeedbackConfirmBinding =
        ActivityMusicFeedbackConfirmBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getParcelableExtra<Song>("SONG")?.let { feedbackSong = it }

        initListener()
    }

    private fun initListener() {
        mViewBinding.tvGreat?.setOnClickListener(this)
        mViewBinding.tvBad.setOnClickListener(this)
        mViewBinding.tvCancel.setOnClickListener(this)
    }

    private fun report(action: Int) {
        DebugLog.e("MusicFeedBackConfirmActivity %s", "report -->$action")
        feedbackSong?.let {
            val request = MusicFeedBackRequest()
            request.id = it.id
            request.action = action
            val p = HttpManager.api
                .requestMusicFeedBack(request)
                .unwrapOnMainThread()

            // The result and any error are both ignored, and the screen does not wait for the
            // reply before closing.
            val d = p.subscribe({}, {})
            disposable.add(d)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Only a "bad" rating on a known song turns off the exit animation; other choices keep the
        // default transition.
        if (action == CODE_BAD && null != feedbackSong) {
            overridePendingTransition(0,0)
        }
    }

    override fun onBackPressed() {
        report(action)
    }

    companion object {}

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.tv_great -> {
                action = CODE_GREAT
            }
            R.id.tv_bad -> {
                action = CODE_BAD
            }
            com.telmezo.basic.R.id.tv_cancel -> {
                action = CODE_CANCEL
            }
            else -> {
                action = CODE_CANCEL
            }
        }
        // Sends the tap down the same path as the back key, so the chosen code is reported and the
        // activity finishes.
        onBackPressed()
    }
}
