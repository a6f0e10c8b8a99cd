/*
 * Drives the screen shown before singing a loaded song. It reads launch arguments into a referral
 * map and the sing type, inflates the chorus view stubs once, and ties their clicks to chorus
 * choices in SongLoadViewModel. It also copies the headset plug state into that view model and
 * sets up the draggable lyric list. goToSing clears earlier output files, may route through the
 * early-song dialog, then calls continueGoToSing. State is split between this fragment's own view
 * model and a SingViewModel shared with other fragments of the same activity.
 */
package com.telmezo.android.renvolix.section.song.load

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ActivitySongLoadBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadChorusBinding
import com.telmezo.android.renvolix.databinding.LayoutSongLoadChorusContaienrBinding
import com.telmezo.android.renvolix.databinding.ViewstubVipHqGuideBinding
import com.telmezo.android.renvolix.dialog.showEarlySongDialog
import com.telmezo.android.renvolix.section.singnew.SingViewModel
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import com.telmezo.basic.utils.FileUtils
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers

class SongLoadFragment : KaraFragment<ActivitySongLoadBinding>(), SongLoadAdapter.TeachSingClickListener {

    private val viewModel by viewModels<SongLoadViewModel>()
    private val singViewModel by activityViewModels<SingViewModel>()

    /**
     * The three stub bindings stay null until their ViewStub is inflated, so every use goes
     * through a safe call.
     */
    private var mViewStubHqGuideBinding: ViewstubVipHqGuideBinding? = null
    private var mViewStubChorusBinding: ItemSongLoadChorusBinding? = null
    private var mViewStubContainerBinding: LayoutSongLoadChorusContaienrBinding? = null
    /**
     * Makes initChorusResource run only once, so click listeners are not set again and
     * notifyUpdate is not repeated.
     */
    private var initedChorusResource = false

    /**
     * Kept as one instance because removeCallbacks only cancels a runnable that is the same object
     * as the one posted.
     */
    private val hqGuideRunnable = Runnable { hideHQGuide() }

    private var headsetDisposable: Disposable? = null

    /**
     * Lets hideHQGuide do nothing when the guide is not showing, so repeated calls are harmless.
     */
    private var isShowHQGuide = false

    private var mRefer: HashMap<String, String> = hashMapOf()

    private fun goToSing() {
        // Starts the deletes of output files 0 and 1 in a coroutine and does not wait for them, so
        // the steps below run alongside them.
        launchCoroutine {
            if (viewModel.song.isSenyouSong) {
                FileUtils.deleteFile(getSenyongFinalOutputMp4Path(0))
                FileUtils.deleteFile(getSenyongFinalOutputMp4Path(1))
            }
        }
        // The preference is written once; later calls see the flag already set and skip the write.
        if (isFirstSingHideVideoRec()) {
            StoragePrefs.getNewDevicePrefs().edit().putBoolean("first_sing_hide_video_rec", true).apply()
        }
        // Non-members singing an early-access song in these modes go through the early taste dialog first
        if (viewModel.song.isEarlySong && !singViewModel.hasEarlyExperience() && !AccountManager.instance.isMember()) {
            val recordMode = singViewModel.recordMode.value
            val singType = viewModel.mSingType.value
            // For example, recordMode 1 with any sing type, or sing type 2 in any record mode,
            // shows the dialog. Any other pair falls through and goes straight to
            // continueGoToSing.
            if (recordMode == 1 || singType == 2) {
                context?.also { context ->
                    showEarlySongDialog(
                        song = viewModel.song,
                        context = context,
                        fromStage = "early_taste",
                        fromModule = "ktv",
                        listener = EarlyTasteListener(context, this@SongLoadFragment),
                        continueListener = {
                            singViewModel.priorReward = true
                            continueGoToSing()
                        }
                    )
                }
                // Returning here stops continueGoToSing and the log below. The dialog's continue
                // listener sets priorReward and then resumes the flow itself.
                return
            }
        }

        continueGoToSing()

        // Runs only on the direct path, not when the early dialog took over.
        Logger2.tag("hnl_test").log("""goToSing:
                    |music:${viewModel.song.localMusicPath},
                    |lyric:${viewModel.song.localLyricPath},
                    |second:
                    |music:${viewModel.song.localSecondMusicPath},
                    |lyric:${viewModel.song.localSecondLyricPath}
                    |""".trimMargin())
    }

    private fun hideHQGuide() {
        if (isShowHQGuide) {
            mViewStubHqGuideBinding?.singLoadHqGuide?.setGone()
            viewModel.mainHandler.removeCallbacks(hqGuideRunnable)
            isShowHQGuide = false
        }
    }

    private fun initArgs() {
        try {
            this.arguments?.run {
                // If "EXTRA" holds something that is not a HashMap, the safe cast gives null and
                // !! throws. The catch below then closes the activity.
                if (containsKey("EXTRA")) {
                    mRefer = (getSerializable("EXTRA") as? HashMap<String, String>)!!
                }
                // The marker is added even when no "EXTRA" map was passed.
                mRefer.put("FROM_SONGLOAD_MARK", "1")

                // Uses sing type 0 when the bundle has no "sing_type".
                viewModel.mSingType.value = getInt("sing_type", 0)
            }
        } catch (e: Throwable) {
            // Any failure while reading arguments ends the host activity rather than showing the
            // screen with partial state.
            activity?.finish()
        }
    }

    private fun initChorusResource() {
        if (initedChorusResource) return
        initedChorusResource = true

        // A ViewStub loses its parent once inflated, so this check stops a second inflate, which
        // would throw.
        if (mViewBinding.songLoadHeaderChrousStub.parent != null) {
            mViewStubChorusBinding = ItemSongLoadChorusBinding.bind(mViewBinding.songLoadHeaderChrousStub.inflate())
        }

        mViewStubChorusBinding?.run {
            setHeadphone(chorusSelectMine, chorusSelectOur, AccountManager.currentUser?.avatarUrl?.getFirstValidUrl())
            chorusSelectMine.setOnClickListener {
                // A click on the mine option sets 0 and the our option sets 1. The value is
                // written only when it changes, which spares observers a duplicate update.
                if (viewModel.mChorusAutoSingType.value != 0) {
                    viewModel.mChorusAutoSingType.value = 0
                }
            }
            chorusSelectOur.setOnClickListener {
                if (viewModel.mChorusAutoSingType.value != 1) {
                    viewModel.mChorusAutoSingType.value = 1
                }
            }
        }

        if (mViewBinding.chorusSelectContainerStub.parent != null) {
            mViewStubContainerBinding = LayoutSongLoadChorusContaienrBinding.bind(mViewBinding.chorusSelectContainerStub.inflate())
        }

        mViewStubContainerBinding?.run {
            // Red, blue and auto map to chorus sing types 1, 2 and 3. As above, the value is
            // written only when it changes.
            chorusSelectRed.setOnClickListener {
                if (viewModel.mChorusSingType.value != 1) {
                    viewModel.mChorusSingType.value = 1
                }
            }
            chorusSelectBlue.setOnClickListener {
                if (viewModel.mChorusSingType.value != 2) {
                    viewModel.mChorusSingType.value = 2
                }
            }
            chorusSelectAuto.setOnClickListener {
                if (viewModel.mChorusSingType.value != 3) {
                    viewModel.mChorusSingType.value = 3
                }
            }
        }

        // Refreshes the chorus header and bottom for the choices just bound, but leaves the sing
        // button unchanged.
        notifyUpdate(updateSingBtn = false, updateChorusBottom = true, updateChorusHeader = true)
    }

    private fun initHeadsetObserver() {
        // Seeds the current headset state so observers have a value before the first plug event
        // arrives.
        viewModel.withHeadset.postValue(HeadsetPlugReceiver.utils.isHeadsetOn(App.getInstance()))
        headsetDisposable = HeadsetPlugReceiver.utils.headsetSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = HeadsetErrorLogger,
                onComplete = HeadsetCompleteLogger,
                onNext = {
                    DebugLog.logDebug("headset on $it")
                    viewModel.mainHandler.postDelayed(
                        { viewModel.withHeadset.postValue(it) },
                        250L)
                })
    }

    private fun initLyricList() {
        activity?.let {
            with(mViewBinding.songLyricRv) {
                adapter = getLyricAdapter()
                layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                // The 50 is in dp and is turned into pixels for the screen density before being
                // passed as the touch edge.
                setTouchEdge(0, ScreenUtils.dip2px(it, 50f))
                setOnItemTouchMoveListener(object : SongDragTouchRecyclerListView.OnItemTouchMoveListener {
                    override fun onItemTouchMove(view: View, position: Int, x: Float, y: Float) {
                        // Restyles the touched row as the finger moves across the list.
                        getLyricAdapter().updateItemStyle(view, position)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * The bundle should carry "EXTRA" and "sing_type", which initArgs reads.
         */
        fun newInstance(bundle: Bundle) = SongLoadFragment().apply {
            arguments = bundle
        }
    }
}
