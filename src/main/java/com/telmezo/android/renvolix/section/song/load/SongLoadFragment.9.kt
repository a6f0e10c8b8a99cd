/*
 * Drives a song loading screen where the user picks solo, chorus or KTV singing, and can narrow
 * the lyric list to a chosen clip. Selection, login and purchase events arrive over an event bus,
 * which is registered in onViewCreated and unregistered in onDestroyView. They update the view
 * model's clip range, refill the lyric adapter, or re-run updateMemberLimitMode, which restyles
 * the sing and download buttons. A banner ad listener logs request, show and close events and
 * swaps the ad holder for an icon. A small marquee adapter renders scrolling single-line text
 * items.
 */
package com.telmezo.android.renvolix.section.song.load

import ads.AdCallback
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.databinding.ActivitySongLoadBinding
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.MarqueeAdapter
import com.telmezo.android.renvolix.widget.MyMarqueeView
import com.safedk.android.utils.Logger
import app.event.ConsumablePurchaseEvent
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.selection.ClipSingSelectedEvent

// Members used here and declared in the rest of this class:
//   constructor SongLoadFragment()
//   private fun checkHeaderView()
//   internal fun checkInsertHeader(info: SongInfo?)
//   private val lyricAdapter: SongLoadAdapter
//   internal val singViewModel: SingViewModel
//   internal val viewModel: SongLoadViewModel
//   private fun goToSing()
//   private fun initArgs()
//   private fun initWindowObserver()
//   private fun isMemberLimit(): Boolean
//   private fun isMemberLimitD(): Boolean
//   private fun joinRoom(roominfo: RoomInfo)
//   private fun removeAd()
//   private fun updateDownloadBtn(isForceInvalidate: Boolean?)
class SongLoadFragment : KaraFragment<ActivitySongLoadBinding>(), SongLoadAdapter.TeachSingClickListener {

    /**
     * Read by onLoginEvent for the room to join and passed to checkInsertHeader when the lyric
     * list is rebuilt.
     */
    internal var songInfo: SongInfo? = null
    /**
     * Disposed in onDestroy together with headsetDisposable.
     */
    private var songInfoDisposable: Disposable? = null
    /**
     * Dismissed in onDestroy so the dialog does not outlive the fragment.
     */
    private var loginInDialog: AlertDialog? = null
    /**
     * Shared with BannerAdListener, which reaches it through the enclosing fragment instance.
     */
    private var isFirstAd = true
    private var headsetDisposable: Disposable? = null

    /**
     * Re-applies the member-dependent UI after a login or sing type change. The double-bang throws
     * if mSingType has no value yet. The download button is redrawn with the force flag true.
     */
    internal fun updateMemberLimitMode() {
        updateSingBtn(viewModel.mSingType.value!!)
        updateDownloadBtn(true)
        viewModel.isShowMemberLimitTag.value = isMemberLimitD()
    }

    // Highlights the selected sing type and decides whether the clip entry is shown
    private fun updateSingBtn(singType: Int) {
        // Only the branch matching singType gets bold text and the selected state. A value other
        // than 0, 1 or 2 leaves all three buttons plain and hides clips.
        var soloTypeface = Typeface.DEFAULT
        var chorusTypeface = Typeface.DEFAULT
        var ktvTypeface = Typeface.DEFAULT
        var showClips = false
        var soloSelected = false
        var chorusSelected = false
        var ktvSelected = false
        when (singType) {
            0 -> {
                soloTypeface = Typeface.DEFAULT_BOLD
                soloSelected = true
                val lyric = viewModel.mLyricData.value
                // The clip entry is a candidate only in solo mode, for non-UGC lyrics, and when
                // loadState is 1.
                showClips = (lyric != null && !lyric.isUgcLyric) && viewModel.loadState.value == 1
            }

            1 -> {
                chorusTypeface = Typeface.DEFAULT_BOLD
                chorusSelected = true
            }

            2 -> {
                ktvTypeface = Typeface.DEFAULT_BOLD
                ktvSelected = true
            }
        }
        mViewBinding.songSingSolo.apply {
            isSelected = soloSelected
            typeface = soloTypeface
        }
        mViewBinding.songSingChorus.apply {
            isSelected = chorusSelected
            typeface = chorusTypeface
        }
        mViewBinding.songSingKtv.apply {
            isSelected = ktvSelected
            typeface = ktvTypeface
        }
        val recordMode = singViewModel.recordMode.value
        // Chorus is disabled only when recordMode is exactly 1; a null mode leaves it enabled.
        mViewBinding.songSingChorus.isEnabled = recordMode == null || recordMode != 1
        // This check comes before the member-limit test, so these songs never show the clip entry
        // whatever else holds.
        if (viewModel.song.isSenyouSong) {
            mViewBinding.songSingClips.setGone()
            return
        }
        mViewBinding.songSingClips.setVisibleOrGone(showClips && !isMemberLimit())
    }

    override fun clickTeachSing() {
        viewModel.song.clickTeachSing = 1
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClipSingSelectedEvent(event: ClipSingSelectedEvent) {
        (viewModel.mLyricData.value ?: return).let {
            // With clip mode off, the range falls back to the full song. For example, 10 lyric
            // lines give start index 0, end index 9 and times 0.
            val i = if (viewModel.clipModeOn) event.startIndex else 0
            var start = if (viewModel.clipModeOn) event.start else 0L
            viewModel.clipStartPosition = i
            viewModel.clipStartTime = start
            // The last valid line index is recomputed from the current lyric list on every event.
            viewModel.lyricEndIndex = it.lyricLineList.size - 1
            var end = viewModel.lyricEndIndex
            if (viewModel.clipModeOn) {
                end = event.endIndex
            }
            viewModel.clipEndPosition = end
            viewModel.clipEndTime = if (viewModel.clipModeOn) event.end else 0L
            // An invalid range leaves the adapter's contents unchanged but still runs the validity
            // and header checks below. A single-line clip (start equal to end) is rejected here
            // too.
            if (i < 0 || i >= end || end > viewModel.lyricEndIndex) {
                return@let
            }
            // Refills the list with lines start through end inclusive. Indices 2 to 5 add four
            // rows.
            lyricAdapter.clearData()
            if (i <= end) {
                var q = i
                while (true) {
                    lyricAdapter.addElement(
                        it.lyricLineList[q],
                        SongLoadAdapter.lyricViewType()
                    )
                    if (q == end) {
                        break
                    }
                    q++

                }
            }
            // The header is inserted after the lyric rows and before the adapter is notified, so a
            // single refresh covers both.
            checkInsertHeader(songInfo)
            lyricAdapter.notifyDataSetChanged()
        }
        viewModel.checkClipValid()
        checkHeaderView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onDestroy() {
        super.onDestroy()
        headsetDisposable?.let {
            it.dispose()
        }
        songInfoDisposable?.let {
            it.dispose()
        }
        loginInDialog?.dismiss()
        removeAd()
        // A null token removes every pending callback and message on the view model's handler, so
        // none runs after destruction.
        viewModel.mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // Unregistering here, paired with registering in onViewCreated, keeps event handlers that
        // touch mViewBinding from running while no view exists.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Events without a uid are ignored entirely, including the member-limit refresh.
        if (!event.hasUid()) {
            return
        }
        val type = viewModel.mSingType.value
        // The pending action is replayed only in KTV mode (type 2), chosen by the event's
        // fromAction tag.
        if (type != null && type == 2) {
            when (event.fromAction) {
                "click_ktv_join" -> {
                    songInfo?.roomFeed?.data?.room?.let {
                        joinRoom(it)
                    }
                }

                "click_ktv_sing" -> {
                    goToSing()
                }
            }
        }

        // Runs for every event that has a uid, so a new login re-evaluates the member limits.
        updateMemberLimitMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        val isMembership = event.consumable?.type?.run {
            this == 1
        } ?: false
        if (isMembership) {
            event.isSuccess
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the flag only while it is not yet true, so later resumes do not assign true again.
        if (viewModel.readyLoadAd.value != true) {
            viewModel.readyLoadAd.value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        initWindowObserver()
        // Logs a page-show event keyed by the song id each time a view is created.
        val params = hashMapOf("song_id" to viewModel.song.id.toString())
        AppLog.logEvent("page", "page_show", params)
    }

    /**
     * View changes go through a weak reference to the fragment. The listener also reads viewModel
     * and isFirstAd through its enclosing instance.
     */
    private inner class BannerAdListener(fragment: SongLoadFragment, private val type: String) :
        AdCallback<Ad> {

        private val fragmentRef = WeakReference(fragment)

        override fun onMediaDownloaded(facebookAd: Ad?) {
        }

        override fun onError(facebookAd: Ad?, facebookAdError: AdError?, errorCode: Int) {
            // Each failure is logged twice: once with the error code as a parameter and once with
            // it appended to the event name.
            UmengLogger.logEventWithParams(
                "banner_ad",
                type + "_request_fail",
                hashMapOf("error_type" to errorCode.toString())
            )
            UmengLogger.logEvent("banner_ad", type + "_request_fail_" + errorCode)

        }

        override fun onImpression(facebookAd: Ad?) {
            isFirstAd = true
            UmengLogger.logEvent("banner_ad", type + "_show")
            // Seconds since the page was entered are rounded to a half-second step. A fraction
            // above 0.5 rounds up to the next whole second, so 3.7 becomes 4.0. Any other fraction
            // becomes the whole part plus 0.5, so 3.2 and 3.0 both become 3.5.
            var duration = (System.currentTimeMillis() - viewModel.enterLoadTimeStamp) / 1000f
            val intPart = duration.toInt()
            duration = if (duration - intPart > 0.5f) Math.ceil(duration.toDouble())
                .toFloat() else intPart + 0.5f
            if (isFirstAd) {
                UmengLogger.logEvent("banner_ad", type + "_load_duration_" + duration)
                isFirstAd = false
            }
            // Once an ad shows, the placeholder holder is hidden and the ad icon is shown.
            fragmentRef.get()?.mViewBinding?.adviewHolder?.visibility = View.GONE
            fragmentRef.get()?.mViewBinding?.adIcon?.visibility = View.VISIBLE
        }

        override fun onLoaded(facebookAd: Ad?, nativeBean: Any?) {
        }

        override fun onAdClicked(facebookAd: Ad?) {
        }

        override fun onAdClosed() {
            UmengLogger.logEvent("banner_ad", type + "_click_close")
            fragmentRef.get()?.mViewBinding?.adviewHolder?.visibility = View.GONE
            // Closing hides both the holder and the icon, removing the ad area from view.
            fragmentRef.get()?.mViewBinding?.adIcon?.visibility = View.GONE
        }

        override fun onAdOpened() {
            UmengLogger.logEvent("banner_ad", type + "_click")
        }
    }

    override fun bindingView(): ActivitySongLoadBinding {
        return ActivitySongLoadBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, which the framework restores when the
         * fragment is recreated.
         */
        fun newInstance(bundle: Bundle): SongLoadFragment {
            val fragment = SongLoadFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            // Logs the call, then starts the activity only for a non-null intent. A null intent is
            // dropped silently.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) return

            context.startActivity(intent)
        }
    }

    class TextMarqueeAdapter(data: MutableList<String>) :
        MarqueeAdapter<String, MyMarqueeView.MarqueeViewHolder>(data) {
        override fun bindViewHolder(
            viewHolder: MyMarqueeView.MarqueeViewHolder,
            data: String,
            position: Int,
            size: Int,
            isFirstLoad: Boolean
        ) {
            val activity = viewHolder.itemView.context
            if (activity.isActivityDestroyed()) {
                return
            }
            // Skips binding when the list is empty or the position is past count, so a shrinking
            // list does not index out of range.
            if (dataList.isEmpty() || position >= count) {
                return
            }
            // The cast holds because createViewHolder builds the item view as a bare TextView.
            val textView = viewHolder.itemView as TextView
            textView.text = getItem(position)
            // The color resource is resolved at bind time, so a change to color affects items
            // bound afterwards.
            textView.textColor = ContextCompat.getColor(
                App.appContext(), color
            )
        }

        /**
         * A color resource id, not a color value; bindViewHolder resolves it through the app
         * context.
         */
        var color = com.mbridge.msdk.R.color.white

        override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int,
            position: Int
        ): MyMarqueeView.MarqueeViewHolder {
            val textView = TextView(parent.context)
            with(textView) {
                this.gravity = Gravity.CENTER
                includeFontPadding = true
                // This white is only the initial color; bindViewHolder overwrites it with the
                // color field.
                setTextColor(Color.WHITE)
                textSize = 12f
                isSingleLine = true
                maxLines = 1
                lines = 1
                // Marquee ellipsizing scrolls only on a single-line view that is selected or
                // focused, hence the selected and focusable settings that follow.
                ellipsize = TextUtils.TruncateAt.MARQUEE
                isSelected = true
                isFocusable = true
                isFocusableInTouchMode = true
            }
            return MyMarqueeView.MarqueeViewHolder(textView)
        }
    }

}
