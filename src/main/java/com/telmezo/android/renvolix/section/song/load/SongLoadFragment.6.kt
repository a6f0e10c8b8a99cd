/*
 * Builds the song download and preview screen, where the user picks a sing mode (solo, chorus,
 * online KTV or clips), an audio or video record mode and HQ audio, then starts singing once
 * loading finishes. Nearly all setup waits until the shared sing view model reports the window's
 * first focus. At that point the fragment wires the views, starts the observers, checks the song
 * and logs the page view. Clicks write the chosen mode into the view model's LiveData. When the
 * matching sing call fails, the fragment sets the sing type itself and refreshes the member-limit
 * tag.
 */
package com.telmezo.android.renvolix.section.song.load

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.databinding.ActivitySongLoadBinding
import com.telmezo.android.renvolix.databinding.ItemSingFeedbackPopupwindowBinding
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.invokeIfNotThrottled
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.tbruyelle.rxpermissions2.RxPermissions
import logging.Logger2

/**
 * Reads its song and load state from viewModel and its record mode from singViewModel; it never
 * holds its own copy of them.
 */
class SongLoadFragment : KaraFragment<ActivitySongLoadBinding>(),
    SongLoadAdapter.TeachSingClickListener {

    /**
     * Created on the first tap of the guide button and reused on every later tap, so its click
     * handlers are bound only once.
     */
    private var feedbackPopupWindow: PopupWindow? = null

    /**
     * Passed as is to checkInsertHeader when audio record mode is chosen, so it may still be null
     * at that point.
     */
    var songInfo: SongInfo? = null

    companion object {
        /**
         * The bundle becomes the fragment's arguments, so it is kept when the system recreates the
         * fragment.
         */
        fun newInstance(bundle: Bundle): SongLoadFragment {
            return SongLoadFragment().apply {
                arguments = bundle
            }
        }
    }

    private var color_whiteA50 : Int? = null
    private var color_F36CFF : Int? = null
    private var color_4BBDFE : Int? = null
    private var color_white : Int? = null
    private var color_37D7A6 : Int? = null

    /**
     * Every entry is merged into the page_show event's parameters, and a key here overrides
     * is_member or song_id.
     */
    private var mRefer : HashMap<String,String> = HashMap()

    /**
     * Set once when the window first gets focus; while true, the common dialog request is skipped.
     */
    private var isFirstSing = false


    /**
     * Resolved from the application context; initView calls this before updateSingBtn and
     * updateDownloadBtn.
     */
    private fun initSingBtnResource() {
        color_whiteA50 = ContextCompat.getColor(App.context2,R.color.white_50_alpha)
        color_F36CFF = ContextCompat.getColor(App.context2,R.color.color_F36CFF)
        color_4BBDFE = ContextCompat.getColor(App.context2,R.color.color_4BBDFE)
        color_white = ContextCompat.getColor(App.context2,com.mbridge.msdk.R.color.white)
        color_37D7A6 = ContextCompat.getColor(App.context2,R.color.color_37D7A6)


    }

    @SuppressLint("CheckResult")
    private fun initView() {
        mViewBinding.songTitle.text = viewModel.song.name
        initSingBtnResource()

        // The sing type LiveData must already hold a value here, because the non-null assertion
        // throws if it is empty.
        updateSingBtn(viewModel.mSingType.value!!)
        updateDownloadBtn()

        mViewBinding.closeBtn.setOnClickListener {
            activity?.finish()
        }

        mViewBinding.guideBtn.setOnClickListener {
            SingLogger.logGuideClick(viewModel.song)
            if (feedbackPopupWindow == null) {
                val contentView = LayoutInflater.from(context).inflate(R.layout.item_sing_feedback_popupwindow, null)

                val view = ItemSingFeedbackPopupwindowBinding.bind(contentView)

                view.feedBackText.setOnClickListener{
                    SingLogger.logFeedbackClick(viewModel.song)
                    startSongFeedback()
                    feedbackPopupWindow?.dismiss()
                }

                view.userManual.setOnClickListener{
                    SingLogger.logManualClick(viewModel.song)
                    WebViewLauncher.openWebView(contentView.context,ClientConfigManager.xConfig.functionUseInstructionConfig?.mainUrl)
                    feedbackPopupWindow?.dismiss()
                }


                feedbackPopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    isOutsideTouchable = true
                    isFocusable = true
                }
                // Measuring with unspecified specs fills measuredWidth before the popup is ever
                // shown, which the x offset below needs.
                feedbackPopupWindow?.contentView?.measure(0, 0)
            }
            // Places the popup's right edge 48dp past the button's right edge. For a 100px button,
            // a 300px popup and 48dp of 96px, xoff is 100 - 300 + 96 = -104.
            feedbackPopupWindow?.showAsDropDown(mViewBinding.guideBtn, mViewBinding.guideBtn.width - feedbackPopupWindow?.contentView?.measuredWidth!! + (dpToPxInt(48)), (dpToPxInt(2)))
        }

        mViewBinding.songSingSolo.setOnClickListener {
            AppLog.logLabelEvent("sing","click_solo")
            val success = viewModel.singSolo()
            // When singSolo reports failure, the fragment sets type 0 itself and recomputes the
            // member-limit tag, which only solo and audio mode derive from isMemberLimitD.
            if (!success) {
                viewModel.mSingType.value = 0
                viewModel.isShowMemberLimitTag().value = isMemberLimitD()
            }
        }

        mViewBinding.songSingChorus.setOnClickListener {
            AppLog.logLabelEvent("sing","click_chorus")

            // The check runs before setClipModeOn, so a rejected song leaves clip mode unchanged.
            if(viewModel.song.isSenyouSong()){
                App.context2.toastMessageDefault("\u3053\u306e\u66f2\u306f\u672c\u6a5f\u80fd\u306b\u5bfe\u5fdc\u3057\u3066\u3044\u307e\u305b\u3093")
                return@setOnClickListener
            }
            // Chorus and KTV both clear clip mode; only the clips button turns it on.
            viewModel.setClipModeOn(false)
            val success =viewModel.singChorus()
            if (!success) {
                viewModel.mSingType.value = 1
                viewModel.isShowMemberLimitTag().value = false
            }
        }

        mViewBinding.songSingKtv.setOnClickListener {
            AppLog.logLabelEvent("sing","click_online_ktv")
            viewModel.setClipModeOn(false)
            val success =viewModel.singKtv()
            if (!success) {
                // In video mode (1), the simulated tap runs the audio listener, which sets
                // recordMode and recordPageType to 0 before the type becomes 2.
                if(singViewModel.recordMode.value == 1) mViewBinding.recordModeAudio.performClick()
                viewModel.mSingType.value = 2
                viewModel.isShowMemberLimitTag().value = false
            }
        }

        mViewBinding.songSingClips.setOnClickListener {
            //ugc歌曲不提供片段唱
            viewModel.mLyricData.value?.let {
                if (it.isUgcLyric) {
                    AppLog.logLabelEvent("sing","click_fragment_mode_ugc")
                    toastMessageFragmentDefault(this, getString(R.string.disable_ugc_clip_tip))
                    return@setOnClickListener
                }
            }
            viewModel.setClipModeOn(true)
            startClips()
            UmengLogger.instance.logEvent("sing","click_fragment_mode")
        }

        mViewBinding.songLrcReset.setOnClickListener {
            clearCacheLyricMark()
        }

        mViewBinding.songLoadStatusBtn.setOnClickListener{
            // State 2 re-runs the validity check with true and state 1 opens singing; any other
            // state ignores the tap.
            if (viewModel.loadState.value == 2) {
                checkSongValid(true)
            } else if (viewModel.loadState.value == 1) {

                if(singViewModel.isVideoRecordPage()){
                    UmengLogger.instance.logEvent("sing","click_prevideo")
                }
                AppLog.recordEvent("sing","click_download_page_sing_btn",viewModel.song.id.toString(), hashMapOf("song_id" to viewModel.song.id.toString() ))
                goToSing()
            }
        }

        // Acts only for a logged-in user on an HQ song whose load state is not 0. The toggle flips
        // aimMixType, localMixType and downloadHq together between 0 and 1, shows load status 1
        // and restarts the download.
        mViewBinding.textHqSwitch.invokeIfNotThrottled{
            hideHQGuide()
            if(AccountManager.instance.isLoggedIn()){
                if (viewModel.loadState.value != 0 && viewModel.song.isHq == 1) {
                    if(viewModel.song.aimMixType==1){
                        viewModel.song.aimMixType = 0
                        viewModel.song.localMixType = 0
                        viewModel.song.downloadHq = 0
                    }
                    else{
                        viewModel.song.aimMixType = 1
                        viewModel.song.localMixType = 1
                        viewModel.song.downloadHq = 1
                        // Logged only when switching to HQ, never when switching back.
                        AppLog.logEvent("sing","click_switch_hq_song", hashMapOf( "is_member" to if (AccountManager.instance.isMember()) "1" else "0"))
                    }
                    mViewBinding.songLoadStatusBtn.setLoadStatus(1)
                    updateDownloadBtn()
                    viewModel.startDownload()
                }
            } else{
                showLoginAlertDialog()
            }
        }

        // Hides the record-mode controls when the config disables recording, so the video button
        // cannot be tapped.
        if( ClientConfigManager.xConfig.recordVideoSettings.disableRecord){
            //屏蔽录屏后的行为
            AppLog.logLabelEvent("sing","hide_video_feature_in_load")
            mViewBinding.groupRecordMode.setGone()
        }

        mViewBinding.recordModeAudio.setOnClickListener {
            singViewModel.recordMode.value = 0
            singViewModel.recordPageType.value = 0

            viewModel.isShowMemberLimitTag().value = isMemberLimitD()

            // Runs after the record mode is reset, so the header check sees audio mode.
            checkInsertHeader(songInfo)

        }
        mViewBinding.recordModeVideo.setOnClickListener {
            activity?.let {
                // The camera permission result goes to PermissionResultHandler, and this listener
                // does not change the record mode itself.
                RxPermissions(it).request(Manifest.permission.CAMERA).subscribe(
                    PermissionResultHandler(this, it)
                )
            }
        }
    }

    private fun initWindowObserver() {
        // The whole setup runs each time the LiveData emits true.
        singViewModel.onWindowFirstFocus.observe(viewLifecycleOwner) { it ->
            if (it) {
                //初始化
                isFirstSing = isFirstSing()
                initLyricList()
                initView()

                /*
                音源测试
                 */
                viewModel.song.also {
                // Dumps the local paths of the main and second music, MIDI, guide and lyric files
                // for debugging.
                Logger2.tag("hnl_test").d("""initWindowObserver:
                    |music:${it.localMusicPath},
                    |midi:${it.localMidiPath},
                    |guide:${it.localGuidePath},
                    |lyric:${it.localLyricPath},
                    |second:
                    |music:${it.localSecondMusicPath},
                    |midi:${it.localSecondMidiPath},
                    |guide:${it.localSecondGuidePath},
                    |lyric:${it.localSecondLyricPath}
                """.trimMargin())
            }
                initObserver()
                initHeadsetObserver()
                checkSongValid(false)

                viewModel.isShowMemberLimitTag().value = isMemberLimitD()

                UmengLogger.instance.logEvent("sing","enter_songdownload")

                //上传进入数据
                AppLog.logEvent("resource_preview","page_show", hashMapOf("is_member" to (if (AccountManager.instance.isMember()) "1" else "0") ,"song_id" to "${viewModel.song.id}").apply {
                    putAll(mRefer)
                })

                // Posted on the view model's handler, so the HQ guide check runs 2000 ms after
                // setup.
                viewModel.mainHandler.postDelayed({
                    // 自动提示HQ歌曲功能
                    checkShowHQGuide()
                }, 2000)

                checkGuide()
                viewModel.getSongVocalLyricMark()

                if (!isFirstSing) {
                    viewModel.requestCommonDialog()
                }


            }

        }
    }

    /**
     * The key is written on the first call whatever the result, so only that first call can return
     * true. It returns true only for a new install by UDID that has not been updated since
     * install.
     */
    private fun isFirstSing():Boolean{
        val hasLiteVersionType = StoragePrefs.newDevicePrefs.contains("lite_version_type")
        if (!hasLiteVersionType) {
            StoragePrefs.newDevicePrefs.edit().putBoolean("lite_version_type", true).apply()
        }
        // For example, a fresh install calling this twice gets true and then false, because the
        // key now exists.
        val firstSing = ServerConfig.isNewInstallByUdid() && !ServerConfig.isUpdatedSinceInstall() && !hasLiteVersionType
        return firstSing
    }

    /**
     * This check, unlike isFirstSing, never writes its key. It also needs the canary flag to equal
     * 1, and a null canary makes the comparison false.
     */
    private fun isFirstSingHideVideoRec(): Boolean{
        val firstSingHideVideoRec = if (StoragePrefs.newDevicePrefs.contains("first_sing_hide_video_rec")) {
            true
        } else {
            false
        }
        val  needHideVideoRecFirstSing = ServerConfig.isNewInstallByUdid() && ClientConfigManager.clientConfig.canary?.firstSingHideVideoRec == 1 && !firstSingHideVideoRec
        return  needHideVideoRecFirstSing
    }
}
