/*
 * Shows a full-screen, undimmed dialog that lists portrait segment effects from
 * BeautyResourceManager in a horizontal list. Picking an effect clears the sticker filter and
 * posts the choice to the activity-scoped BeautyViewModel. initData runs through baseHandler once
 * the view exists, decides which item to mark as selected, and offers a retry that fetches the
 * config and runs initData again. The dialog listens on EventBusHelper from onViewCreated until
 * onDismiss, and on dismiss it also posts beautyViewShow false and calls the optional callback.
 */
package com.telmezo.android.renvolix.beauty

import android.os.Bundle
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.databinding.DialogBeautyEffectLayoutBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.singnew.BeautyViewModel
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import app.event.TrackStatusChangedEvent
import app.eventbus.EventBusHelper
import app.fu.config.ProcessorType
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class BeautyEffectDialog : KaraDialogFragment<DialogBeautyEffectLayoutBinding>() {

    companion object {
        /**
         * The callback is kept only in this instance field, not in the arguments bundle.
         */
        fun newInstance(dismissCallback: (() -> Unit)? = null): BeautyEffectDialog {
            val beautyEffectFragment = BeautyEffectDialog()
            beautyEffectFragment.dismissCallback = dismissCallback
            beautyEffectFragment.setStyle(STYLE_NO_TITLE, R.style.Translucent_NoTitle)
            return beautyEffectFragment
        }
    }

    private var dismissCallback: (() -> Unit)? = null

    val viewModel by activityViewModels<BeautyViewModel>()

    private fun initData() {
        // The posted block may run after the activity is gone, so it stops early in that case
        // before touching the binding.
        baseHandler.post {
            if (activity == null || activity?.isActivityDestroyed() == true) return@post
            mViewBinding.beautyEffectEmptyLoading?.loadComplete()
            // This builds a new list, but it holds the same FaceUnityAttr objects, so setting
            // isSelected below also changes the entries seen through BeautyResourceManager.
            val effectList = mutableListOf<FaceUnityAttr>().apply {
                addAll(BeautyResourceManager.allPortraitSegment)
            }
            // The selection order is: the first item already flagged, then the item whose
            // bundleName matches the current segment, then item 0. For example, if nothing is
            // flagged and the current segment matches index 2, index 2 is flagged and scrolled to.
            var lastSelectIndex = -1
            for (i in effectList.indices) {
                if (effectList[i].isSelected) {
                    lastSelectIndex = i
                    break
                }
            }
            // Fall back to the segment currently applied by BeautyManager
            if (lastSelectIndex == -1 && BeautyManager.getCurrentSegment() != null) {
                for (i in effectList.indices) {
                    val element = effectList[i]
                    if (element.bundleName == BeautyManager.getCurrentSegment()?.bundleName) {
                        lastSelectIndex = i
                        element.isSelected = true
                        break
                    }
                }
            }
            // When item 0 is chosen this way, lastSelectIndex stays -1, so no scroll happens.
            if (lastSelectIndex == -1 && effectList.size > 0) {
                effectList[0].isSelected = true
            }
            if (effectList.isEmpty()) {
                mViewBinding.beautyEffectEmpty?.setVisible()
                AppLog.logLabelEvent("effect_panel", "backgroud_empty")
            } else {
                mViewBinding.beautyEffectEmpty?.setGone()
            }
            // The fetch callback calls initData again, which reposts the work and rebuilds the
            // adapter from the refreshed list.
            mViewBinding.beautyEffectEmpty?.setOnClickListener {
                mViewBinding.beautyEffectEmptyLoading?.loading()
                BeautyResourceDownloadManager.fetchBeautyConfig(App.getAppContext()) {
                    initData()
                }
            }
            mViewBinding.beautyEffectRecyclerview?.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = BeautyEffectAdapter(effectList) { attr ->
                    setPortraitSegmentFilter(attr)
                }
                if (lastSelectIndex != -1) {
                    scrollToPosition(lastSelectIndex)
                }
            }
        }
    }

    private fun setPortraitSegmentFilter(attr: FaceUnityAttr?) {
        // The sticker filter is cleared at once, while the segment is posted, so observers see the
        // sticker reset before the new segment arrives.
        viewModel.stickersFilter.value = null
        viewModel.portraitSegmentFilter.postValue(attr)
    }

    override fun onDismiss(dialog: DialogInterface) {
        (mViewBinding.beautyEffectRecyclerview?.adapter as? BeautyEffectAdapter)?.lastSelectIndex = -1
        EventBusHelper.unregister(this)
        viewModel.beautyViewShow.postValue(false)
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen, and a dim amount of 0 leaves the content behind fully
        // visible.
        dialog!!.window?.let { window ->
            val params = window.attributes?.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.setAttributes(params)
            window.setDimAmount(0.0f)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackStatusChangedEvent(event: TrackStatusChangedEvent) {
        val isFaceProcessor = event.type == ProcessorType.FACE_PROCESSOR
        if (isFaceProcessor) {
            // Only face-processor events change the tip: a status of 0 or below shows it, and a
            // positive status hides it.
            mViewBinding.tvNoFaceTip.setVisibleOrGone(event.status <= 0)
        }
    }

    override fun bindingView() = DialogBeautyEffectLayoutBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration is paired with the unregister call in onDismiss.
        EventBusHelper.register(this)
        mViewBinding.beautyEffectTop.setOnClickListener {
            dismissDialog()
        }
        initData()
    }

}
