/*
 * Fills a list of MvHashTag topics into recycled TopicViewHolder rows, each showing the tag text,
 * an optional badge, and either a gradient border or a default background. setData replaces the
 * whole list and triggers a full rebind, and each bind also reports a show event. A click logs the
 * topic under the refer string and opens either an activity web page or the topic home.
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
import app.stats.SingLogReporter
import com.google.gson.JsonArray
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.getScreenWidth
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.databinding.RecommendTopicItemBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes

class RecommendTopicAdapter(val refer: String?) : RecyclerView.Adapter<TopicViewHolder>() {

    /**
     * getItemCount reads this, so setData must run before the RecyclerView first asks for the item
     * count.
     */
    private lateinit var data: List<MvHashTag>

    fun setData(data: List<MvHashTag>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TopicViewHolder,  position: Int) {
        // Skips positions past the end of the list and leaves the holder as it was.
        if (data.isEmpty() || data.size -1 < position) return
        val tagItem = data[position]
        with(holder) {
            topicBinding.recommendTopicTv.text = tagItem.tag
            // Runs on every bind, so a row that is scrolled back into view or rebound after
            // setData is reported again.
            SingLogReporter.reportTopicShow(tagItem.tag, tagItem.tagId.toString(), if (tagItem.tagType == 1) "active" else "normal")
            when(tagItem.superscript) {
                1 -> {
                    topicBinding.recommendTopicIvTag.setVisible()
                    topicBinding.recommendTopicIvTag.setImageRes(R.drawable.icon_topic_tag_hot)
                }
                2 -> {
                    topicBinding.recommendTopicIvTag.setVisible()
                    topicBinding.recommendTopicIvTag.setImageRes(R.drawable.icon_topic_tag_new)
                }
                3 -> {
                    topicBinding.recommendTopicIvTag.setVisible()
                    topicBinding.recommendTopicIvTag.setImageRes(R.drawable.icon_topic_tag_top)
                }
                else -> {
                    // Holders are reused, so the badge must be hidden here, or a badge from an
                    // earlier row would stay.
                    topicBinding.recommendTopicIvTag.setGone()
                }
            }
            topicBinding.recommendTopicTv.run {
                val style = tagItem.style
                if(style != null && style.has("border_colors")){
                    // A value that is not an array gives null, which counts as size 0 and falls
                    // back to the default background.
                    val array = style.get("border_colors") as? JsonArray
                    if ((array?.size() ?: 0) < 3) {
                        setBackgroundRes(R.drawable.bg_topic_border)
                        // leaves only the background setup, the click listener is still set
                        return@run
                    }
                    // Each element is read as a color string, and one that Color.parseColor cannot
                    // parse throws IllegalArgumentException.
                    val colors = array?.map {
                        Color.parseColor(it.asString)
                    }?.toIntArray() ?: IntArray(0)
                    //加载渐变色
                    val gradient = LinearGradient(0f, 0f, getScreenWidth() / 2.0F - DisplayUtils.dpIntToPxWithContext(App.context2, 24), 0f,
                            colors, null, Shader.TileMode.CLAMP)
                    // Outer radii of 7sp and an inner hole inset by 0.5sp with the same radii
                    // leave only a thin rounded ring filled, so the gradient shows as a border.
                    val drawable = ShapeDrawable(RoundRectShape(outerR, inset, outerR))
                    // The gradient runs left to right over half the screen width minus 24dp, which
                    // is 540 − 72 = 468px on a 1080px screen at density 3. Colors are evenly
                    // spaced, and CLAMP holds the last color beyond that point.
                    drawable.paint.shader = gradient
                    backgroundDrawable = drawable
                }else{
                    setBackgroundRes(R.drawable.bg_topic_border)
                }
            }
            itemView.setOnClickListener {
                val params = hashMapOf<String, String>()
                params["topic_name"] = tagItem.tag?:""
                params["topic_id"] = tagItem.tagId.toString()
                params["active_type"] = if (tagItem.tagType == 1) "active" else "normal"
                AppLog.logEvent(refer?:"", "topic_click", params)
                // A null end time counts as 0, so only an active topic whose end time is still
                // ahead of the server clock opens the web page.
                if (tagItem.tagType == 1 && (tagItem.activityEndTs?:0L > ServerConfig.serverTime())) {
                    //跳转活动页面
                    WebViewLauncher.open(it.context, tagItem.activityOpenUrl)
                } else {
                    TopicHomeActivity.launch(it.context, tagItem.tagId)
                }
            }
        }
    }

    companion object {
        /**
         * Computed once on first access from App.context2, then shared by every adapter instance.
         */
        val inset: RectF by lazy { RectF(DisplayUtils.spToPxWithContext(App.context2, 0.5F),
                DisplayUtils.spToPxWithContext(App.context2, 0.5F), DisplayUtils.spToPxWithContext(App.context2, 0.5F),
                DisplayUtils.spToPxWithContext(App.context2, 0.5F)) }
        val outerR: FloatArray by lazy { FloatArray(8) {
            DisplayUtils.spToPxWithContext(App.context2, 7f)}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TopicViewHolder(RecommendTopicItemBinding.inflate(inflater, parent, false))
    }

}
