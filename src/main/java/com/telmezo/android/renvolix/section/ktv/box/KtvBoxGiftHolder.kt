/*
 * Binds one group-task row. It paints a gradient rounded frame as the background, loads the task
 * and tag images, and builds a title with a bold progress count. It then styles the action button
 * from the task status and type, and fills a horizontal reward list through a fresh
 * KtvBoxTaskAdapter. All of this runs inside data?.apply, so a null item leaves the views as they
 * were.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import androidx.recyclerview.widget.LinearLayoutManager

import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.dimenAccent
import com.telmezo.android.renvolix.app.dimenInset
import com.telmezo.android.renvolix.app.screenWidth
import com.telmezo.android.renvolix.data.bean.KtvBoxItem2
import com.telmezo.android.renvolix.data.bean.KtvBoxTaskType
import com.telmezo.android.renvolix.databinding.ItemBoxKtvGroupTaskBinding
import com.telmezo.android.renvolix.liveroom.carriage.holder.CarriageHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

class KtvBoxGiftHolder(val mViewBinding: ItemBoxKtvGroupTaskBinding) :
        KaraViewHolder<ItemBoxKtvGroupTaskBinding>(mViewBinding) {

    fun bind(data: KtvBoxItem2? = null, position: Int, clickAction: (KtvBoxItem2, Int) -> Unit) {
        data?.apply {
            // The gradient runs horizontally from x=0 to screenWidth minus dimenInset, and CLAMP
            // repeats the end colors past that span.
            val gradient = LinearGradient(
                    0f, 0f, screenWidth - dimenInset, 0f,
                    Color.parseColor("#332AC9FF"), Color.parseColor("#33DD61FE"),
                    Shader.TileMode.CLAMP)

            // An inner rect inset by dimenAccent on every side is cut out of the shape, so only a
            // rounded frame dimenAccent wide is filled with the gradient.
            val layout = RoundRectShape(CarriageHolder.outerRadii,
                    RectF(dimenAccent, dimenAccent, dimenAccent, dimenAccent),
                    CarriageHolder.outerRadii)

            val paint = ShapeDrawable(layout)
            paint.paint.shader = gradient
            // The safe call skips the background when this binding has no such view.
            mViewBinding.boxKtvItemTaskBg?.backgroundDrawable = paint

            mViewBinding.boxKtvItemTaskIcon.loadStaticImageWithDefaults(pic)

            mViewBinding.boxKtvItemTaskTagIcon.loadStaticImageWithDefaults(picTag)

            val builder = SpannableStringBuilder()
            with(builder) {
                // For title "Sing" with current 2 and total 5 the text reads "Sing(2/5)", with
                // only "(2/5)" in bold.
                append(title)
                appendWithSpan("(${data.current}/${data.total})", StyleSpan(Typeface.BOLD))
            }
            mViewBinding.boxKtvItemTaskTitle.text = builder

            // Only statuses 0, 1 and 2 restyle the button; any other value keeps the text and look
            // it already had, which for a recycled holder is the previous item's.
            when (data.status) {
                0 -> {
                    mViewBinding.boxKtvItemTaskGet.apply {
                        // While status is 0 the label depends on the task type, with a generic
                        // label for unknown types.
                        setTextRes(when (data.type) {
                            KtvBoxTaskType.GiftType.value -> R.string.box_group_task_action_gift
                            KtvBoxTaskType.SingType.value -> R.string.box_group_task_action_singing
                            KtvBoxTaskType.ChatType.value -> R.string.box_group_task_action_chat
                            else -> R.string.box_group_task_action
                        })
                        setBackgroundRes(R.drawable.bg_box_ktv_task_btn_c)
                        setTextColorRes(R.color.reward_task_btn_text)
                    }
                }

                1 -> {
                    mViewBinding.boxKtvItemTaskGet.apply {
                        setTextRes(R.string.box_group_task_get)
                        setBackgroundRes(R.drawable.bg_box_ktv_task_btn_c)
                        setTextColorRes(R.color.reward_task_btn_text)
                    }
                }

                2 -> {
                    mViewBinding.boxKtvItemTaskGet.apply {
                        setTextRes(R.string.box_group_task_ok)
                        setBackgroundRes(R.drawable.bg_box_ktv_task_btn_finish)
                        setTextColorRes(R.color.reward_task_btn_text_finish)
                    }
                }
            }

            // Disable the button once clicked
            mViewBinding.boxKtvItemTaskGet.setOnClickListener {
                // setOnClickListener makes the view clickable again, so each bind re-enables the
                // button, and this only blocks repeat taps until the next bind.
                it.isClickable = false
                clickAction.invoke(data, position)
            }

            mViewBinding.boxKtvItemTaskRv.apply {
                // A new adapter and layout manager are set on every bind, so the inner list never
                // keeps the previous item's rewards.
                adapter = KtvBoxTaskAdapter()

                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                (adapter as KtvBoxTaskAdapter).refreshData(data.rewards)
            }
        }
    }
}
