/*
 * Shows a list of hashtag topics, each row with an image, name, description and an optional
 * coloured label badge. The adapter holds the list it was given and changes it in place: addData
 * appends, refreshData replaces, and both redraw every row. What a row does depends on refer as
 * judged by TopicActivity.isForResult. In that mode a check mark marks the row whose tagId equals
 * the adapter's tagId, and taps go to the listener. Otherwise a tap logs an analytics event, then
 * opens either a web page or the topic's home screen.
 */
package com.telmezo.android.renvolix.topic

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.databinding.ItemTopicLayoutBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ColorUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import image.loadStaticImageWithDefaults

class TopicAdapter(
    val datas: MutableList<MvHashTag>,
    val refer: String?,
    val listener: OnItemClickListener?,
    val tagId: Long? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows whose position is out of range, or whose holder is of another type, are left
        // unbound.
        if (position in 0 until datas.size && holder is TopicViewHolder) {
            holder.bind(datas[position], position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TopicViewHolder(
            ItemTopicLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * A null list adds nothing, but the rows are still redrawn.
     */
    fun addData(data: List<MvHashTag>?) {
        if (data != null) {
            datas.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun refreshData(data: MutableList<MvHashTag>?) {
        // Clearing first means a null argument leaves an empty list.
        datas.clear()
        if(data != null) {
            datas.addAll(data)
        }
        notifyDataSetChanged()
    }

    inner class TopicViewHolder(
        val mViewBinding: ItemTopicLayoutBinding
    ) : KaraViewHolder<ItemTopicLayoutBinding>(
        mViewBinding
    ) {
        fun bind(data: MvHashTag, position: Int) {

            loadStaticImageWithDefaults(
                mViewBinding.itemTopicImg,
                data.imageUrl
            )
            mViewBinding.itemTopicTvName.text = data.tag ?: ""
            mViewBinding.itemTopicTvDesc.text = data.tagDesc ?: ""

            val labelView = mViewBinding.itemTopicTvLabel
            val label = data.label
            // The badge shows only when there is non-blank label text. Hiding it otherwise stops a
            // recycled row from keeping the previous topic's badge.
            if (label != null && label.labelText?.isNotBlank() == true) {
                labelView.setVisible()
                labelView.text = label.labelText ?: ""
                // formatColor runs only on a supplied labelColor. A missing one uses the literal
                // "#FF4200" directly.
                labelView.textColor =
                    Color.parseColor(
                        label.labelColor?.let { ColorUtils.formatColor(it) } ?: "#FF4200"
                    )
                val bg = GradientDrawable()
                bg.shape = GradientDrawable.RECTANGLE
                // Unlike the text colour, the fallback background colour also goes through
                // formatColor.
                bg.setColor(Color.parseColor(ColorUtils.formatColor(label.labelBgColor ?: "#FF4200")))
                // A 4 dp corner radius is converted to pixels for the device density.
                bg.cornerRadius =
                    ScreenUtils.dip2px(mViewBinding.root.context, 4f).toFloat()
                labelView.background = bg
            } else {
                labelView.setGone()
            }
            checkUpdateFromRefer(data, position)
        }

        private fun checkUpdateFromRefer(data: MvHashTag, position: Int) {
            // Every branch sets the visibility of both the more icon and the check mark, so
            // recycled rows never carry state over from a row bound in the other mode.
            if (TopicActivity.isForResult(refer)) {
                mViewBinding.itemTopicIvMore.setGone()
                mViewBinding.itemTopicSelected.setVisibleOrGone(data.tagId == tagId)
                // With no listener, a tap in this mode does nothing.
                mViewBinding.root.setOnClickListener {
                    listener?.onClickForResult(data, position)
                }
            } else {
                mViewBinding.itemTopicIvMore.setVisible()
                mViewBinding.itemTopicSelected.setGone()
                mViewBinding.root.setOnClickListener {
                    val paramMap = HashMap<String, String>()
                    paramMap["topic_name"] = data.tag ?: ""
                    paramMap["topic_id"] = data.tagId.toString()
                    // Only tagType 1 counts as "active"; null or any other value logs "normal".
                    paramMap["active_type"] =
                        if (data.tagType != null && data.tagType == 1) "active" else "normal"
                    UmengLogger.logEventWithParams(
                        "topic_square",
                        "click",
                        paramMap
                    )
                    // The web page opens only for an active topic whose end time is still in the
                    // future by server time. With an end of 1000 and a server time of 900, the URL
                    // opens. A missing end counts as 0, so it falls through to the topic home.
                    if (data.tagType != null && data.tagType == 1
                        && (data.activityEndTs ?: 0L) > ServerConfig.currentServerTime()
                    ) {
                        WebViewLauncher.openUrl(it.context, data.activityOpenUrl)
                    } else {
                        TopicHomeActivity.launch(
                            it.context,
                            data.tagId
                        )
                    }
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onClickForResult(data: MvHashTag, position: Int)
    }
}
