/*
 * Binds one seek bar per adjustable avatar parameter. User changes are written back into the bound
 * AvatarParamAdjustBean and then forwarded to the single registered ProgressChangeListener.
 * Committing a drag only records an analytics click. Each bind attaches a fresh SeekBarListener
 * tied to that item, so a recycled bar reports to the bean it now shows.
 */
package com.telmezo.android.renvolix.avatar.avatarself.adapter.rv

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.bean.AvatarParamAdjustBean
import com.telmezo.android.renvolix.avatar.widget.AvatarAdjustSeekBar

class AvatarParamAdjustAdapter :
    BaseQuickAdapter<AvatarParamAdjustBean, BaseViewHolder>(R.layout.item_avatar_param_adjust) {

    private var onProgressChangeListener: ProgressChangeListener? = null


    override fun convert(holder: BaseViewHolder, item: AvatarParamAdjustBean) {
        val view: AvatarAdjustSeekBar = holder.getView(R.id.adjustSeekBar)
        // The range doubles max before scaling; e.g. max 50 with calRatio 1.5 gives 150, and toInt
        // drops any fraction.
        view.max = ((item.max + item.max) * item.calRatio).toInt()
        view.progress = item.value
        view.paramName = item.name ?: ""
        view.setOnProgressChangeListener(SeekBarListener(item, view))

    }

    inner class SeekBarListener(
        private val bean: AvatarParamAdjustBean,
        val bar: AvatarAdjustSeekBar
    ) : AvatarAdjustSeekBar.OnProgressChangeListener {
        override fun onProgressChanged(progress: Int) {
            // Storing into the bean keeps the value across rebinds, since convert reads
            // item.value; a null privKey is forwarded as an empty key.
            bean.value = progress
            bar.progress = bean.value
            onProgressChangeListener?.onProgressChanged(bean.privKey ?: "", progress, bean)

        }

        override fun onProgressCommitted(progress: Int) {
            AvatarTracker.trackAdjustmentItemClick(bean.privKey ?: "", "")
        }

    }


    interface ProgressChangeListener {
        fun onProgressChanged(key: String, value: Int, data: AvatarParamAdjustBean)
    }

    /**
     * Only one listener is held and a later call replaces it; changes made before any call are
     * stored in the bean but not forwarded.
     */
    fun setOnProgressChangeListener(onProgressChangeListener: ProgressChangeListener) {
        this.onProgressChangeListener = onProgressChangeListener
    }
}
