package com.telmezo.android.renvolix.section.song.load

import android.os.Bundle
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.SongGuide
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.data.bean.SongInvite
import com.telmezo.android.renvolix.databinding.ActivitySongLoadBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadChorusBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadLoungeBinding
import com.telmezo.android.renvolix.databinding.LayoutSongLoadChorusContaienrBinding
import com.telmezo.android.renvolix.databinding.ViewstubVipHqGuideBinding
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.experiment.ExperimentQuotaManager
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingViewModel
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setHtmlText
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import ads.AdDelegate
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.Disposable

// This file holds the opening part of SongLoadFragment: its factory and constants, the
// state fields, and the header and banner-ad loading logic. The other parts of the class
// are in separate files. Members used here but declared in those parts:
//   private fun checkShowTeachSingMv(info: SongInfo): Boolean
//   private fun getLyricAdapter(): SongLoadAdapter
//   internal fun getSingViewModel(): SingViewModel
//   internal fun getViewModel(): SongLoadViewModel
//   private fun hqGuideRunnableLambda(fragment: SongLoadFragment)
//   private fun joinRoom(roominfo: RoomInfo)
//   private fun loadAdBanner()
//   private inner class BannerAdListener : AdCallback<Ad>
class SongLoadFragment : KaraFragment<ActivitySongLoadBinding>(),
    SongLoadAdapter.TeachSingClickListener {
    companion object {

        const val TYPE_LYRIC_MARK_DATA_SPLIT = ","
        const val TYPE_LYRIC_SING_EMPTY_ = " "
        const val TYPE_LYRIC_SING_EMPTY = "empty"
        const val TYPE_LYRIC_SING_H = "H"
        const val TYPE_LYRIC_SING_T = "T"
        const val TYPE_LYRIC_SING_HT = "HT"

        const val TYPE_SING_CHORUS = 1
        const val TYPE_SING_KTV = 2
        const val TYPE_SING_SOLO = 0

        const val CHORUS_SING_NONE = 0
        const val CHORUS_SING_RED = 1
        const val CHORUS_SING_BLUE = 2
        const val CHORUS_SING_AUTO = 3

        const val CHORUS_AUTO_SELECTED_MINE = 0
        const val CHORUS_AUTO_SELECTED_OUR = 1

        const val FROM_SONGLOAD_MARK = "FROM_SONGLOAD_MARK"


        /**
         * The bundle is passed as fragment arguments so the values are restored when the system
         * recreates the fragment.
         */
        fun newInstance(bundle: Bundle): SongLoadFragment {
            val fragment = SongLoadFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mViewStubContainerBinding: LayoutSongLoadChorusContaienrBinding? = null
    private var mViewStubLoungerBinding: ItemSongLoadLoungeBinding? = null
    private var mViewStubChorusBinding: ItemSongLoadChorusBinding? = null
    private var mViewStubHqGuideBinding: ViewstubVipHqGuideBinding? = null

    private var songInfo: SongInfo? = null
    private var color_white: Int? = null
    private var color_whiteA50: Int? = null
    private var color_whiteA20: Int? = null
    private var color_37D7A6: Int? = null
    private var color_F36CFF: Int? = null
    private var color_4BBDFE: Int? = null
    private var isShowClipGuide: Boolean = false

    private var listener: BannerAdListener? = null
    private var adWrapper: AdDelegate? = null
    private var isFirstAd: Boolean = false

    private var songInfoDisposable: Disposable? = null

    private val viewModel: SongLoadViewModel by viewModels()

    private val billingVM: BillingViewModel by activityViewModels()

    private var mRefer = HashMap<String, String>()
    private var feedbackPopupWindow: PopupWindow? = null
    private var loginInDialog: AlertDialog? = null

    private val lyricAdapter: SongLoadAdapter by lazy {
        SongLoadAdapter(this)
    }

    private val singViewModel: SingViewModel by activityViewModels()
    private var headsetDisposable: Disposable? = null
    private var isFirstSing: Boolean = false

    private var initedChorusResource = false

    private var noVocal = true
    private val aVocal: MutableList<Int> = ArrayList()
    private val cVocal: MutableList<Int> = ArrayList()
    private val acVocal: MutableList<Int> = ArrayList()

    // HQ Guide View
    private var isShowHQGuide: Boolean = false
    private var adsLooper: Runnable? = null
    private val hqGuideRunnable = Runnable { hqGuideRunnableLambda(this) }

    private fun checkGuide() {
        // The early-song hint is only for non-members.
        if (viewModel.song.isEarlySong && !AccountManager.instance.isMember()) {
            val earlyEnter =
                ExperimentQuotaManager.instance.getTimesByKey("early_song_times")
            // A null quota counts as 0, so no toast is shown.
            if ((earlyEnter ?: 0) > 0) {
                val limitTime =
                    viewModel.song.earlyLeft / 86400 + 1
                val hint: String = String.format(
                    getString(R.string.SeekSong_Message_Limited),
                    limitTime.toString()
                )
                toastMessageFragmentDefault(
                    this,
                    hint
                )
            }
        }
    }

    /**
     * 根据单人模式，决定是否显示 clip信息
     */
    private fun checkHeaderView() {
        when (viewModel.mSingType.value) {
            //独唱
            TYPE_SING_SOLO -> {
                val layoutHeaderSolo = mViewBinding.songLoadHeaderSolo
                layoutHeaderSolo.setVisible()
                // The solo header is made visible above, then hidden again unless the clip hint
                // applies.
                if (viewModel.showClipEnoughHint) {
                    mViewBinding.songLoadHeaderSolo.setVisible()
                    mViewBinding.songLoadHeaderSolo.updateForType(2)
                } else {
                    mViewBinding.songLoadHeaderSolo.setGone()
                }
                //隐藏 和声聚会
                mViewStubLoungerBinding?.layoutLoungeContainer?.setGone()
            }
            //和声聚会
            TYPE_SING_KTV -> {
                val layoutHeaderSolo = mViewBinding.songLoadHeaderSolo
                layoutHeaderSolo.setGone()
                mViewStubLoungerBinding?.layoutLoungeContainer?.setVisible()
                val roomInfo = songInfo?.roomFeed?.data?.room
                if (roomInfo != null) {
                    val currentProgress = viewModel.currentProgress.value ?: 0
                    // The lounge row is only shown at progress 99 or above. Below that, its
                    // visibility is left unchanged.
                    if (currentProgress >= 99f) {
                        mViewStubLoungerBinding?.layoutLounge?.setVisible()
                        // The first friend's avatar is preferred, with the owner's as the
                        // fallback. A missing user passes null to the image loader.
                        val user = roomInfo.friends?.firstOrNull() ?: roomInfo.owner
                        mViewStubLoungerBinding?.songLoadLoungeCover?.loadStaticImageWithDefaults(
                            user?.avatarUrl?.firstValidUrl
                        )
                        mViewStubLoungerBinding?.songLoadLoungeTitle?.setHtmlText(
                            songInfo?.roomFeed?.tips ?: getString(R.string.Sing_KTVRoom_RoomNotice)
                        )
                        // Without an activity this returns before the click listeners are
                        // attached.
                        val activity = context?.findActivity() ?: return
                        mViewStubLoungerBinding?.songLoadLoungeJoin?.setOnClickListener {
                            joinRoom(roomInfo)
                        }
                        mViewStubLoungerBinding?.layoutLounge?.setOnClickListener {
                            // A tap anywhere on the row is routed through the join button, so
                            // there is a single join handler.
                            mViewStubLoungerBinding?.songLoadLoungeJoin?.performClick()
                        }
                    }
                } else {
                    mViewStubLoungerBinding?.layoutLounge?.setGone()
                }
            }
            else -> {
                val layoutHeaderSolo = mViewBinding.songLoadHeaderSolo
                layoutHeaderSolo.setGone()
                mViewStubLoungerBinding?.layoutLoungeContainer?.setGone()
            }
        }
    }

    private fun checkInsertHeader(
        songInfo: SongInfo?
    ) {
        songInfo ?: return
        // Headers are kept only in solo mode, with lyrics loaded and recordMode 0. Any other state
        // removes both header types.
        if (viewModel.singSolo() && viewModel.mLyricData.value != null && singViewModel.recordMode.value == 0
        ) {
            if (checkShowTeachSingMv(songInfo)) {
                //插入教唱歌词
                val topTypeList = lyricAdapter.typeList
                // The type check stops a repeated call from adding a second header, and
                // headerCount is raised only when one is actually added.
                if (!topTypeList.contains(SongLoadAdapter.TYPE_TEACH_SING_MV)) {
                    lyricAdapter.headerCount = lyricAdapter.headerCount + 1
                    val songGuide = SongGuide(
                        semiGuide = songInfo.guideInfo!!,
                        aud = songInfo.auditionMv,
                        viewModel.mLyricData.value?.firstLineTime ?: 0L
                    )
                    lyricAdapter.addElements(
                        songGuide,
                        SongLoadAdapter.TYPE_TEACH_SING_MV,
                        0
                    )
                    lyricAdapter.notifyDataSetChanged()
                    SingLogger.logGuideShow(songInfo.guideMv)
                    SingLogger.logAuditionShow(songInfo.auditionMv)
                    // Return only after a fresh teach-MV insert. If that header is already in the
                    // list, the flow goes on to the invite check.
                    return
                }
            }
            if (songInfo.semiMv != null && singViewModel.recordMode.value != 1) {
                //插入邀唱
                val topTypeList = lyricAdapter.typeList
                if (!topTypeList.contains(SongLoadAdapter.TYPE_CHORUS_INVITE)) {
                    lyricAdapter.headerCount = lyricAdapter.headerCount + 1
                    val songInvite = SongInvite(
                        semiInvite = songInfo.semiMv!!,
                        aud = songInfo.auditionMv,
                        firstLineTime = viewModel.mLyricData.value?.firstLineTime ?: 0L
                    )
                    lyricAdapter.addElements(
                        songInvite,
                        SongLoadAdapter.TYPE_CHORUS_INVITE,
                        0
                    )
                    lyricAdapter.notifyDataSetChanged()
                    // mRefer is passed along with the invite-show log.
                    SingLogger.logInviteShow(songInfo.guideMv, mRefer)
                    SingLogger.logAuditionShow(songInfo.auditionMv)
                }
            }
        } else {
            // headerCount is reset before removal. indexOf gives -1 when a type is absent, and
            // removeData's result decides whether the list is refreshed.
            lyricAdapter.headerCount = 0
            val topTypeList = lyricAdapter.typeList
            val teachIndex =
                topTypeList.indexOf(SongLoadAdapter.TYPE_TEACH_SING_MV)
            val removeTeachMv = lyricAdapter.removeData(teachIndex)
            // typeList is read again because the first removal may have shifted the indexes.
            val inviteIndex =
                lyricAdapter.typeList.indexOf(SongLoadAdapter.TYPE_CHORUS_INVITE)
            val removeChorusInvite = lyricAdapter.removeData(inviteIndex)
            if (removeTeachMv || removeChorusInvite) {
                lyricAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun checkListObserverMove() {
        // List move observation is on only for chorus in auto side selection. Every other mode
        // turns it off.
        if (viewModel.singChorus() && viewModel.mChorusSingType.value == CHORUS_SING_AUTO) {
            mViewBinding.songLyricRv.openObservedMove(true)
        } else {
            mViewBinding.songLyricRv.openObservedMove(false)
        }
    }

    private fun checkLoadAd() {
        //进入歌词界面
        viewModel.enterLoadTimeStamp = System.currentTimeMillis()
        val isMember = AccountManager.instance.isMember()
        // A banner is loaded only for non-members, when the config has a banner and the
        // first-recharge guide is not showing. Otherwise the ad container is hidden.
        if (!(isMember || ClientConfigManager.xConfig.ad?.banner == null ||
                    mViewBinding.firstRechargeGuide.isVisible())
        ) {
            loadAdBanner()
        } else {
            mViewBinding.adHolderContainer.setGone()
        }
    }

}
