/*
 * Runs a song share job on a ShareTaskManager and shows its progress on a full-screen page. The
 * page closes when the job completes, and shows an error page if the job fails. The two companion
 * starters pack the song and options into the intent. onCreate checks login, then handleIntent
 * reads the extras, fills the song's limitShare and hands it to the controller. The controller
 * reports back through the ShareTaskListener callbacks start, progress, cancel and complete, which
 * may arrive off the main thread, so their UI work goes through convertToMain. Share states 0, 1
 * and 2 are posted through LimitShareHelper at start, completion and when backing out of the error
 * page.
 */
package com.telmezo.android.renvolix.section.save.share

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.backgroundColor
import com.telmezo.android.mini_anko.backgroundResource
import com.telmezo.android.mini_anko.matchParent
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.mini_anko.wrapContent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongLimitShare
import com.telmezo.android.renvolix.data.bean.SongLimitShareEvent
import com.telmezo.android.renvolix.databinding.ActivitySongMultiTaskBinding
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.setVisible
import app.eventbus.EventBusHelper
import app.event.ForceFinishEvent
import app.executor.ServiceExecutors
import logging.Logger2

class SongMultiTaskActivity : KaraActivity<ActivitySongMultiTaskBinding>(),
    ShareTaskListener {

    companion object {

        /**
         * Passed through to the controller unchanged. Only VISIT_SOURCE_PREVIEW is checked in this
         * class, by the two starters.
         */
        const val VISIT_SOURCE_PREVIEW = 0
        const val VISIT_SOURCE_HISTORY = 1
        const val VISIT_SOURCE_LOCAL_PLAYBACK = 2
        const val VISIT_SOURCE_PREVIEW_SAVE = 3

        /**
         * Selects the tip text in buildErrorView. Network gets the abort/retry string, and
         * composer gets the song-error string.
         */
        const val ERROR_TYPE_NETWORK = 0
        const val ERROR_TYPE_COMPOSER = 1

        /**
         * Only this starter puts "local_song_key". For a LocalSong launch, Bundle.getInt returns 0
         * for the missing key, so key becomes 0 there, not -1.
         */
        fun startForSong(
            ac: Activity, song: Song, key: Int, isSecond: Boolean,
            shareChannel: Int,
            visitSource: Int,
            hideId: Boolean,
            chatUser: RecentContactsItem? = null
        ) {
            ac.startActivity(Intent(ac, SongMultiTaskActivity::class.java).apply {
                putExtra("SONG", song)
                putExtra("second_edit", isSecond)
                putExtra("share_channel", shareChannel)
                putExtra("visit_source", visitSource)
                putExtra("hide_id", hideId)
                putExtra("local_song_key",key)
                putExtra("share_user",chatUser)
            })
            // Posts ForceFinishEvent(true) only after the new activity has been requested. It
            // fires only when the source is preview and the caller really is a
            // SingPreviewActivity.
            if (visitSource == VISIT_SOURCE_PREVIEW && ac is SingPreviewActivity) {
                EventBusHelper.instance.post(ForceFinishEvent(true))
            }
        }


        fun startForLocalSong(
            ac: Activity, song: LocalSong, isSecond: Boolean,
            shareChannel: Int,
            visitSource: Int,
            hideId: Boolean,
            chatUser: RecentContactsItem? = null
        ) {
            ac.startActivity(Intent(ac, SongMultiTaskActivity::class.java).apply {
                putExtra("LOCAL_SONG", song)
                putExtra("second_edit", isSecond)
                putExtra("share_channel", shareChannel)
                putExtra("visit_source", visitSource)
                putExtra("hide_id", hideId)
                putExtra("share_user",chatUser)

            })
            if (visitSource == VISIT_SOURCE_PREVIEW && ac is SingPreviewActivity) {
                EventBusHelper.instance.post(ForceFinishEvent(true))
            }
        }

    }

    /**
     * At least one of mSong and localSong must be set or the activity finishes at once. If both
     * are set, the song path wins in handleIntent.
     */
    private var mSong: Song? = null
    private var key: Int = -1
    private var localSong: LocalSong? = null
    private var isSecond = false
    private var shareChannel = 0
    /**
     * Gives read-only access to the private shareChannel under an explicit JVM name.
     */
    @JvmName("getShareChannelFn") fun getShareChannel(): Int = shareChannel
    private var visitSource = 0
    private var hideId = false
    private var shareUser: RecentContactsItem? = null

    /**
     * Built when the activity is constructed, with this activity as both context and listener. It
     * is reset on the cancel click and in onDestroy.
     */
    private var controller = ShareTaskManager(this, this)

    /**
     * One value per task id, each set in progress(). The shown total is their sum, for example
     * save 40 + composer 25 + publish 0 gives "…65%".
     */
    internal var saveProgress = 0
    internal var publishProgress = 0
    internal var composerProgress = 0



    /**
     * Adds a black full-screen overlay with a tip and a back button on top of the existing
     * children of rootContainer. It is called on the main thread from cancel().
     */
    internal fun buildErrorView(type: Int) {

       val errorContainer = FrameLayout(this).apply {
            layoutParams = ConstraintLayout.LayoutParams(matchParent, matchParent)
            backgroundColor = Color.BLACK
        }

        val tipText = TextView(this).apply {
            layoutParams =
                FrameLayout.LayoutParams(matchParent, matchParent).apply {
                    // The top margin scales with the screen height, so the tip sits at the same
                    // relative height on every screen.
                    topMargin = (resources.displayMetrics.heightPixels * 0.2820197f).toInt()
                    gravity = Gravity.CENTER_HORIZONTAL
                    marginStart = 20.dpIntToPx().toInt()
                    marginEnd = 20.dpIntToPx().toInt()
                }
            gravity = Gravity.CENTER_HORIZONTAL
            setTypeface(TypefaceManager.getMediumTypeface(), Typeface.BOLD)
            text = if (type == ERROR_TYPE_NETWORK) getString(
                R.string.songmultitask_btn_abortretry
            ) else getString(R.string.songmultitask_btn_songerror)
            textColor = Color.WHITE
            textSize = 18.0f
            // Compound drawables draw with their own bounds, so the bounds are set to the
            // intrinsic size first. If getDrawable returns null, the top drawable is simply null.
            ContextCompat.getDrawable(
                App.context2,
                R.drawable.songmultitask_failed2120
            )?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }.also {
                setCompoundDrawables(null, it, null, null)
            }
            compoundDrawablePadding = 20.dpIntToPx().toInt()
        }

        val backBtn = TextView(this).apply {
            layoutParams =
                FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                    height = 43.dpIntToPx().toInt()
                    marginStart = 20.dpIntToPx().toInt()
                    marginEnd = 20.dpIntToPx().toInt()
                    bottomMargin = 15.dpIntToPx().toInt()
                    gravity = Gravity.BOTTOM
                }
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            text = getString(R.string.songmultitask_btn_back)
            textColor = ContextCompat.getColor(
                App.context2,
                R.color.black
            )
            textSize = 17.0f
            backgroundResource = R.drawable.songmultitask_btnshape2929
            // Posts state 2 before finishing, so listeners learn that the user left from the error
            // page.
            setOnClickListener {
                sendEventFlow(2)
                finish()
            }
        }

        errorContainer.addView(tipText)
        errorContainer.addView(backBtn)
        mViewBinding.rootContainer.removeView(errorContainer)
        mViewBinding.rootContainer.addView(errorContainer)

    }

    /**
     * Runs the action at once on the main thread; otherwise it posts the action to the main
     * handler, to run later.
     */
    private fun convertToMain(action: () -> Unit) {
        if (ActivityUtils.isMainThread()) {
            action()
        } else {
            ServiceExecutors.mainHandler.post { action() }
        }
    }

    /**
     * The whole setup fails fast. Without either parcelable there is nothing to share, so the
     * activity finishes before any other extra is read.
     */
    private fun handleIntent() {
        mSong = intent.extras?.getParcelable("SONG")
        localSong = intent.extras?.getParcelable("LOCAL_SONG")
        if (mSong == null && localSong == null) {
            finish()
            return
        }
        // The Bundle getters already return false/0 for missing keys. The elvis defaults apply
        // only when there are no extras at all.
        isSecond = intent.extras?.getBoolean("second_edit") ?: false
        shareChannel = intent.extras?.getInt("share_channel") ?: 0
        visitSource = intent.extras?.getInt("visit_source") ?: 0
        hideId = intent.extras?.getBoolean("hide_id") ?: false
        key = intent.extras?.getInt("local_song_key") ?: -1
        shareUser = intent.extras?.getParcelable("share_user")

        // Makes sure limitShare is never null before sharing. A fresh one has empty strings and
        // zero counts, and its sender name is the current user's screen name.
        if (mSong != null) {
            if (mSong?.limitShare == null) {
                mSong?.limitShare = SongLimitShare("", 0, 0, 0, "").apply {
                    sourceUserName = AccountManager.currentUser?.screenName
                }
            }
        }
        if (localSong != null) {
            if (localSong?.limitShare == null) {
                localSong?.limitShare = SongLimitShare("", 0, 0, 0, "").apply {
                    sourceUserName = AccountManager.currentUser?.screenName
                }
            }
        }
        // Always overwrites the recipient, with null when no chat user was passed.
        mSong?.limitShare?.toUser = shareUser
        localSong?.limitShare?.toUser = shareUser

        // The song branch comes first, so a LocalSong is ignored whenever a Song is present.
        when {
            mSong != null -> controller.shareSong(
                mSong!!,
                key,
                isSecond,
                shareChannel,
                visitSource,
                hideId
            )
            localSong != null -> controller.shareLocalSong(
                localSong!!,
                shareChannel,
                visitSource,
                hideId
            )
        }
    }

    private fun initView() {
        // Resets the controller before finishing, then logs the user cancel with the platform name
        // and an anonymity flag of "1"/"0".
        mViewBinding.cancelTaskText.setOnClickListener {
            controller.reset()
            hashMapOf<String, String>().apply {
                this["platform"] = ShareManager.getPlatformName(shareChannel)
                this["is_anonymous"] = if (hideId) "1" else "0"
            }.let {
                AppLog.logUserAction(
                    "user",
                    "share:click_outside_cancel_conbine_btn",
                    it
                )
            }
            finish()
        }

        mViewBinding.progressText.apply {
            typeface = TypefaceManager.getMediumTypeface()
        }
    }



    /**
     * Left empty so the back key cannot leave a running job. Only the cancel text, the error
     * page's back button, completion or an activity result close this screen.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before handleIntent, so a logged-out user never starts a share task.
        if (!AccountManager.instance.isLoggedIn()) {
            finish()
            return
        }
        handleIntent()
        initView()
    }

    /**
     * Any returning result, whatever its code, ends this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): ActivitySongMultiTaskBinding =
        ActivitySongMultiTaskBinding.inflate(layoutInflater)

    /**
     * Posts state 0 every time. The progress panel is shown only when the controller asks for it.
     */
    override fun start(showProgress: Boolean) {
        sendEventFlow(0)
        if (showProgress) {
            mViewBinding.progressContainer.setVisible()
        }
    }

    /**
     * The state is wrapped with the controller's current song limitShare, which may be null if the
     * controller has no song.
     */
    private fun sendEventFlow(state: Int) {
        LimitShareHelper.postShareEvent(
            SongLimitShareEvent(
                state,
                controller.song?.limitShare
            )
        )
    }

    /**
     * Resets the controller on every destroy, including after complete() or cancel.
     */
    override fun onDestroy() {
        super.onDestroy()
        controller.reset()
    }

    override fun progress(progress: Int, id: String) {
        // A progress of -1 is dropped before any thread switch or UI update.
        if (progress == -1) {
            return
        }
        convertToMain {
            // The cancel text stays hidden while only the save task reports. It appears on the
            // first report from any other task and then stays visible.
            if (id != "SaveTask") {
                if (mViewBinding.cancelTaskText.visibility == View.GONE) {
                    mViewBinding.cancelTaskText.setVisible()
                }
            }
            when (id) {
                "SaveTask" -> saveProgress = progress
                "ShareComposerVideoTask" -> composerProgress = progress
                "PublishTask" -> publishProgress = progress
            }
            val totalProgress = saveProgress + publishProgress + composerProgress
            mViewBinding.progressText.text = getString(R.string.generating) + totalProgress + "%"
            mViewBinding.progressView.setProgress(totalProgress)
        }

    }

    /**
     * Logs the failure with the message as error_code, then shows the error page. PublishTask and
     * ShareMetaTask failures count as network errors; any other id counts as a composer error.
     */
    override fun cancel(id: String, message: String) {
        hashMapOf<String, String>().apply {
            this["platform"] = ShareManager.getPlatformName(shareChannel)
            this["is_anonymous"] = if (hideId) "1" else "0"
            this["error_code"] = message
        }.let {
            AppLog.logUserAction(
                "user",
                "share:failed",
                it
            )
        }
        convertToMain {
            buildErrorView(if (id != "PublishTask" && id != "ShareMetaTask") ERROR_TYPE_COMPOSER else ERROR_TYPE_NETWORK)
        }

    }

    /**
     * Posts state 1 on the calling thread, then finishes on the main thread. The log line may run
     * before the finish does.
     */
    override fun complete() {
        sendEventFlow(1)
        convertToMain { finish() }
        Logger2.info("-----> finish save")
    }

}
