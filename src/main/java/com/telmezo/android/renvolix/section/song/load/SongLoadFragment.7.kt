/*
 * Drives a song loading screen inside a host activity. It fills the lyric adapter with either
 * every lyric line or a clip range, and collects vocal part line lists from the lyric metadata. It
 * also converts per-line "H"/"HT"/"T" marks to and from a comma-split string. A banner ad is
 * created, placed and reloaded by a self-rescheduling runnable; `adWrapper`, `adsLooper` and
 * `listener` are set together in `loadAdBanner` and cleared together in `removeAd`. Other branches
 * send the user to a live room, the login screen, a member dialog or the practice screen,
 * depending on login and membership state.
 */
package com.telmezo.android.renvolix.section.song.load

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ActivitySongLoadBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadChorusBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.singnew.SingPractiseActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.mini_anko.matchParent
import com.telmezo.android.mini_anko.wrapContent
import com.telmezo.basic.view.lyric.Lyric
import ads.AdDelegate
import ads.AdRequest2
import image.ImageManager
import image.GlideImageOptions
import image.ListenerTarget
import image.ResourceListener
import java.util.LinkedList

/**
 * Also receives teach-sing clicks from `SongLoadAdapter` through the `TeachSingClickListener`
 * interface it implements.
 */
class SongLoadFragment : KaraFragment<ActivitySongLoadBinding>(),
    SongLoadAdapter.TeachSingClickListener {

    companion object {

        /**
         * The bundle becomes the fragment's arguments as given, so whatever keys the caller puts
         * in it are what the fragment later reads.
         */
        fun newInstance(bundle: Bundle) = SongLoadFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Stays null until the chorus layout binding is assigned; the image callbacks in
     * `setHeadphone` use `?.` on it, so they do nothing to the second avatar while it is null.
     */
    private var mViewStubChorusBinding: ItemSongLoadChorusBinding? = null

    private var adWrapper: AdDelegate? = null

    /**
     * Set by `loadAdBanner` and cleared by `removeAd`; the runnable reads this field each time
     * before rescheduling itself, so setting it to null ends the reload chain.
     */
    private var adsLooper: Runnable? = null

    private var listener: BannerAdListener? = null

    /**
     * Built on the first call to `showLoginAlertDialog` and then kept and reused.
     */
    private var loginInDialog: AlertDialog? = null
    private val aVocal: MutableList<Int> = mutableListOf() // A - red vocal
    private val cVocal: MutableList<Int> = mutableListOf() // C - blue vocal
    private val acVocal: MutableList<Int> = mutableListOf() // AC - both vocal

    /**
     * True for non-members when the song is limited for group 4/6 or group 5.
     */
    private fun isMemberLimit(): Boolean = NewUserBenefitManager
            .run {
                (isSongLimitedForGroup4Or6(viewModel.song) ||
                        isSongLimitedForGroup5(viewModel.song)) &&
                        !AccountManager.isMember()
            }

    /**
     * Narrower than `isMemberLimit`: it checks only the group 4/6 limit, so a song limited only
     * for group 5 gives false here.
     */
    private fun isMemberLimitD(): Boolean = NewUserBenefitManager
            .run {
                isSongLimitedForGroup4Or6(viewModel.song) &&
                        !AccountManager.isMember()
            }

    /**
     * Logged-out users are sent to login with the "click_ktv_join" action and do not enter the
     * room.
     */
    private fun joinRoom(roomInfo: RoomInfo) {
        activity?.apply {
            if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(this, "live_room",
                    hashMapOf("from_action_local" to "click_ktv_join"),
                    withMustPhoneTip = false
                )
            } else {
                AnalyticsTracker.logLabelEvent("sing", "click_online_ktv_enter")
                // Read before `enterRoom` so that afterwards the three fields below all end up
                // equal to the value held before the call.
                val aimMixType = viewModel.song.aimMixType
                LiveRoomActivity.enterRoom(
                    this,
                    1,
                    roomInfo.roomId,
                    roomInfo.owner?.uid,
                    35,
                    song = currentKtvSong)
                viewModel.song.apply {
                    this.aimMixType = aimMixType
                    localMixType = aimMixType
                    downloadHq = aimMixType
                }
            }
        }

    }

    private fun loadAdBanner() {
        adWrapper = AdDelegate(activity)
        // Only the first configured banner id is used; a missing config chain leaves `unitId` and
        // `xConfig` null.
        val xConfig = ConfigManager.xConfig.ad?.banner?.ids?.firstOrNull()
        val unitId = xConfig?.unitId
        // Defaults to the empty string, which matches neither network check below, so the plain
        // default request built next is the one passed to `create`.
        val adsNetwork = xConfig?.type ?: ""
        val adFormat = xConfig?.adsType ?: "Other"
        var adRequest = AdRequest2.Builder()
            .build()
        listener = BannerAdListener(adFormat)
        // The match is a case-insensitive substring test, so a type such as "Facebook_banner"
        // takes this branch; "facebook" is tested before "admob".
        if (adsNetwork.contains("facebook", true)) {
            adRequest = AdRequest2.Builder()
                .network(AdRequest2.AdNetwork.FACEBOOK)
                .format(AdRequest2.AdFormat.BANNER)
                .size(AdRequest2.AdSize2.FACEBOOK_50)
                .listener(listener)
                .unitId(unitId)
                .build()
        } else if (adsNetwork.contains("admob", true)) {
            adRequest = AdRequest2.Builder()
                .network(AdRequest2.AdNetwork.GOOGLE)
                .format(AdRequest2.AdFormat.BANNER)
                .listener(listener)
                .unitId(unitId)
                .build()
        }
        adWrapper?.create(adRequest)
        val adViewParams = FrameLayout.LayoutParams(
            matchParent,
            wrapContent)
        adWrapper?.view?.layoutParams = adViewParams
        // The bottom button and the HQ switch text are attached above the ad container before the
        // ad view is added, so they sit on top of the banner.
        modifyBottomButtonAbove(R.id.ad_holder_container)
        mViewBinding.adHolderContainer.addView(adWrapper?.view)
        mViewBinding.adHolderContainer.setVisible()
        UmengLogger.logEvent("banner_ad", adFormat + "_request")
        // Reloads the banner every minute while the app is in the foreground
        adsLooper = Runnable {
            // Ads are only requested while the app is in the foreground, but the runnable still
            // reschedules itself, so loading resumes after the app returns.
            if (App.isForeground) {
                adWrapper?.loadAds()
            }
            // Reposts every 60000 ms (one minute) for as long as the field still holds a runnable.
            adsLooper?.let { viewModel.mainHandler.postDelayed(it, 60000) }
        }
        // The first run is posted without delay, so the first load is attempted on the next pass
        // of the main handler.
        viewModel.mainHandler.post(adsLooper!!)
    }

    /**
     * A null lyric does nothing; in particular the loading hint stays visible.
     */
    private fun loadLyric(lyric: Lyric?) {
        lyric?.apply {
            mViewBinding.loadingHintText.setGone()
            val lyricStart = 0
            // The full last index is stored in the view model even when clip mode later shortens
            // the range shown here.
            var lyricEnd = lyricLineList.size - 1
            viewModel.setLyricEndIndex(lyricEnd)
            var clipStartSentence = lyricStart
            if (viewModel.clipModeOn) {
                clipStartSentence = viewModel.clipStartPosition
                if (viewModel.clipEndPosition < lyricLineList.size) {
                    lyricEnd = viewModel.clipEndPosition
                }
            }
            // 清理播放加载列表
            lyricAdapter.clearData()
            // 填入内容
            for (line in clipStartSentence..lyricEnd) {
                val sentence = lyricLineList[line]
                lyricAdapter.addElement(sentence, SongLoadAdapter.itemTypeLyric)
            }

            // Red vocal
            if (lyric.meta != null && lyric.meta!!.vocal != null && lyric.meta!!.vocal!!.redVocal != null) {
                // Each vocal list is appended to and not cleared in this method, so it holds every
                // index list added since the fragment was created.
                aVocal.addAll(lyric.meta!!.vocal!!.redVocal!!)
            }
            // Blue vocal
            if (lyric.meta != null && lyric.meta!!.vocal != null && lyric.meta!!.vocal!!.blueVocal != null) {
                cVocal.addAll(lyric.meta!!.vocal!!.blueVocal!!)
            }
            // 双人合唱 vocal
            if (lyric.meta != null && lyric.meta!!.vocal != null && lyric.meta!!.vocal!!.chorusVocal != null) {
                acVocal.addAll(lyric.meta!!.vocal!!.chorusVocal!!)
            }

            // Passes the metadata and its vocal block, which may be null, on to the adapter.
            lyricAdapter.optionLyricVocal(meta, meta?.vocal)
        }
    }

    /**
     * The `as?` cast makes this a no-op for any view whose params are not
     * `ConstraintLayout.LayoutParams`.
     */
    internal fun modifyBottomButtonAbove(@IdRes resId: Int) {
        val bottomButtonParams =
            mViewBinding.songLoadStatusBtn.layoutParams as? ConstraintLayout.LayoutParams
        bottomButtonParams?.bottomToTop = resId
        val textSwitchParams =
            mViewBinding.textHqSwitch.layoutParams as? ConstraintLayout.LayoutParams
        textSwitchParams?.bottomToTop = resId
    }

    /**
     * The `!!` calls require the three sing-type LiveData values to be set before this runs; if
     * both of the first two flags are true, `updateChorusContainer` runs twice.
     */
    private fun notifyUpdate(updateSingBtn: Boolean,
                             updateChorusBottom: Boolean,
                             updateChorusHeader: Boolean
    ) {
        if (updateSingBtn) {
            updateSingBtn(viewModel.mSingType.value!!)
            updateChorusContainer()
        }
        if (updateChorusBottom) {
            updateChorusBottom(viewModel.mChorusSingType.value!!)
            updateChorusContainer()
        }
        if (updateChorusHeader) {
            updateChorusHeader(viewModel.mChorusAutoSingType.value!!)
        }
        // The list observer check and the adapter's sing types run on every call, whichever flags
        // are set.
        checkListObserverMove()
        lyricAdapter.setSingType(viewModel.mSingType.value!!, viewModel.mChorusSingType.value!!, viewModel.mChorusAutoSingType.value!!)
    }

    /**
     * Example: 4 lines, h=[0], ht=[0,2] gives H, T, HT, T, since "H" is checked first and wins
     * when an index is in both lists.
     */
    private fun processMarkData(hMarkData: List<Int>, htMarkData: List<Int>): String {
        val markStrs = mutableListOf<String>()
        // With no lyric data the list stays empty and only an empty list is converted.
        viewModel.mLyricData.value?.apply {
            for (i in 0 until lyricLineList.size) {
                if (hMarkData.contains(i)) {
                    markStrs.add("H")
                } else if (htMarkData.contains(i)) {
                    markStrs.add("HT")
                } else {
                    markStrs.add("T")
                }
            }
        }
        return convertMarkDataToString(markStrs)
    }

    /**
     * Inverse of `processMarkData`: the position of each comma-separated token is its line index.
     * Example: "H,T,HT,T" gives mine=[0] and ours=[2].
     */
    private fun refreshCacheLyricMark(mark: String) {
        val markHList: LinkedList<Int> = LinkedList<Int>()
        val markHtList: LinkedList<Int> = LinkedList<Int>()
        val markStrs = mark.split(",")
        for (strIndex in 0 until markStrs.size) {
            // Any token other than "H" or "HT", including "T", is skipped, but its position still
            // counts.
            when (markStrs[strIndex]) {
                "H" -> {
                    markHList.add(strIndex)
                }
                "HT" -> {
                    markHtList.add(strIndex)
                }
            }
        }
        lyricAdapter.setMineSelectLyrics(markHList)
        lyricAdapter.setOurSelectLyrics(markHtList)
    }

    private fun removeAd() {
        // The callback is removed before `adsLooper` is nulled so that a pending run is cancelled;
        // the nulling also stops any run already in progress from rescheduling.
        adsLooper?.let { viewModel.mainHandler.removeCallbacks(it) }
        adsLooper = null
        listener = null
        // Destroyed after its listener reference is dropped; both are rebuilt by the next
        // `loadAdBanner`.
        adWrapper?.destroy()
        adWrapper = null
    }

    /**
     * Loads the image at `url` as a 20dp circle-cropped bitmap and places it as the left drawable
     * of both text views; the same drawable resource serves as placeholder and error image.
     */
    private fun setHeadphone(firstTextView: TextView, secondTextView: TextView, url: String?) {
        val resourceListener = object : ResourceListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap) {
                // Returns early once the host activity is destroyed, so the views of a closed
                // screen are not touched.
                if (context?.isActivityDestroyed() == true) {
                    return
                }
                val drawable = BitmapDrawable(App.instance.resources, resource)
                firstTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                secondTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                // The second chorus avatar is shown only when the image loads and hidden when it
                // fails.
                mViewStubChorusBinding?.chorusSelectOurAvatar2?.setVisibleOrInvisible(true)
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (context?.isActivityDestroyed() == true) {
                    return
                }
                firstTextView.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)
                secondTextView.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)
                mViewStubChorusBinding?.chorusSelectOurAvatar2?.setVisibleOrInvisible(false)
            }
        }
        val target = ListenerTarget.create(
            resourceListener,
            DisplayUtils.dp2px(App.instance, 20).toInt(),
            DisplayUtils.dp2px(App.instance, 20).toInt()
        )
        ImageManager.loadImageWithTarget(
            App.instance,
            url,
            target,
            GlideImageOptions.Builder().apply {
                setPlaceholderRes(R.drawable.ic_text_from_ktv)
                setErrorRes(R.drawable.ic_text_from_ktv)
                transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
            }
        )
    }

    private fun showLoginAlertDialog() {
        val isEarlySong = viewModel.song.isEarlySong
        activity?.let {
            // The message is chosen from `isEarlySong` only when the dialog is first built; later
            // calls show that same message.
            if (loginInDialog == null) {
                loginInDialog = AlertDialog.Builder(it)
                        .setMessage(if (isEarlySong) R.string.k_early_loading_mess else R.string.k_load_mess)
                        .setPositiveButton(R.string.k_positive_txt) { _, _ ->
                            LoginActivity.start(it, "setting_root", hashMapOf(),
                                onlyPhone = true, withMustPhoneTip = false,
                                closeActivity = true, fromGuide = false)
                        }
                        .setNegativeButton(R.string.k_negative_txt) { dialog, _ ->
                            dialog.cancel()
                        }
                        .create()
            }
            loginInDialog?.show()
        }
    }

    /**
     * Does nothing when the fragment has no context; `newStyle` picks the benefit manager page,
     * otherwise the member dialog carries the song id.
     */
    private fun showMemberLimitVipDialog(newStyle: Boolean = false) {
        context?.apply {
            if (newStyle) {
                NewUserBenefitManager.tryShowMemberLimitPage(this,
                    viewModel.song, "resource_preview")
            } else {
                activity?.apply {
                    AccountManager.showMemberDialog(
                        this, "limited_member",
                        entrance = "resource_preview",
                        extraParams = hashMapOf("song_id" to viewModel.song.id.toString())
                    )
                }
            }
        }
    }

    private fun startClips() {
        activity?.let {
            val path = viewModel.song.localLyricPath
            if (path == null) {
                DebugLog.logVerbose("lyric path is null, resume practise fail")
                return
            }
            // Both positions at 0 count as no clip chosen; the positions are read after this call,
            // so they are the ones passed to launch.
            if (viewModel.clipStartPosition == 0 && viewModel.clipEndPosition == 0) {
                viewModel.selectMidiRefrainRange() // no clip chosen yet, fall back to the refrain
            }
            SingPractiseActivity.launch(it,
                path, viewModel.song.id,
                viewModel.clipStartPosition, viewModel.clipEndPosition,
                2,
                viewModel.song.mvType,
                viewModel.song.playType,
                viewModel.song.aimMixType,
                "song_load")
        }
    }
}
