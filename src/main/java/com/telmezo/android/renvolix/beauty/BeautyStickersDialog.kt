/*
 * Shows a full-screen, undimmed dialog that lists face stickers and AR mask effects in a
 * five-column grid and hands the tapped item to the activity-scoped BeautyViewModel. onViewCreated
 * registers with EventBus, makes the top area dismiss the dialog and calls initData. initData
 * merges the two resource lists, picks one item to mark as selected and builds the adapter. A
 * face-processor status event shows or hides the no-face tip while registered. onDismiss clears
 * the adapter's selection index, unregisters from EventBus and posts false to beautyViewShow.
 */
package com.telmezo.android.renvolix.beauty

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.TrackStatusChangedEvent
import app.eventbus.EventBusHelper
import app.fu.config.ProcessorType
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.databinding.DialogBeautyStickersLayoutBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.singnew.BeautyViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import com.telmezo.basic.utils.UIUtils
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class BeautyStickersDialog : KaraDialogFragment<DialogBeautyStickersLayoutBinding>() {
    companion object {
        /** create() under the name the video live page uses. */
        fun newInstance(): BeautyStickersDialog = create()

        /**
         * setStyle only takes effect before the dialog is created, so the style is applied here,
         * right after construction.
         */
        fun create(): BeautyStickersDialog {
            val dialog = BeautyStickersDialog()
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomPromptPopupDialog)
            return dialog
        }
    }

    /**
     * Shared with the host activity, so values posted here stay after the dialog is dismissed.
     */
    val viewModel: BeautyViewModel by activityViewModels()

    override fun bindingView(): DialogBeautyStickersLayoutBinding =
            DialogBeautyStickersLayoutBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so it is sized here. A dim
        // amount of 0 leaves the content behind the panel undimmed.
        val window = dialog!!.window
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        window?.setDimAmount(0f)
    }

    override fun onDismiss(dialog: DialogInterface) {
        val adapter = mViewBinding.beautyStickerRecyclerview?.adapter as? BeautyStickersAdapter
        adapter?.lastSelectIndex = -1
        // Pairs with the register call in onViewCreated.
        EventBusHelper.unregister(this)
        viewModel.beautyViewShow.postValue(false)
        super.onDismiss(dialog)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackStatusChangedEvent(event: TrackStatusChangedEvent) {
        when (event.type) {
            ProcessorType.FACE_PROCESSOR -> {
                // A status of zero or below shows the tip and a positive status hides it. Events
                // from other processor types are ignored.
                mViewBinding.tvNoFaceTip.setVisibleOrGone(event.status <= 0)
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        mViewBinding.apply {
            beautyStickerTop.setOnClickListener {
                dismissDialog()
            }
        }
        initData()
    }

    private fun initData() {
        baseHandler.post {
            // The body also runs again later from the reload callback, so it stops if the activity
            // is gone or destroyed by then.
            val activity = activity ?: return@post
            if (isActivityDestroyed(activity)) {
                return@post
            }

            mViewBinding.beautyStickerEmptyLoading?.loadComplete()

            // Stickers come first and AR masks follow, so with 8 stickers and 3 masks the masks
            // sit at indices 8 to 10.
            val assetList = mutableListOf<FaceUnityAttr>()
            assetList.addAll(BeautyResourceManager.allStickers)
            assetList.addAll(BeautyResourceManager.arMaskEffects)

            var selectDataIndex = -1
            // addAll copies references, so this clears stale isSelected flags on the objects held
            // by BeautyResourceManager.
            for (index in assetList.indices) {
                assetList[index].apply {
                    if (isSelected) {
                        isSelected = false
                    }
                }
            }

            // The current sticker wins over the current AR mask. Items are matched by bundleName,
            // and the first match stops the loop.
            var curDataSource = BeautyManager.curSticker
            if (curDataSource == null) {
                curDataSource = BeautyManager.curARMaskEffect
            }
            if (selectDataIndex == -1 && curDataSource != null) {
                for (index in assetList.indices) {
                    assetList[index].apply {
                        if (bundleName == curDataSource.bundleName) {
                            selectDataIndex = index
                            isSelected = true
                        }
                    }

                    if (selectDataIndex != -1) {
                        break
                    }
                }
            }

            // If nothing matches, the first item is only marked selected and selectDataIndex stays
            // -1, so no scroll happens.
            if (selectDataIndex == -1 && assetList.size > 0) {
                assetList[0].apply {
                    isSelected = true
                }
            }

            if (assetList.isEmpty()) {
                mViewBinding.beautyStickerEmpty?.setVisible()
                AppLog.logLabelEvent("effect_panel", "props_empty")
            } else {
                mViewBinding.beautyStickerEmpty?.setGone()
            }

            // Tapping the empty view reloads the resources and rebuilds the panel
            mViewBinding.beautyStickerEmpty?.setOnClickListener {
                // The loading state set here is cleared by loadComplete when initData runs again
                // from the callback.
                mViewBinding.beautyStickerEmptyLoading?.loading()
                BeautyResourceDownloadManager.fetchBeautyConfig(App.getContext()) {
                    initData()
                }
            }

            mViewBinding.beautyStickerRecyclerview?.apply {
                // initData can rebuild the panel many times, and this guard keeps the decoration
                // from being added again on each rebuild.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpaceItemDecoration())
                }
                layoutManager = GridLayoutManager(context, 5)
                adapter = BeautyStickersAdapter(assetList) {
                    setStickers(it)
                }
                // Posted so the scroll runs after the new adapter has been laid out.
                post {
                    if (selectDataIndex != -1) {
                        scrollToPosition(selectDataIndex)
                    }
                }
            }
        }
    }

    private fun setStickers(faceUnityAttr: FaceUnityAttr) {
        // Choosing a sticker clears portrait segmentation at once. The beauty filter is cleared
        // only when its moduleType is 16.
        viewModel.portraitSegmentFilter.value = null
        viewModel.beautyFilter.value?.let {
            if (it.moduleType == 16) {
                viewModel.beautyFilter.postValue(null)
            }
        }
        viewModel.stickersFilter.postValue(faceUnityAttr)
    }

    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Screen width minus five 60dp cells, shared over ten gaps because each of the five
         * columns gets a left and a right offset. With a width of 1080 and dpIntToPxInt(60)
         * returning 180: (1080 − 900) / 10 = 18 on each side.
         */
        private val space =
                ((UIUtils.getScreenWidth(context) - DisplayUtils.dpIntToPxInt(60) * 5).toFloat() / 10).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
            outRect.top = DisplayUtils.dpIntToPxInt(11)
        }
    }
}
