/*
 * Shows a horizontally scrolling row of selectable tag labels, one TextView per RoomTag, and
 * reports selection changes to listeners. refreshTag rebuilds tagNames and tagViews in the same
 * loop, so one index addresses both a tag and its view. It then applies an initial selection and
 * notifies selectListener. Later clicks and jumpLiveRoomFeed go through reSelectView, which clears
 * the old selection, firing unSelectListener for it, and styles the new one. release empties both
 * lists and drops the selection and both listeners.
 */
package com.telmezo.android.renvolix.section.ktv.home

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.logd
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.databinding.SongKtvTagContainerViewBinding

class SongKtvTagContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        HorizontalScrollView(context, attrs){
    val binding : SongKtvTagContainerViewBinding = SongKtvTagContainerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val tagViews: ArrayList<TextView> = ArrayList()
    private val tagNames: ArrayList<RoomTag> = ArrayList()
    init {
        // Hides the scroll bar and overscroll glow; fill viewport stretches the content to at
        // least the view width.
        scrollBarSize = 0
        overScrollMode = View.OVER_SCROLL_NEVER
        isFillViewport = true
    }

    /**
     * Index to select on the next refreshTag; a defaultTag match overwrites it, and it is cleared
     * once applied.
     */
    var pushJumpTaskPos : Int? = null
    var selectedTagName: RoomTag? = null
        private set
    var selectListener: ((RoomTag) -> Unit)? = null
    private var unSelectListener : ((RoomTag) -> Unit)? = null
    private var startX = 0f

    var defaultUnselectFontStyle = Typeface.BOLD

    private fun reSelectView(index : Int, view: TextView) {
        // Fires unSelectListener for the tag that was selected, then resets every tag to 14sp in
        // the unselected style before the chosen view gets 16sp bold.
        tagViews.forEachIndexed { index, textView ->
            if (textView.isSelected) {
                tagNames.getOrNull(index)?.let {
                    unSelectListener?.invoke(it)
                }
            }
            textView.isSelected = false
            textView.textSize = 14f
            textView.setTypeface(null, defaultUnselectFontStyle)
        }

        view.isSelected = true
        view.textSize = 16f
        view.setTypeface(null, Typeface.BOLD)
        selectedTagName = tagNames[index]
    }

    fun jumpLiveRoomFeed(it: Any?) {
        // Acts only for the Int 0 while the first tag is unselected, so repeated calls select and
        // report it once.
        if (it is Int && it == 0 && tagViews.getOrNull(0)?.isSelected == false) {
            reSelectView(0, tagViews[0])
            selectedTagName?.let {
                selectListener?.invoke(it)
            }
        }
    }

    // At either scroll edge, a swipe further outwards is left to the parent
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                when {
                    // At the left edge, a rightward drag (positive delta) lets the parent
                    // intercept; any other drag keeps the touch here.
                    scrollX == 0 -> {
                        if (ev.x-startX >0) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }else{
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    // Right edge of the scroll range: content 1000 px wide in a 400 px view with
                    // no padding ends at scrollX 600.
                    scrollX == binding.llContent.width-width+paddingStart+paddingEnd -> {
                        if (ev.x-startX <0) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }else{
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    else -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    fun refreshTag(tags: List<RoomTag>,
                   defaultTag: String? = null,
                   @DrawableRes tabBgResId: Int? = R.drawable.ic_song_tag_bg,
                   @ColorRes tabFontColor : Int? = R.color.sg_tag_font_color,
                   defaultUnselectFontStyle : Int = Typeface.BOLD) {
        logd("song_tag") {
            "refreshTag:$defaultTag,tags:$tags"
        }
        // An empty list returns early, leaving the previous tags and selection in place.
        if (tags.isEmpty()) {
            return
        }
        this.defaultUnselectFontStyle = defaultUnselectFontStyle
        tagNames.clear()
        // Tags a, radio, b with the live entrance off in a non-debug build become a, b, so every
        // index below refers to the filtered list.
        tagNames.addAll(tags.filter {
            if (it.name == "radio") {
                // the radio tag is only shown when the live entrance is enabled
                (ClientConfigManager.clientConfig.canary?.liveEntrance == true) || App.isDebug()
            }else{
                true
            }
        })
        tagViews.clear()
        binding.llContent?.removeAllViews()
        tagNames.forEachIndexed { index, name ->
            val child = LayoutInflater.from(context).inflate(R.layout.song_ktv_tag_item, this, false) as TextView
            child.text = name.displayName
            binding.llContent.addView(child)
            tagViews.add(child)
            tabBgResId?.let {
                child.setBackgroundRes(tabBgResId)
            }
            tabFontColor?.let {
                child.setTextColor(ContextCompat.getColorStateList(context, tabFontColor))
            }
            child.setOnClickListener {
                // Clicking the tag that is already selected does nothing, so selectListener is not
                // fired again.
                if (tagViews[index].isSelected ) return@setOnClickListener
                reSelectView(index, child)
                selectedTagName?.let {
                    selectListener?.invoke(it)
                }
            }
            // A defaultTag equal to a tag name picks that index, so "b" among a, b gives 1; with
            // no match and no preset position, index 0 is chosen below.
            if (defaultTag != null && name.name == defaultTag) {
                pushJumpTaskPos = index
                child.setTypeface(null, Typeface.BOLD)
            }else{
                child.setTypeface(null, defaultUnselectFontStyle)
            }
        }
        if (pushJumpTaskPos == null) {
            pushJumpTaskPos = 0
        }
        // The initial selection is marked selected and bold without reSelectView, so
        // unSelectListener is not fired and the text size is not changed.
        pushJumpTaskPos?.let { pos ->
            selectedTagName = tagNames.getOrNull(pos)
            tagViews.getOrNull(pos)?.isSelected = true
            tagViews.getOrNull(pos)?.setTypeface(null, Typeface.BOLD)
            pushJumpTaskPos = null
        }
        selectedTagName?.let {
            selectListener?.invoke(it)
        }
    }

    fun release() {
        tagViews.clear()
        tagNames.clear()
        selectedTagName = null
        selectListener = null
        unSelectListener = null
    }

    /**
     * Passes the enabled state to every tag view, so the tags ignore clicks while disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tagViews.forEach {
            it.isEnabled = enabled
        }
    }

    fun setOnSelectListener(listener : ((RoomTag) -> Unit)) {
        selectListener = listener
    }

    fun setOnUnSelectListener(listener: (RoomTag) -> Unit) {
        unSelectListener = listener
    }
}
