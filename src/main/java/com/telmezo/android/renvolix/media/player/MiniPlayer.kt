/*
 * Keeps one app-wide floating player view and moves it between the content roots of activities.
 * attach decides whether the view may show, based on the activity's flag, live-room state and feed
 * visibility. When it may, attach reports continued playback to statistics, creates the view
 * lazily and adds it to the activity. Otherwise it removes the view from that activity. detach and
 * release take the view out again, and show restores it through the last attached activity.
 * miniPlayerShow gets true on every add attempt and false on every remove attempt, even when the
 * view does not move.
 */
package com.telmezo.android.renvolix.media.player

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.discover.immersive.ImmersiveFragment
import com.telmezo.android.renvolix.section.ktv.feed.LoungeFeedListFragment
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.playback.statistics.MvPlayStatisticsManager
import com.telmezo.android.renvolix.section.playback.statistics.PlayStatus
import com.telmezo.android.renvolix.widget.MiniPlayerContainerView

import analytics.AnalyticsTracker

class MiniPlayer private constructor() {

    /**
     * Created only by ensureMiniPlayerView inside attach, and set back to null by release, so the
     * calls guarded with ?. do nothing until the first successful attach.
     */
    private var mMiniPlayerView: MiniPlayerContainerView? = null
    var shouldAttach: Boolean = false
    var isLiveRoom: Boolean = false
    /**
     * Set by attach when attaching is allowed and cleared by detach and release; show uses it to
     * re-attach when there is no view.
     */
    var attachActivity: KaraBaseActivity? = null

    private fun ensureMiniPlayerView() {
        if (mMiniPlayerView != null) {
            return
        }
        mMiniPlayerView = MiniPlayerContainerView(App.getContext())
    }

    private fun getActivityRoot(activity: Activity): FrameLayout? {
        try {
            // If the cast or the lookup throws, this returns null, and both attach and the removal
            // branch then skip the view change.
            return activity.window.findViewById(android.R.id.content) as FrameLayout
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    fun attach(activity: KaraBaseActivity, initStart: Boolean = false, initPercent: Int = -1, isFromImmersive: Boolean = false) {
        // Computed before the finishing check, so shouldAttach is updated even for a finishing
        // activity, while that early return leaves attachActivity unchanged.
        shouldAttach = activity.isAttachMiniPlayer() && !isLiveRoom && !LoungeFeedListFragment.isNewFeedShown()

        if (activity.isFinishing || activity.isDestroyed) {
            return
        }


        val liveTrackPlay = activity is PlaybackActivity

        if (liveTrackPlay) {
            AnalyticsTracker.post("event_show_live_room_guide_view", false)
        }

        if (shouldAttach && GlobalPlayer.instance.ableToPlay()) {
            GlobalPlayer.instance.refer = "mini_player"

            if (GlobalPlayer.instance.mv != null) {
                MvPlayStatisticsManager.instance.putMv(GlobalPlayer.instance.mv!!)
            }

            // While the immersive fragment is showing, no small_window_play status is sent, even
            // if playback is running.
            val stopFromImmersive = ImmersiveFragment.immersiveFragmentShow

            // Playback continues in the mini player, so report it as small_window_play
            if (GlobalPlayer.instance.isPlaying && !stopFromImmersive) {
                MvPlayStatisticsManager.instance.mvPlayPostStatus(
                        PlayStatus.small_window_play, GlobalPlayer.instance.mv?.mvId?.toLong() ?: 0L)
                // isFromImmersive skips only the status update; the post above still happens.
                if (!isFromImmersive) {
                    MvPlayStatisticsManager.instance.updatePlayStatus(PlayStatus.small_window_play, GlobalPlayer.instance.mv?.mvId?.toLong() ?: 0L)
                }
            }
            ensureMiniPlayerView()
            // The view is resumed before it is added, using initStart and initPercent, whose
            // defaults are false and -1.
            mMiniPlayerView?.onResume(initStart, initPercent)
            attach(getActivityRoot(activity))
            mMiniPlayerView?.changeBottomHeight(activity.bottomBarHeight)
        } else {
            // The view is removed only when its parent is this activity's root, so a view shown in
            // another activity stays there.
            getActivityRoot(activity)?.let { activityRoot ->
                mMiniPlayerView?.let { miniView ->
                    if (miniView.parent == activityRoot) {
                        activityRoot.removeView(miniView)
                    }
                }
            }
        }

        attachActivity = if (shouldAttach) activity else null
    }

    fun changeBottomHeight(height: Float) {
        mMiniPlayerView?.changeBottomHeight(height)
    }

    fun close() {
        mMiniPlayerView?.close()
    }

    fun detach(activity: KaraBaseActivity) {
        detach(getActivityRoot(activity))

        mMiniPlayerView?.onPause()

        attachActivity = null
    }

    fun release() {
        mMiniPlayerView?.let {
            it.release()
            (it.parent as? ViewGroup)?.removeView(it)
            mMiniPlayerView = null
            attachActivity = null
        }
    }

    fun show() {
        // Shows the existing view, and only when there is none calls attach on the last attached
        // activity with default arguments.
        mMiniPlayerView?.show() ?: attachActivity?.let {
            attach(it)
        }
    }

    /**
     * 将小窗「播放」UI分离出当前的Activity
     * @param data activity的根布局，一般为{@link android.R.id#content}
     */
    private fun detach(data: FrameLayout?) {
        miniPlayerShow.postValue(false)
        // Nothing is removed when the root is not attached to a window, though false has already
        // been posted.
        if (mMiniPlayerView != null && data != null && ViewCompat.isAttachedToWindow(data)) {
            if (mMiniPlayerView?.parent == data) {
                // Clears attachActivity only when this root actually held the view.
                attachActivity = null
                data.removeView(mMiniPlayerView)
            }
        }
    }

    /**
     * 将小窗「播放」UI添加到当前的Activity
     * @param root activity的根布局，一般为{@link android.R.id#content}
     */
    private fun attach(root: FrameLayout?) {
        // Posted before the checks, so observers get true even when root or the view is null.
        miniPlayerShow.postValue(true)
        if (root == null) {
            return
        }
        if (mMiniPlayerView == null) {
            return
        }
        if (mMiniPlayerView?.parent == root) {
            return
        }

        // A view may have only one parent, and addView throws IllegalStateException otherwise, so
        // the view is first taken out of any other activity's root.
        if (mMiniPlayerView?.parent != null) {
            (mMiniPlayerView?.parent as? ViewGroup)?.removeView(mMiniPlayerView);
        }
        root.addView(mMiniPlayerView)
    }

    companion object {
        @Volatile
        private var sInstance: MiniPlayer? = null

        /**
         * 当前的小窗
         */
        fun getInstance(): MiniPlayer = instance

        val instance: MiniPlayer
            @JvmName("instance") get() {
                // Double-checked locking: the @Volatile field plus the second null check inside
                // the lock make concurrent first calls create one instance.
                if (sInstance == null) {
                    synchronized(MiniPlayer::class.java) {
                        if (sInstance == null) {
                            sInstance = MiniPlayer()
                        }
                    }
                }
                return sInstance!!
            }

        /**
         * postValue delivers on the main thread later, so quick true and false posts may reach
         * observers only as the last value.
         */
        val miniPlayerShow = MutableLiveData<Boolean>()
    }
}
