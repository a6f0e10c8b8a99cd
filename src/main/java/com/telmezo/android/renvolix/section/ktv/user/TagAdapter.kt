/*
 * Displays a list of Hashtag entries in a RecyclerView, where an entry flagged isAddBtn becomes an
 * add chip that opens the tag editing screen and every other entry becomes a styled tag chip.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder passes the entry to that holder's bind. Tag holders are recorded by position in
 * bindingViews when they bind and dropped when recycled, so callers can reach rows in use. A bind
 * that carries any payload skips rebinding and runs the holder's light sweep instead, while
 * refreshData replaces the whole list and redraws every row.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.setBackgroundColorValue
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setStrokeDrawable
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.databinding.ItemKtvTagAddBinding
import com.telmezo.android.renvolix.databinding.ItemKtvTagBinding
import com.telmezo.android.renvolix.liveroom.view.GradientBackground
import com.telmezo.android.renvolix.liveroom.view.GradientBackground.BorderSide
import com.telmezo.android.renvolix.section.me.edit.labels.EditUserTagActivity
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.getColorByName
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setViewHeight
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

/**
 * The list passed in is kept as is, so refreshData clears and refills that same list object.
 */
class TagAdapter constructor(val datas: MutableList<Hashtag> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    // 1: add button, 0: regular tag
    override fun getItemViewType(position: Int): Int {
        // The value must match the check in onCreateViewHolder, which inflates a regular tag row
        // for any type other than 1.
        return if (datas[position].isAddBtn) 1 else 0
    }

    /**
     * The tag rows bound so far, by adapter position (MineFragment flashes the shining ones).
     */
    val bindingViews = BindingViews()

    /**
     * Maps adapter positions to tag holders in a SparseArray, so a position holds at most one
     * holder and put removes a holder's old entry first, keeping each holder under at most one
     * position.
     */
    class BindingViews {
        private val holders = SparseArray<TagViewHolder>()

        /** The adapter positions that have a bound tag row now. */
        val indices: Set<Int>
            get() = (0 until holders.size()).map { holders.keyAt(it) }.toSet()

        // Null when no tag row is bound at that position, when that row has been recycled, or when
        // the position holds an add row.
        fun valueAt(position: Int): TagViewHolder? = holders.get(position)

        /** A holder bound again at another position leaves its old one. */
        fun put(position: Int, holder: TagViewHolder) {
            remove(holder)
            holders.put(position, holder)
        }

        fun remove(holder: RecyclerView.ViewHolder) {
            // SparseArray.indexOfValue matches by reference with a linear scan; add-row holders
            // return early because they are never stored.
            val index = holders.indexOfValue(holder as? TagViewHolder ?: return)
            if (index >= 0) holders.removeAt(index)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Dropping the holder here keeps bindingViews from pointing at a row that RecyclerView may
        // reuse for another entry.
        bindingViews.remove(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TagViewHolder -> {
                holder.bind(datas[position])
                // Only tag rows are registered; the add row is bound but never tracked.
                bindingViews.put(position, holder)
            }
            is TagAddViewHolder -> holder.bind(datas[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1)
            TagAddViewHolder(ItemKtvTagAddBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else
            TagViewHolder(ItemKtvTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Clears and refills in place, then rebinds every row, since notifyDataSetChanged gives
     * RecyclerView no item-level changes.
     */
    fun refreshData(list: List<Hashtag>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload, whatever it holds, only starts the light sweep on a tag row; an
        // add row receiving a payload keeps its earlier binding unchanged.
        if (payloads.size > 0) {
            val vh = holder as? TagViewHolder
            vh?.playLightAnim()
        } else {
            // With no payload the base implementation calls the two-argument onBindViewHolder, so
            // a full bind happens.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class TagAddViewHolder constructor(val mViewBinding: ItemKtvTagAddBinding) :
        KaraViewHolder<ItemKtvTagAddBinding>(mViewBinding) {
        /**
         * Text colour, background and icon tint depend on fromMine and needSupportLight: fromMine
         * gives white text on a fixed colour background; otherwise the tag_default background is
         * used, with color_12 text when needSupportLight is set and white text when it is not.
         */
        fun bind(data: Hashtag) {
            mViewBinding.tagTv.setNormal(true)
            mViewBinding.tagTv.text = mViewBinding.tagTv.context.getString(R.string.add)
            val fallbackColor: Int
            if (data.fromMine) {
                mViewBinding.tagTv.setTextColor(Color.WHITE)
            } else {
                fallbackColor = if (data.needSupportLight)
                    ContextCompat.getColor(mViewBinding.tagTv.context, R.color.color_12)
                else
                    Color.WHITE
                mViewBinding.tagTv.setTextColor(fallbackColor)
            }
            if (data.fromMine) {
                mViewBinding.tagTv.setBackgroundColorValue(Color.parseColor("#1954E1FF"))
            } else {
                mViewBinding.tagTv.setBackgroundRes(R.drawable.tag_default)
            }
            /** add button icon*/
            if (!data.fromMine && data.needSupportLight) {
                // The icon is wrapped and mutated before tinting so the tint stays on this
                // drawable instead of affecting other users of the same resource.
                val mutableDrawable = DrawableCompat.wrap(
                    ContextCompat.getDrawable(
                        mViewBinding.tagTv.context,
                        R.drawable.ic_tag_add
                    )!!
                ).mutate()
                DrawableCompat.setTint(mutableDrawable, ContextCompat.getColor(mViewBinding.tagTv.context, R.color.color_12))
                mViewBinding.tagTv.setCompoundDrawablesWithIntrinsicBounds(mutableDrawable, null, null, null)
            } else {
                // Every other case uses the untinted icon resource.
                mViewBinding.tagTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_add, 0, 0, 0)
            }
            mViewBinding.tagTv.setCompoundDrawablePadding(AppResourceCache.getDimenExtraLarge().toInt())
            // Set again on each bind, so a reused holder never keeps a stale listener.
            mViewBinding.tagTv.setOnClickListener { view ->
                EditUserTagActivity.start(view.context)
                UmengLogger.logUmengEvent("profile", "tag_click")
            }
        }
    }

    class TagViewHolder constructor(val mViewBinding: ItemKtvTagBinding) :
        KaraViewHolder<ItemKtvTagBinding>(mViewBinding) {
        /**
         * Created on the first playLightAnim call and reused afterwards.
         */
        private var lightAnim: ObjectAnimator? = null
        /**
         * Captured from the inflated layout at construction so bind can undo the 6dp margins that
         * setMatchTag writes when the holder is reused.
         */
        private val defaultMarginStart =
            (mViewBinding.itemKtvActivityTagContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        private val defaultTopMargin =
            (mViewBinding.itemKtvActivityTagContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        /**
         * Returns a new frame drawable on each call; setStyle1 and setOfficial both use it.
         */
        private fun getStrokeDrawable(): GradientBackground {
            return GradientBackground(
                colors = intArrayOf(Color.parseColor("#66fff000"), Color.parseColor("#6654e1ff")),
                frameColors = intArrayOf(Color.parseColor("#19FFFFFF"), Color.parseColor("#19FFFFFF")),
                strokeWidth = 1f,
                radius = AppResourceCache.getDimenExtraLarge()
                , BorderSide.ALL, xSegments = 1, ySegments = 1
            )
        }

        /**
         * Colour names are resolved through getColorByName; the border list feeds colors and the
         * background list feeds frameColors, and a single name is doubled into a flat two-stop
         * gradient, e.g. one border name c becomes [c, c]. If either list is missing or empty,
         * nothing is changed here and bind applies no other style.
         */
        private fun setAdvancedStyle(data: Hashtag) {
            val context = mViewBinding.itemKtvActivityTagText.context
            // Advanced styling is applied only when both border and background colour lists are
            // present and each holds at least one name.
            val boarderColors = data.advancedSetting?.borderColors?.map {
                getColorByName(context, it)
            }?.toIntArray()
            val bgColors = data.advancedSetting?.bgColors?.map {
                getColorByName(context, it)
            }?.toIntArray()
            if (boarderColors != null && bgColors != null && boarderColors.isNotEmpty() && bgColors.isNotEmpty()) {
                val backgroundDrawable = GradientBackground(
                    colors = if (boarderColors.size >= 2) boarderColors else intArrayOf(
                        boarderColors.first(),
                        boarderColors.first()
                    ),
                    frameColors = if (bgColors.size >= 2) bgColors else intArrayOf(bgColors.first(), bgColors.first()),
                    strokeWidth = 1f,
                    radius = AppResourceCache.getDimenExtraLarge(),
                    BorderSide.ALL,
                    xSegments = 1,
                    ySegments = 1,
                )
                mViewBinding.itemKtvActivityTagText.setNormal(false)
                // The text gradient runs from the first to the last textColors name, falling back
                // to white when the list is missing or empty; a single name gives the same start
                // and end colour.
                val startColor = data.advancedSetting?.textColors?.firstOrNull()
                    ?.let { getColorByName(context, it) }
                    ?: Color.WHITE
                val endColor = data.advancedSetting?.textColors?.lastOrNull()
                    ?.let { getColorByName(context, it) }
                    ?: Color.WHITE
                mViewBinding.itemKtvActivityTagText.setTypeface(null, Typeface.BOLD)
                mViewBinding.itemKtvActivityTagText.setGradientColor(
                    startColor = startColor, endColor = endColor, angel = 0
                )
                mViewBinding.itemKtvActivityTagText.setBackgroundDrawable(backgroundDrawable)
            }
        }

        /**
         * tagType 0 gets color_14 text with its own background, and every other non-negative type
         * gets color_8 text; the 6dp margins set here are reset by bind on the next bind.
         */
        private fun setMatchTag(data: Hashtag) {
            val context = mViewBinding.itemKtvActivityTagText.context
            mViewBinding.itemKtvActivityTagText.setNormal(true)
            if (data.tagType == 0) {
                mViewBinding.itemKtvActivityTagText.setTextColor(context.getColor(R.color.color_14))
                mViewBinding.itemKtvActivityTagText.setBackgroundRes(R.drawable.bg_match_tag_type_0)
            } else {
                mViewBinding.itemKtvActivityTagText.setTextColor(context.getColor(R.color.color_8))
                mViewBinding.itemKtvActivityTagText.setBackgroundRes(R.drawable.bg_match_tag_type_1)
            }
            // The margins are written into the container's existing params object, which this cast
            // requires to be FrameLayout.LayoutParams.
            val lp = mViewBinding.itemKtvActivityTagContainer.layoutParams as FrameLayout.LayoutParams
            lp.marginStart = dpIntToPxInt(6)
            lp.topMargin = dpIntToPxInt(6)
        }

        /**
         * Reached only when no advanced setting, style 1, official flag or non-negative tagType
         * applies.
         */
        private fun setNormal(data: Hashtag) {
            val context = mViewBinding.itemKtvActivityTagText.context
            mViewBinding.itemKtvActivityTagText.setNormal(true)
            if (data.fromMine) {
                mViewBinding.itemKtvActivityTagText.setTextColor(Color.WHITE)
                mViewBinding.itemKtvActivityTagText.setBackgroundRes(R.drawable.tag_normal_mine)
            } else {
                mViewBinding.itemKtvActivityTagText.setTextColor(
                    if (data.needSupportLight) ContextCompat.getColor(context, R.color.color_12) else Color.WHITE
                )
                mViewBinding.itemKtvActivityTagText.setBackgroundRes(if (data.needSupportLight) R.drawable.tag_support_light else R.drawable.tag_normal_mine)
            }
        }

        /**
         * Non-mine tags that need light support get resource gradient colours over the stroke
         * frame; all other official tags get a fixed gradient on the round_rect_gradient
         * background.
         */
        private fun setOfficial(data: Hashtag) {
            mViewBinding.itemKtvActivityTagText.setNormal(false)
            if (data.needSupportLight && !data.fromMine) {
                mViewBinding.itemKtvActivityTagText.setGradientColor(
                    startColor = mViewBinding.itemKtvActivityTagText.context.getColor(R.color.color_162),
                    endColor = mViewBinding.itemKtvActivityTagText.context.getColor(R.color.color_5),
                    angel = 0
                )
                mViewBinding.itemKtvActivityTagText.setStrokeDrawable(getStrokeDrawable())
            } else {
                mViewBinding.itemKtvActivityTagText.setGradientColor(
                    startColor = Color.parseColor("#FFD44F"),
                    endColor = Color.parseColor("#1AE7FF"),
                    angel = 0
                )
                mViewBinding.itemKtvActivityTagText.setBackgroundRes(R.drawable.round_rect_gradient)
            }
        }

        private fun setStyle1(data: Hashtag) {
            mViewBinding.itemKtvActivityTagText.setNormal(true)
            mViewBinding.itemKtvActivityTagText.setTextColor(mViewBinding.itemKtvActivityTagText.context.getColor(R.color.white))
            // bind clears compound drawables beforehand, so this is the only style that leaves a
            // start icon.
            mViewBinding.itemKtvActivityTagText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_hashtag_share,
                0,
                0,
                0
            )
            mViewBinding.itemKtvActivityTagText.setCompoundDrawablePadding(AppResourceCache.getDimenExtraLarge().toInt())
            mViewBinding.itemKtvActivityTagText.setStrokeDrawable(getStrokeDrawable())
        }

        /**
         * Shared state is reset first (light hidden, padding, height, click, typeface, icon,
         * margins) because holders are reused across entries. Styles are then checked in order:
         * advancedSetting, tagStyle 1, official, tagType of 0 or more, else normal; an official
         * tag with tagType 0 gets setOfficial, never setMatchTag.
         */
        fun bind(data: Hashtag) {
            mViewBinding.itemKtvActivityTagText.text = data.tag ?: ""
            mViewBinding.ivLight.setGone()
            val context = mViewBinding.itemKtvActivityTagText.context
            // Without vertical padding the row is fixed at 20dp with 6dp start and 5dp end
            // padding; otherwise the padding is 6, 5, 5 and 6 dp and the height wraps its content.
            if (data.noPaddingTopBottom) {
                mViewBinding.itemKtvActivityTagText.setPadding(
                    dpIntToPxWithContext(context, 6).toInt(), 0,
                    dpIntToPxWithContext(context, 5).toInt(), 0
                )
                mViewBinding.itemKtvActivityTagText.height = dpIntToPxWithContext(context, 20).toInt()
            } else {
                mViewBinding.itemKtvActivityTagText.setPadding(
                    dpIntToPxWithContext(context, 6).toInt(), dpIntToPxWithContext(context, 5).toInt(),
                    dpIntToPxWithContext(context, 5).toInt(), dpIntToPxWithContext(context, 6).toInt()
                )
                mViewBinding.itemKtvActivityTagText.setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Only a tag with tagDesc opens a dialog showing it, titled with the tag text;
            // otherwise the listener is cleared so a reused row keeps no old dialog.
            data.tagDesc?.let {
                mViewBinding.itemKtvActivityTagText.setOnClickListener { view ->
                    (view.context.findActivity() as? Activity)?.run {
                        KaraTipDialog(this, it, getString(R.string.Common_Ok), data.tag.orEmpty()).show()
                    }
                }
            } ?: run {
                mViewBinding.itemKtvActivityTagText.setOnClickListener(null)
            }
            mViewBinding.itemKtvActivityTagText.setTypeface(null, Typeface.NORMAL)
            mViewBinding.itemKtvActivityTagText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            (mViewBinding.itemKtvActivityTagContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = defaultMarginStart
                it.topMargin = defaultTopMargin
            }
            when {
                data.advancedSetting != null -> {
                    setAdvancedStyle(data)
                }
                data.tagStyle == 1 -> setStyle1(data)
                data.official -> setOfficial(data)
                data.tagType >= 0 -> setMatchTag(data)
                else -> setNormal(data)
            }
        }

        /**
         * The sweep travels the text's width plus its height, so the light passes fully beyond the
         * right edge, at a speed of one getDimenGrid distance per second: width 200 px, height 40
         * px and grid 20 px give toX 240 and 12000 ms. Size is measured only on the first call;
         * later calls reuse that animator unchanged.
         */
        fun playLightAnim() {
            if (lightAnim == null) {
                val toX = mViewBinding.itemKtvActivityTagText.width + mViewBinding.itemKtvActivityTagText.height.toFloat()
                lightAnim = ObjectAnimator.ofFloat(mViewBinding.ivLight, "translationX", 0f, toX).apply {
                    duration = (1000 * toX / AppResourceCache.getDimenGrid()).toLong()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Hides the light again once the sweep ends.
                            mViewBinding.ivLight.setGone()
                        }
                    })
                }
            }
            // A sweep in progress is not restarted by repeated payload binds.
            if (lightAnim?.isRunning == true) return
            lightAnim?.start()
            mViewBinding.ivLight.setVisible()
        }
    }
}
