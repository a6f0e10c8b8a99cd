/*
 * Runs the song-loading screen between choosing a song and starting to sing. It checks and
 * downloads the song's resources, shows a one-time HQ guide, and turns the user's solo, clip or
 * chorus choices into fields on the shared song object. Choices flow from the lyric adapter's
 * selections and the screen view model's chorus sing type into the song, then into the sing view
 * model. continueGoToSing does the hand-off: it runs login, membership and reward gates, then
 * checkLyricData and convertClipData, and finally sets singFlowStatus to 1; sing type 2 instead
 * creates an online KTV room.
 */
package com.telmezo.android.renvolix.section.song.load

import android.graphics.drawable.Drawable
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.CreateRoom
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.databinding.ActivitySongLoadBinding
import com.telmezo.android.renvolix.databinding.LayoutSongLoadChorusContaienrBinding
import com.telmezo.android.renvolix.databinding.ViewstubVipHqGuideBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingMode
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastFragmentMessage
import com.telmezo.basic.utils.FileUtils
import com.telmezo.basic.view.lyric.LyricVocal
import java.io.File
import java.util.LinkedList

/**
 * The lyric adapter is built with this fragment as its TeachSingClickListener, so adapter clicks
 * call back here.
 */
class SongLoadFragment : KaraFragment<ActivitySongLoadBinding>(), SongLoadAdapter.TeachSingClickListener {

    /**
     * Scoped to this fragment through viewModels, so it lives as long as the fragment and not the
     * activity.
     */
    private val billingVM by viewModels<BillingViewModel>()

    /**
     * Built on first use; it holds the user's chorus line selections, which checkLyricData turns
     * into a mark string.
     */
    private val lyricAdapter by lazy { SongLoadAdapter(this) }

    /**
     * View stub bindings; each stays null until its stub is inflated.
     */
    private var mViewStubContainerBinding: LayoutSongLoadChorusContaienrBinding? = null
    private var mViewStubHqGuideBinding: ViewstubVipHqGuideBinding? = null

    /**
     * Referral parameters handed to the sing view model as recordRefer when singing starts.
     */
    private var mRefer = hashMapOf<String, String>()
    /**
     * Set by checkLyricVocal. When true, checkLyricData reads only the user's own line selections
     * and ignores the chorus sing type.
     */
    private var noVocal = false
    /**
     * Empty read-only lists passed to processMarkData for the chorus modes that do not use a user
     * selection.
     */
    private val aVocal: List<Int> = ArrayList()
    private val acVocal: List<Int> = ArrayList()

    /**
     * While true, the HQ guide is not shown.
     */
    private var isFirstSing = false

    /**
     * The HQ guide is only considered while this is false.
     */
    private var isShowClipGuide = false
    private var isShowHQGuide = false

    /**
     * checkShowHQGuide posts this with a 3000 ms delay so the guide hides itself.
     */
    private val hqGuideRunnable = Runnable { hideHQGuide() }

    /**
     * Decides how the song will be sung and writes the result into the shared song: vocalType 0
     * for solo or 1 for chorus, plus the lyric part, the mark and the LYRIC_MODE extra. The sing
     * mode is first reset to NORMAL and switches to CUT only for a partial clip. For example, solo
     * with clips where isClipFullSong is false gives CUT and segmentType 1. It returns false only
     * for a no-vocal chorus with no lines selected; every other path returns true.
     */
    private fun checkLyricData(): Boolean {
        getSingViewModel().singMode.value = SingMode.NORMAL
        if (getViewModel().singSolo()) {
            getViewModel().song.vocalType = 0
            when {
                getViewModel().singClips() -> {
                    val clipFullSong = getViewModel().isClipFullSong()
                    if (clipFullSong) {
                        AppLog.logLabelEvent("sing", "click_solo_sing_full")
                    } else {
                        getSingViewModel().singMode.value = SingMode.CUT
                        getViewModel().song.segmentType = 1
                        UmengLogger.logUmengLabel("sing", "click_solo_clips")
                    }
                }
                else -> {
                    UmengLogger.logUmengLabel("sing", "click_solo_sing")
                }
            }
            return true
        } else {
            // Assigned only in the sing type 3 branch.
            var markData: String
            getViewModel().song.vocalType = 1
            getViewModel().song.songOwner = AccountManager.currentUser
            // Default part is H; only sing type 2 changes it to T.
            getViewModel().song.vocalLyricPart = "H"
            if (noVocal) {
                val chorusMineLyric = lyricAdapter.chorusMineLyric
                val chorusOurLyric = lyricAdapter.chorusOurLyric
                // Logging separates mine-only, ours-only and both, but the mark is always built
                // from both lists.
                if (chorusMineLyric.isNotEmpty() || chorusOurLyric.isNotEmpty()) {
                    UmengLogger.logUmengLabel("sing", "click_chorus_optional_sing")
                    if (chorusMineLyric.isNotEmpty() && chorusOurLyric.isEmpty()) {
                        UmengLogger.logUmengLabel("sing", "click_mylyric")
                    } else if (chorusOurLyric.isNotEmpty() && chorusMineLyric.isEmpty()) {
                        UmengLogger.logUmengLabel("sing", "click_lyric")
                    } else if (chorusMineLyric.isNotEmpty() && chorusOurLyric.isNotEmpty()) {
                        UmengLogger.logUmengLabel("sing", "click_lyricdouble")
                    }
                    getViewModel().song.vocalLyricMark =
                            processMarkData(lyricAdapter.chorusMineLyric, lyricAdapter.chorusOurLyric)
                    getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "HT"
                    return true
                }
                return false
            } else {
                val res = getViewModel().mChorusSingType.value
                // Any value other than 1, 2 or 3, including null, leaves the mark and LYRIC_MODE
                // untouched and still returns true.
                when (res) {
                    3 -> {
                        UmengLogger.logUmengLabel("sing", "click_chorus_optional_sing")
                        // With nothing selected, the mark falls back to the empty default lists
                        // and LYRIC_MODE becomes "empty" instead of "HT".
                        if (lyricAdapter.chorusMineLyric.isEmpty() && lyricAdapter.chorusOurLyric.isEmpty()) {
                            UmengLogger.logUmengLabel("sing", "click_chorus_lyricnone")
                            getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "empty"
                            markData = processMarkData(aVocal, acVocal)
                        } else {
                            val chorusMineLyric = lyricAdapter.chorusMineLyric
                            val chorusOurLyric = lyricAdapter.chorusOurLyric
                            when {
                                chorusMineLyric.isNotEmpty() && chorusOurLyric.isEmpty() -> {
                                    UmengLogger.logUmengLabel("sing", "click_chorus_mylyric")
                                }

                                chorusOurLyric.isNotEmpty() && chorusMineLyric.isEmpty() -> {
                                    UmengLogger.logUmengLabel("sing", "click_chorus_lyric")
                                }

                                chorusMineLyric.isNotEmpty() && chorusOurLyric.isNotEmpty() -> {
                                    UmengLogger.logUmengLabel("sing", "click_chorus_lyricdouble")
                                }
                            }

                            getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "HT"
                            markData = processMarkData(chorusMineLyric, chorusOurLyric)
                        }
                        getViewModel().song.vocalLyricMark = markData
                    }
                    2 -> {
                        getViewModel().song.vocalLyricPart = "T"
                        UmengLogger.logUmengLabel("sing", "click_chorus_blue_sing")
                        getViewModel().song.vocalLyricMark =
                                processMarkData(aVocal, acVocal)
                        getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "T"
                    }
                    1 -> {
                        UmengLogger.logUmengLabel("sing", "click_chorus_red_sing")
                        getViewModel().song.vocalLyricMark =
                                processMarkData(aVocal, acVocal)
                        getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "H"
                    }
                }

                return true
            }
        }
    }

    /**
     * Sets up the chorus from the lyric's vocal info. A lyric with original vocals selects sing
     * type 1. A null lyric, or one flagged isNoVocal, selects type 3 and hides the chorus mode
     * picker. The local flag is copied to the field only at the end.
     */
    private fun checkLyricVocal(lyricVocal: LyricVocal?) {

        var noVocal = true
        when {
            lyricVocal != null && !lyricVocal.isNoVocal -> {
                getViewModel().mChorusSingType.postValue(1)
                noVocal = false
            }
            // 歌词无原唱人声时，隐藏合唱条件选择视图
            else -> {
                // The ? operator skips this while the container binding is still null.
                mViewStubContainerBinding?.chorusSelectBottomMode?.setGone()
                getViewModel().mChorusSingType.postValue(3)
            }
        }
        this.noVocal = noVocal
    }

    /**
     * 检查是否展示HQ Guide
     */
    private fun checkShowHQGuide() {
        // 1. 非会员
        // 2. 目标混音类型不是HQ
        // 3. 未展示片段引导
        // 4. hq==1
        // 5. 未受会员限制
        // 6. 不是第一次演唱
        // 7. 没显示过，且配置未关闭
        val accountManager = AccountManager
        // Every condition must hold. For example, a member, or a song already aimed at HQ
        // (aimMixType 1), never sees the guide.
        if (!accountManager.isMember
                && getViewModel().song.aimMixType != 1
                && !isShowClipGuide
                && getViewModel().song.isHq == 1
                && !isMemberLimit() && !isFirstSing) {
            // The preference defaults to true and is set to false as soon as the guide shows, so
            // the guide appears at most once while that stored value remains.
            if (StoragePrefs.getDefaultPrefs().getBoolean("song_load_first_show_hq", true)
                    && !ServerConfig.isHqGuideDisabled()) {
                isShowHQGuide = true
                StoragePrefs.getDefaultPrefs().edit {
                    putBoolean("song_load_first_show_hq", false)
                }
                // A ViewStub's parent becomes null once it is inflated, so the stub is inflated
                // and bound only the first time; later calls reuse the stored binding.
                if (mViewBinding.hqGuideStub.parent != null) {
                    mViewStubHqGuideBinding = ViewstubVipHqGuideBinding.bind(mViewBinding.hqGuideStub.inflate())
                }
                mViewStubHqGuideBinding?.singLoadHqGuide?.setVisible()
                mViewStubHqGuideBinding?.singLoadHqGuide?.setOnClickListener {
                    hideHQGuide()
                }
                // The guide closes on its own after 3000 ms, or earlier when tapped through the
                // click listener above.
                getViewModel().mainHandler.postDelayed(hqGuideRunnable, 3000)
            }
        }
    }

    /**
     * True only when guide info exists, its display_type is 1 and it has a guide MV.
     */
    private fun checkShowTeachSingMv(song: SongInfo): Boolean {
        // 是否展示教唱视频
        return song.guideInfo != null && song.guideInfo?.display_type == 1 && song.guideInfo?.guideMv != null
    }

    /**
     * Shows the downloading hint and load status 1 before any work starts. With reload it calls
     * startDownload directly; otherwise it logs the check start and calls checkSongStart.
     */
    private fun checkSongValid(reload: Boolean = false) {
        mViewBinding.loadingHintText.text = getString(R.string.sing_text_downloading_resource)
        mViewBinding.songLoadStatusBtn.setLoadStatus(1)
        if (reload) {
            getViewModel().startDownload()
        } else {
            SingLogger.onCheckSongStart(getViewModel().song.id.toString())
            getViewModel().checkSongStart()
        }
    }

    /**
     * Replaces both selection lists with new empty ones and redraws every row, so a later
     * checkLyricData sees no user selection.
     */
    private fun clearCacheLyricMark() {
        AppLog.logLabelEvent("sing", "click_reselect")
        lyricAdapter.mineSelectLyrics = LinkedList()
        lyricAdapter.ourSelectLyrics = LinkedList()
        lyricAdapter.notifyDataSetChanged()
    }

    /**
     * Hands off to singing through gates checked in order. For HQ (aimMixType 1) the user must be
     * logged in. They must also be a member, have a free song, have an HQ reward source, hold a
     * valid single purchase or have an "hq" ad reward. If none applies, the VIP page opens and
     * nothing else runs. Sing type 2 goes to the online KTV branch. Every other type builds the
     * vocal and clip data and passes member-limit checks before singFlowStatus is set to 1.
     */
    private fun continueGoToSing() {
        if (getViewModel().song.aimMixType == 1) {
            if (!AccountManager.isLogin) {
                showLoginAlertDialog()
                return
            }
            // An hqRewardFrom of -1 counts as no reward source.
            if (!AccountManager.isMember && getViewModel().song.isFree != 1
                    && getViewModel().song.hqRewardFrom == -1
                    && !getViewModel().song.isSingleBoughtValidity
                    && !AdManager.isRewarded("hq")) {
                activity?.let {
                    AccountManager.openVipPage(it, "highQuality", source = "resource_preview")
                }
                return
            }
        }
        if (getViewModel().mSingType.value != 2) {
            // checkLyricData writes the vocal mark and lyric part into the song, so it runs before
            // anything that posts or logs them.
            if (checkLyricData()) {
                convertClipData()
                if (getViewModel().singSolo()) {
                    // Solo applies the member-limit gate only when recordMode is 1; chorus applies
                    // it whatever the record mode.
                    if (getSingViewModel().recordMode.value == 1 && isMemberLimit()
                            && !AdManager.isRewarded("member_limit_complete")) {
                        showMemberLimitVipDialog(NewUserBenefitManager.isNewVipDialogStyle())
                        return
                    }
                } else if (getViewModel().singChorus()) {
                    if (isMemberLimit() && !AdManager.isRewarded("member_limit_complete")) {
                        showMemberLimitVipDialog(NewUserBenefitManager.isNewVipDialogStyle())
                        return
                    }
                    getViewModel().postSongVocalLyricMark()
                }
                // An extra check for member-limited songs; if checkMemberLimit returns true, the
                // hand-off stops here.
                if (!AccountManager.isMember && getViewModel().song.isMemberLimitSong()) {
                    if (NewUserBenefitManager.checkMemberLimit(requireContext(), getViewModel().song, "song_load")) {
                        return
                    }
                }
                // Logged only after every gate passes, so the event carries the values
                // checkLyricData wrote.
                val map = hashMapOf<String, String>()
                map["vocal_type"] = getViewModel().song.vocalType.toString()
                map["vocal_lyric_part"] = getViewModel().song.vocalLyricPart.toString()
                map["vocalLyricMark"] = getViewModel().song.vocalLyricMark.toString()
                AppLog.recordEvent("sing", "click_enter_sing", getViewModel().song.id.toString(), map)
                // The loading origin and referral map are set before the status change to 1.
                getSingViewModel().isFromLoading = true
                getSingViewModel().recordRefer = mRefer
                getSingViewModel().singFlowStatus.value = 1
                if (getSingViewModel().isPriorReward && !AccountManager.isMember && getViewModel().song.isFree != 1) {
                    AccountManager.setVipFrom("song_early")
                }
            } else {
                // Reached only when checkLyricData returns false, which means a chorus without
                // original vocals and no lines selected.
                AppLog.logValueEvent("sing", "click_enter_sing_error", getViewModel().song.id.toString())
                toastFragmentMessage(getString(2131892971))
            }
            return
        }
        // 在线KTV：创建房间并进入
        activity?.let { fragmentActivity ->
            if (!AccountManager.isLogin) {
                val map = hashMapOf("from_action_local" to "click_ktv_sing")
                LoginActivity.start(fragmentActivity, "sing_ktv", map,
                        showBack = true, isTransparent = false,
                        finishAfterLogin = true, showGuide = false)
                return
            }
            AppLog.logEvent("sing", "click_create_online_ktv",
                    hashMapOf("is_hq" to getViewModel().song.aimMixType.toString()))
            if (isMemberLimit()) {
                activity?.let {
                    AccountManager.openVipPage(it, "limited_member", source = "resource_preview",
                            params = hashMapOf("song_id" to getViewModel().song.id.toString()))
                }
            } else {
                val room = CreateRoom(
                        ServerConfig.getDefaultRoomName(),
                        getString(2131892889),
                        getString(2131892890),
                        3,
                        "https://cdn.karaoke-app.example/asset/image/ktv_bg_default@3x.png",
                        true,
                        0,
                        AccountManager.currentUser?.avatarUrl?.firstValidUrl,
                        emptyList()
                )
                // apply changes the view model's own song object, so autoPlayInLiveRoom stays set
                // on it afterwards.
                val song = getViewModel().song.apply {
                    autoPlayInLiveRoom = true
                }
                LiveRoomActivity.start(fragmentActivity, room, song = song)
            }
        }
    }

    /**
     * For a partial clip, copies the clip range into the sing view model. Otherwise, including a
     * clip that covers the full song, every range field resets to zero and isSelectLastLyric to
     * false. The log always records the screen view model's raw clip values, not the reset ones.
     */
    private fun convertClipData() {
        val singClips = getViewModel().singClips()
        if (singClips && !getViewModel().isClipFullSong()) {
            UmengLogger.logUmengLabel("sing", "click_fragment_sing")
            getSingViewModel().resourceClipStartPosition = getViewModel().clipStartPosition
            getSingViewModel().resourceClipEndPosition = getViewModel().clipEndPosition
            getSingViewModel().resourceClipStartTime = getViewModel().clipStartTime
            getSingViewModel().resourceClipEndTime = getViewModel().clipEndTime
            // Falls back to false when no lyric data is loaded.
            getSingViewModel().isSelectLastLyric = getViewModel().mLyricData.value
                    ?.isSelectedLast(getViewModel().clipStartPosition, getViewModel().clipEndPosition)
                    ?: false
        } else {
            getSingViewModel().resourceClipStartPosition = 0
            getSingViewModel().resourceClipEndPosition = 0
            getSingViewModel().resourceClipStartTime = 0L
            getSingViewModel().resourceClipEndTime = 0L
            getSingViewModel().isSelectLastLyric = false
        }
        val map = hashMapOf<String, String>()
        map["clipStartPosition"] = getViewModel().clipStartPosition.toString()
        map["clipStartTime"] = getViewModel().clipStartTime.toString()
        map["clipEndPosition"] = getViewModel().clipEndPosition.toString()
        map["clipEndTime"] = getViewModel().clipEndTime.toString()
        map["isSelectLastLyric"] = getSingViewModel().isSelectLastLyric.toString()
        AppLog.logEvent("song_load", "clip_ready_sing_data", map)
    }

    /**
     * Joins the items with commas and adds none after the last item. For example, ["2","5","7"]
     * gives "2,5,7", a single item gives that item alone, and an empty list gives no characters.
     */
    private fun convertMarkDataToString(markData: List<String>): String {
        val strBuilder = StringBuilder()
        for (index in markData.indices) {
            strBuilder.append(markData[index])
            if (index != markData.size - 1) {
                strBuilder.append(",")
            }
        }
        return strBuilder.toString()
    }

    /**
     * Makes sure the sing score directory exists and returns its path; mkdirs runs only when
     * FileUtils reports the path missing. Without an attached context, nothing is created and an
     * empty string is returned.
     */
    private fun createDir(): String {
        context?.let {
            val filePath = StoragePaths.getSingScorePath()
            val dirFile = File(filePath)
            if (!FileUtils.hasFile(filePath)) {
                dirFile.mkdirs()
            }
            return filePath
        }
        return ""
    }

    /**
     * 合成结果mp4的输出路径
     */
    private fun getSenyongFinalOutputMp4Path(type: Int): String =
            "${createDir()}/${getViewModel()
                .song
                .id}_${type}_final.mp4"


    /**
     * Sets the drawable's bounds to its intrinsic size and returns the same instance; a null input
     * returns null.
     */
    private fun getCompatDrawable(res: Drawable?) = res?.also {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
    }

    /**
     * Picks a downloaded version of the current song for KTV. It returns null for an early song or
     * when no version is downloaded. Members, holders of a single purchase and free songs try HQ
     * first. If HQ is missing or the user is not eligible, the normal resource is checked instead.
     * Except for early songs, this overwrites aimMixType, downloadHq and localMixType to match the
     * last version checked.
     */
    private fun getCurrentKtvSong(): Song? {
        val song = getViewModel().song
        if (song.isEarlySong) {
            return null
        }
        // 优先使用HQ资源，未就绪时回退到普通资源
        var downloaded = false
        if (AccountManager.isMember || song.isSingleBoughtValidity || song.isFreeSong()) {
            song.aimMixType = 1
            song.downloadHq = 1
            song.localMixType = 1
            downloaded = SingDownloader.getInstance(App.getContext()).isSongDownloaded(song)
        }
        // Example: a member whose HQ file is missing ends with all three fields set to 0 and gets
        // the song only if the normal file exists.
        if (!downloaded) {
            song.aimMixType = 0
            song.downloadHq = 0
            song.localMixType = 0
            downloaded = SingDownloader.getInstance(App.getContext()).isSongDownloaded(song)
        }
        return if (downloaded) song else null
    }
}
