/*
 * Shows classification entries as grid cells, each with gradient-coloured text, a thin gradient
 * outline and a click action. The data arrives through setData, which replaces the whole list and
 * redraws every cell. onBindViewHolder then creates new shaders and a new background drawable on
 * every bind. Each cell's gradients stretch from pink to cyan over a width of about a quarter of
 * the screen, matching a four-column grid.
 */
package com.telmezo.android.renvolix.section.desirewall.viewholder

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dp2px
import com.telmezo.android.mini_anko.setBackgroundCompat
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MvClassificationData
import com.telmezo.android.renvolix.databinding.ClassificaitonItemBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.sp2px
import com.telmezo.basic.utils.UIUtils

class MvClassificationAdapter : RecyclerView.Adapter<ClassificationItemViewHolder>() {

    /**
     * setData must run before RecyclerView asks for the item count, because reading an unset
     * lateinit property throws.
     */
    private lateinit var data: MvClassificationData

    private val startColor = Color.parseColor("#FD63D2")
    private val endColor = Color.parseColor("#54E1FF")

    override fun getItemCount(): Int {
        return data.classification?.size ?: 0
    }

    fun setData(data: MvClassificationData) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ClassificationItemViewHolder, position: Int) {
        val list = data.classification
        if (list.isNullOrEmpty()) {
            return
        }
        // This skips positions past the end of the list; for example, with 3 entries, position 3
        // gives 2 < 3 and nothing is bound.
        if ((list.size - 1) < position) {
            return
        }
        val temp = list[position]
        with(holder.itemView) {
            val result = holder.getItemBinding().tvClassificationText
            result.text = temp.classifyName
            // This sets the gradient's vertical end, not the font size: "Dance" has 5 characters,
            // so it gets 27dp, while "Pop" gets 13dp.
            val textSize = if (result.text.contains("\n") || result.text.length > 4) {
                result.context.dp2px(27)
            } else {
                result.context.dp2px(13)
            }.toFloat()
            // The width is a quarter of the screen minus two 12dp margins; on a 1080px screen at
            // density 3, that is 270 - 72 = 198px.
            val linearGradient = LinearGradient(
                0f, 0f,
                UIUtils.getScreenWidth(this.context) / 4f - this.context.dp2px(12) * 2, textSize,
                startColor, endColor, Shader.TileMode.CLAMP
            )
            result.paint.shader = linearGradient
            // This second gradient uses the same width but spans 45dp vertically and colours the
            // outline drawn below.
            val linearGradient2 = LinearGradient(
                0f, 0f,
                UIUtils.getScreenWidth(this.context) / 4f - this.context.dp2px(12) * 2, this.context.dp2px(45).toFloat(),
                startColor, endColor, Shader.TileMode.CLAMP
            )
            val outerR = floatArrayOf(
                result.context.sp2px(8f), result.context.sp2px(8f),
                result.context.sp2px(8f), result.context.sp2px(8f),
                result.context.sp2px(8f), result.context.sp2px(8f),
                result.context.sp2px(8f), result.context.sp2px(8f)
            )
            // Insetting the inner rectangle by 0.5sp, with the same 8sp radii, leaves only a thin
            // ring, so the shape is drawn as a rounded border.
            val rect = result.context.sp2px(0.5f)
            val inset = RectF(rect, rect, rect, rect)
            val innerRadii = outerR
            val roundRectShape = RoundRectShape(outerR, inset, innerRadii)
            val shapeDrawable = ShapeDrawable(roundRectShape)
            shapeDrawable.paint.shader = linearGradient2
            result.setBackgroundCompat(shapeDrawable)
            // The listener keeps this bind's position and entry, so the holder must be rebound
            // after the list changes.
            setOnClickListener {
                // The event suffix is 1-based, so the first cell logs "click_type_1".
                UmengLogger.logEvent("feed_api_feed_recommend", "click_type_${position + 1}")
                WebViewLauncher.open(this.context, temp.openUrl)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassificationItemViewHolder {
        return ClassificationItemViewHolder(ClassificaitonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
