/*
 * Builds a row of share-channel icons and publishes the chosen channel through a LiveData the
 * caller supplies. When an item is selected, all the others are cleared. The binding exists only
 * after onFinishInflate. addObserver must run before setDefaultChannel, which reads the LiveData
 * to decide which channel to reselect. Every item forwards its clicks to onClick. onClick toggles
 * the clicked item and writes its channel, or 0, to the LiveData. Each item's setSelected then
 * swaps its icon through getShareItemSelectorIcon.
 */
package com.telmezo.android.renvolix.section.singnew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData

import com.telmezo.android.mini_anko.wrapContent
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.databinding.LayoutSingPublishSharePlatformWidgetBinding

import com.telmezo.basic.utils.UIUtils

class SingPublishShareChannelWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, 0), View.OnClickListener {
    private lateinit var mViewBinding: LayoutSingPublishSharePlatformWidgetBinding
    /**
     * Null until addObserver is called. Every write uses ?., so clicks before then change only the
     * icons.
     */
    private var shareChannelData: MutableLiveData<Int>? = null
    private val itemList: ArrayList<ShareItemView> = ArrayList()

    fun addObserver(data: MutableLiveData<Int>) {
        shareChannelData = data
    }

    fun getShareItemSelectorIcon(channel: Int, isSelect: Boolean): Int {
        // Any channel outside 1, 2, 4, 8 and 9 yields 0. These are the same five channels that
        // isValidChannel accepts.
        return when (channel) {
            1 -> if (isSelect) 2131233189 else 2131233190
            2 -> if (isSelect) 2131233195 else 2131233196
            4 -> if (isSelect) 2131233193 else 2131233194
            8 -> if (isSelect) 2131233191 else 2131233192
            9 -> if (isSelect) 2131233197 else 2131233198
            else -> 0
        }
    }

    override fun onClick(view: View?) {
        if (view !is ShareItemView) return
        // A second tap on the selected item deselects it and publishes 0, which setDefaultChannel
        // treats as no channel.
        val select = !view.isSelected
        view.isSelected = select
        if (select) {
            // Compared against list indices. This works because setDefaultChannel adds items in
            // index order and gives each one its index as its position.
            val selectedIndex = view.position
            (0 until itemList.size).forEach { i ->
                if (i != selectedIndex) itemList[i].isSelected = false
            }
            shareChannelData?.value = view.channel
        } else {
            shareChannelData?.value = 0
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutSingPublishSharePlatformWidgetBinding.bind(this)
    }

    fun setDefaultChannel() {
        mViewBinding.publishShareChildContainer.removeAllViews()
        // If the LiveData holds 4, for example, the item whose platform is 4 is clicked below, and
        // that click writes 4 back.
        val allowedChannel = shareChannelData?.value ?: 0
        val hasDefaultChannel = isValidChannel(allowedChannel)
        val shareDataList = ShareOuterDataProvider.buildShareList(true)
        // Cleared together with the container, so onClick only walks the items currently shown.
        itemList.clear()
        for ((index, data) in shareDataList.withIndex()) {
            val shareView = ShareItemView(context, this, index, data.platform)
            itemList.add(shareView)
            mViewBinding.publishShareChildContainer.addView(shareView)
            // Re-select the previously chosen channel
            if (hasDefaultChannel && shareView.channel == allowedChannel) {
                // performClick goes through onClick, so the reselection updates the icon and the
                // LiveData the same way a user tap does.
                shareView.performClick()
            }
        }
    }

    inner class ShareItemView constructor(
        context: Context,
        val listener: OnClickListener,
        var position: Int = -1,
        var channel: Int = 0,
        var selectedIcon: Int? = null,
        var unSelectedIcon: Int? = null,
    ) : AppCompatImageView(context) {
        init {
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                // Every item after the first gets a 16dp start margin.
                if (position != 0) marginStart = UIUtils.dp2px(16f, App.getAppContext()).toInt()
            }
            // Runs setSelected(false), so a new item shows its unselected icon, and any
            // unSelectedIcon passed in is replaced.
            isSelected = false
            setOnClickListener(listener)
        }

        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            if (selected) {
                // Each state change looks the icon up again and stores it in the field for that
                // state.
                selectedIcon = getShareItemSelectorIcon(channel, true)
            } else {
                unSelectedIcon = getShareItemSelectorIcon(channel, false)
            }
            (if (selected) selectedIcon else unSelectedIcon)?.let(::setImageResource)
        }
    }

    companion object {
        /**
         * Accepts exactly the channels that have icons in getShareItemSelectorIcon. Null and 0 are
         * both invalid.
         */
        fun isValidChannel(channel: Int?): Boolean {
            return when (channel) {
                1, 2, 4, 8, 9 -> true
                else -> false
            }
        }
    }
}
