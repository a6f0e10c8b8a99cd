/*
 * Shows a feedback conversation as a RecyclerView list built on LoadMoreAdapter, with text, image,
 * video, rating, option and delete-account rows. The two parallel lists `data` and `typeList` hold
 * each row's item and view type at the same index, so every add or remove changes both. `addData`,
 * `insertData` and `refreshData` give image and video feedback their type, then store it through
 * `addElements`. `createHolder` picks a layout and holder from the stored type, and `bindHolder`
 * passes the matching item to that holder. Clicks on images and videos go back out through
 * `itemListener`.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ConversationMsgAvatarHomeShare
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.data.bean.Feedback
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptionHelp
import com.telmezo.android.renvolix.databinding.ItemChatMessageImageFromMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageImageToMeBinding
import com.telmezo.android.renvolix.databinding.ItemChatVideoFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListenerAdapter
import com.telmezo.android.renvolix.section.chat.holder.ImageHolderFromMe
import com.telmezo.android.renvolix.section.chat.holder.ImageHolderToMe
import com.telmezo.android.renvolix.section.chat.holder.VideoHolderFromMe
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.NoUnderlineClickableSpan
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import image.GlideImageOptions
import image.loadRoundedImage
import image.loadStaticImageWithDefaults

/**
 * `data` and `typeList` must stay the same length, because the row count comes from `data` and
 * each row's view type comes from `typeList`.
 */
class FeedbackRvAdapter(
    val data: MutableList<Any>,
    val typeList: MutableList<Int>,
    val itemListener: OnItemClickListener
) : LoadMoreAdapter(false, false) {

    /**
     * Given to the options row on every bind, so `setEntry` only affects options rows bound after
     * it is called.
     */
    private var entry: String? = null

    /**
     * Relays image and video taps from the shared chat holders to `itemListener`. The avatar-share
     * callback does nothing here.
     */
    private val imageListener = object : ConversationListenerAdapter() {
        override fun onAvatarHomeShare(
            fromUid: String?,
            toUid: String?,
            info: ConversationMsgAvatarHomeShare
        ) {
        }

        // A throwaway TextView carries only the view id that tells the listener which kind of item
        // was tapped. The position is always sent as 0, so the listener has to work from the
        // message object.
        override fun onImageMsgClick(image: ConversationMsgImage) {
            itemListener.onClickItem(TextView(App.appContext).apply { id = R.id.chat_item_img }, 0, image)
        }

        override fun onVideoMsgClick(video: ConversationMsgVideo) {
            itemListener.onClickItem(TextView(App.appContext).apply { id = R.id.chat_item_video_player }, 0, video)
        }
    }

    override fun getRealItemCount(): Int {
        return data.size
    }

    /**
     * Types that no branch names, such as FEEDBACK_TYPE_MANAGER and FEEDBACK_TYPE_BANNER, fall to
     * the last branch and get the "other" text layout.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FEEDBACK_TYPE_SCORE_STAR -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_feedback_score_star, parent, false)
                // Sets the activity as the view tree's lifecycle owner on the star row, so the
                // widget inside can find one there. If no activity is found, or it is not a
                // LifecycleOwner, nothing is set.
                findActivity(parent.context)?.let {
                    if (it is LifecycleOwner) {
                        ViewTreeLifecycleOwner.set(itemView, it)
                    }
                }
                FeedbackStarHolder(itemView)
            }
            FEEDBACK_TYPE_DELETE_ACCOUNT -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_feedback_delete_account, parent, false)
                DeleteAccountHolder(itemView)
            }
            FEEDBACK_TYPE_IMAGE_L -> {
                val binding = ItemChatMessageImageToMeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImageHolderToMe(binding)
            }
            FEEDBACK_TYPE_IMAGE_R -> {
                val binding = ItemChatMessageImageFromMeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImageHolderFromMe(binding, true)
            }
            FEEDBACK_TYPE_VIDEO -> {
                val binding = ItemChatVideoFromMeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VideoHolderFromMe(binding, true)
            }
            FEEDBACK_TYPE_OPTIONS -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_options, parent, false)
                FeedbackHolder(itemView)
            }
            FEEDBACK_TYPE_SYSTEM -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_other, parent, false)
                FeedbackHolder(itemView)
            }
            FEEDBACK_TYPE_SELF -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_self, parent, false)
                FeedbackHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_other, parent, false)
                FeedbackHolder(itemView)
            }
        }
    }

    /**
     * The holder's class decides how the row is bound. If the item does not cast to what the
     * holder needs, the bind is skipped and the row keeps its old content.
     */
    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (holder is FeedbackHolder) {
            val item = data[position]
            if (itemViewType == FEEDBACK_TYPE_OPTIONS) {
                // This cast checks only that the item is a List. The element type is not checked
                // at runtime.
                val itemData = item as? List<XCommonFeedbackOptionHelp>
                itemData?.let {
                    holder.bindOption(position, it, entry)
                }
            } else {
                val itemData = item as? Feedback
                itemData?.let {
                    holder.bind(itemViewType, position, it)
                }
            }
        } else if (holder is DeleteAccountHolder) {
            // The delete-account row has no item data; binding only attaches the click handler
            // that opens a page in BrowserActivity.
            holder.refresh()
        } else if (holder is FeedbackStarHolder) {
            holder.bind(position, data[position] as? Feedback)
        }  else if (holder is VideoHolderFromMe) {
            (data[position] as? Feedback)?.toVideoMsg()?.let {
                holder.bind(it, imageListener, position)
            }
        } else if (holder is ImageHolderFromMe) {
            (data[position] as? Feedback)?.toImageMsg()?.let {
                holder.bind(it, imageListener, position)
            }
        } else if (holder is ImageHolderToMe) {
            (data[position] as? Feedback)?.toImageMsg()?.let {
                holder.bind(it, imageListener, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return typeList[position]
    }

    /**
     * A negative position or one past the end appends the row. Any other index inserts it there
     * and moves later rows down. For example, with 3 rows, a position of -1 or 5 appends, and 0
     * puts the row first.
     */
    private fun addElements(bean: Any, type: Int, position: Int) {
        if (position < 0 || position > data.size) {
            typeList.add(type)
            data.add(bean)
        } else {
            typeList.add(position, type)
            data.add(position, bean)
        }
    }

    fun setEntry(entry: String) {
        this.entry = entry
    }

    fun addElement(bean: Any, type: Int) {
        addElements(bean, type, -1)
    }

    /**
     * Removes a row from both lists only when the index is valid for each. It does not notify the
     * adapter of the change.
     */
    fun removeData(index: Int) {
        if (index < 0) {
            return
        }
        if (index < typeList.size && index < data.size) {
            typeList.removeAt(index)
            data.removeAt(index)
        }
    }

    /**
     * Video takes priority over image when choosing a type. Feedback that is neither keeps the
     * `type` it already has. Note that this changes `type` on the caller's objects.
     */
    fun addData(subData: List<Feedback>) {
        val startIndex = this.data.size
        subData.forEach { feedback ->
            when {
                feedback.isVideo -> {
                    feedback.type = FEEDBACK_TYPE_VIDEO
                }
                feedback.isImage -> {
                    feedback.type = if (feedback.sendByMe()) FEEDBACK_TYPE_IMAGE_R else FEEDBACK_TYPE_IMAGE_L
                }
            }
            addElement(feedback, feedback.type)
        }
        // The new rows start at the old size. For example, with 4 rows and 3 new items, rows 4 to
        // 6 are announced as inserted.
        notifyItemRangeInserted(startIndex, subData.size)
    }

    fun insertData(subData: List<Feedback>) {
        // Each item is inserted at index 0 in reverse order, so the batch keeps its own order at
        // the top. For example, a, b, c inserted one by one as c, b, a ends up as a, b, c.
        subData.reversed().forEach { feedback ->
            when {
                feedback.isVideo -> {
                    feedback.type = FEEDBACK_TYPE_VIDEO
                }
                feedback.isImage -> {
                    feedback.type = if (feedback.sendByMe()) FEEDBACK_TYPE_IMAGE_R else FEEDBACK_TYPE_IMAGE_L
                }
            }
            addElements(feedback, feedback.type, 0)
        }
        notifyItemRangeInserted(0, subData.size)
    }

    /**
     * Replaces every row, then redraws the whole list.
     */
    fun refreshData(newData: List<Feedback>) {
        data.clear()
        typeList.clear()
        newData.forEach { feedback ->
            when {
                feedback.isVideo -> {
                    feedback.type = FEEDBACK_TYPE_VIDEO
                }
                feedback.isImage -> {
                    feedback.type = if (feedback.sendByMe()) FEEDBACK_TYPE_IMAGE_R else FEEDBACK_TYPE_IMAGE_L
                }
            }
            addElement(feedback, feedback.type)
        }
        notifyDataSetChanged()
    }

    /**
     * Both lookups search `typeList` for the first row of that type. `dataIndex` returns -1 when
     * no row has it.
     */
    fun containType(type: Int): Boolean {
        return typeList.indexOf(type) > -1
    }

    fun dataIndex(type: Int): Int {
        return typeList.indexOf(type)
    }

    inner class DeleteAccountHolder(itemView: View) : KaraBaseViewHolder(itemView) {

        fun refresh() {
            itemView.setOnClickListener {
                BrowserActivity.start(it.context, WebViewLauncher.buildUrl("https://api.service.example/web/page/cli@cancellation@dist@v2?screen_id=cancellation_v2"))
            }
        }
    }

    /**
     * Both the self and other view sets are looked up in every layout. `bind` uses only the set
     * that matches the row type.
     */
    inner class FeedbackHolder(val view: View) : KaraBaseViewHolder(view) {
        val item_feedback_avatar = view.findViewById<RoundCornerImageView>(R.id.item_feedback_avatar)
        val item_feedback_img = view.findViewById<RoundCornerImageView>(R.id.item_feedback_img)
        val item_feedback_content = view.findViewById<TextView>(R.id.item_feedback_content)
        val item_feedback_time = view.findViewById<TextView>(R.id.item_feedback_time)
        val item_feedback_other_avatar = view.findViewById<RoundCornerImageView>(R.id.item_feedback_other_avatar)
        val item_feedback_other_img = view.findViewById<RoundCornerImageView>(R.id.item_feedback_other_img)
        val item_feedback_other_content = view.findViewById<TextView>(R.id.item_feedback_other_content)
        val item_feedback_other_time = view.findViewById<TextView>(R.id.item_feedback_other_time)

        /**
         * The self row rounds its image by 8dp. The other rows use `loadRoundedImage` with 4dp
         * corners and a default placeholder. When `ImageInfo.CREATOR.isValid` rejects `img`, the
         * image view is hidden.
         */
        fun bind(type: Int, position: Int, feedback: Feedback) {
            if (type == FEEDBACK_TYPE_SELF) {
                item_feedback_avatar.loadStaticImageWithDefaults(feedback.user?.avatarUrl, 0)
                item_feedback_content.setText(getContentSpannable(view.context, feedback.content), TextView.BufferType.SPANNABLE)
                // LinkMovementMethod is needed so taps reach the clickable span built by
                // `getContentSpannable`.
                item_feedback_content.movementMethod = LinkMovementMethod.getInstance()
                item_feedback_time.text = formatTimeAgo(view.context, feedback.ctime)
                if (ImageInfo.CREATOR.isValid(feedback.img)) {
                    item_feedback_img.visibility = View.VISIBLE
                    item_feedback_img.loadStaticImageWithDefaults(feedback.img, 3, options = GlideImageOptions.Builder().roundedCorners(view.context.dpToPx(8)))
                    item_feedback_img.setOnClickListener {
                        // The click handler reports the position as it was when the row was bound.
                        itemListener.onClickItem(it, position, feedback)
                    }
                } else {
                    item_feedback_img.visibility = View.GONE
                }
            } else {
                item_feedback_other_avatar.loadStaticImageWithDefaults(feedback.user?.avatarUrl, 0)
                item_feedback_other_content.setText(getContentSpannable(view.context, feedback.content), TextView.BufferType.SPANNABLE)
                item_feedback_other_content.movementMethod = LinkMovementMethod.getInstance()
                item_feedback_other_time.text = formatTimeAgo(view.context, feedback.ctime)
                if (ImageInfo.CREATOR.isValid(feedback.img)) {
                    item_feedback_other_img.visibility = View.VISIBLE
                    item_feedback_other_img.loadRoundedImage(feedback.img, view.context.dpToPx(4), R.drawable.default_pic)
                    item_feedback_other_img.setOnClickListener {
                        itemListener.onClickItem(it, position, feedback)
                    }
                } else {
                    item_feedback_other_img.visibility = View.GONE
                }
            }
        }

        // Makes the token around the first "://" in the text a clickable link.
        private fun getContentSpannable(context: Context, string: CharSequence?): CharSequence? {
            try {
                val startIndex = string?.indexOf("://") ?: -1
                if (startIndex >= 0 && string != null) {
                    val head = string.subSequence(0, startIndex).toString()
                    val end = string.subSequence(startIndex, string.length).toString()

                    val headStartIndex = head.lastIndexOf(" ")
                    // With no space before the "://", the link starts at the start of the text.
                    // Otherwise it starts at that space, which `trim` then removes from the url.
                    val start =   if (headStartIndex == -1) {
                                    0
                                } else {
                                    headStartIndex
                                }

                    val endLastIndex = end.indexOf(" ")
                    // With no space after the "://", the link runs to the end of the text.
                    val last = if (endLastIndex == -1) {
                        string.length
                    } else {
                        head.length + endLastIndex
                    }

                    val url = string.subSequence(start, last).toString().trim()

                    val clickableSpan =  NoUnderlineClickableSpan(View.OnClickListener {
                        WebViewLauncher.openUrl(context, url)
                    })
                    val spannable = SpannableString(string)
                    spannable.setSpan(clickableSpan, start, last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    return spannable
                } else {
                    return string
                }
            } catch (e: Exception) {
                // If anything fails, the text is returned unchanged. A null input comes back as
                // null.
                e.printStackTrace()
            }
            return string
        }


        fun bindOption(position: Int, helperData: List<XCommonFeedbackOptionHelp>?, entry: String?) {
            // The root of the options layout must be a FeedbackOptionsHelperWidget, or this cast
            // throws.
            val optionWidget = view as FeedbackOptionsHelperWidget
            optionWidget.refreshView(helperData?.toMutableList(), entry)
        }
    }


    inner class FeedbackStarHolder(val itemRoot: View) : KaraBaseViewHolder(itemRoot) {

        fun bind(position: Int, feedback: Feedback?) {
            feedback?.let {
                // The root of the star layout must be a FeedbackStarWidget. It gets the feedback
                // data first, then `bindObserver` is called. A null feedback leaves the row
                // unbound.
                val starWidget = itemRoot as FeedbackStarWidget
                starWidget.setDataForFeedback(it)
                starWidget.bindObserver()
            }
        }
    }

    companion object {

        const val FEEDBACK_TYPE_SYSTEM = 0

        const val FEEDBACK_TYPE_SELF = 1

        const val FEEDBACK_TYPE_MANAGER = 2

        const val FEEDBACK_TYPE_SCORE_STAR = 3

        // 自定义类型
        const val FEEDBACK_TYPE_OPTIONS = 1001

        const val FEEDBACK_TYPE_DELETE_ACCOUNT = 1002

        const val FEEDBACK_TYPE_BANNER = 1003
        const val FEEDBACK_TYPE_IMAGE_L = 1004    // 别人图片
        const val FEEDBACK_TYPE_IMAGE_R = 1005    // 自己图片-----
        const val FEEDBACK_TYPE_VIDEO   = 1006    // 视频
    }
}
