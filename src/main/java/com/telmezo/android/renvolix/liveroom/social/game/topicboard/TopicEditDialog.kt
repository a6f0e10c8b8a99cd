/*
 * Shows a centered popup where the user edits a topic of up to 200 characters and sees a live
 * character count. The companion show() creates the dialog, stores the starting text and the
 * submit callback, then passes the dialog to an XPopup builder. initView reads mViewBinding, so
 * addInnerContent must bind the layout before initPopupContent runs. After that, initView fills
 * the field and wires the buttons. Submit sends the field text to the listener and dismisses the
 * popup, while the close icon only dismisses it.
 */
package com.telmezo.android.renvolix.liveroom.social.game.topicboard

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.DialogTopicEditBinding
import com.telmezo.android.renvolix.utils.toastCenterApp

class TopicEditDialog(context: Context) : CenterPopupView(context) {

    companion object {
        const val TAG = "TopicEditDialog"

        fun show(
            context: Context,
            content: String,
            listener: OnTopicSubmitListener
        ): TopicEditDialog {
            // The listener and text are set before the popup is shown because initView reads
            // mContent only once, when the popup content is initialized.
            return TopicEditDialog(context).also {
                it.setListener(listener)
                it.setContent(content)

                XPopup.Builder(context)
                    .n(AppResourceCache.maxLines)
                    .f(false)
                    .g(false)
                    .j(true)
                    .c(it)
                    .show()
            }
        }
    }

    private lateinit var mViewBinding: DialogTopicEditBinding
    /**
     * Starting text, read only in initView, so changing it after the content is initialized has no
     * visible effect.
     */
    private var mContent = ""
    private var mListener: OnTopicSubmitListener? = null

    interface OnTopicSubmitListener {
        fun onSubmit(topic: String)
    }

    private fun initView() {
        // Content that is too long is cut before display, so a 250-character topic shows its first
        // 200 characters with the caret placed after the last one.
        val displayText = if (mContent.length > 200) mContent.substring(0, 200) else mContent
        mViewBinding.etEditTopic.setText(displayText)
        mViewBinding.etEditTopic.setSelection(displayText.length)
        updateInputNum()

        mViewBinding.ivClose.setOnClickListener { dismiss() }
        mViewBinding.btnSubmit.setOnClickListener {
            // The raw field text is passed on as is, including an empty string, with no trimming.
            mListener?.onSubmit(mViewBinding.etEditTopic.text.toString())
            dismiss()
        }
        mViewBinding.etEditTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Typing or pasting past the limit removes the extra characters. That deletion fires
            // this callback again at length 200, so the toast appears once per overflow and the
            // count is refreshed.
            override fun afterTextChanged(s: Editable?) {
                val input = s?.length ?: 0
                // Trim anything beyond the 200-character limit and notify the user
                if (input > 200) {
                    s?.delete(200, s.length)
                    val notice = context.getString(R.string.Tips_CommentTooLong)
                    val newNotice = String.format(notice, "200")
                    toastCenterApp(newNotice)
                }
                updateInputNum()
            }
        })
    }

    private fun updateInputNum() {
        val input = mViewBinding.etEditTopic.text.toString()
        // Shows the current length against the limit, for example "37/200".
        mViewBinding.tvInputCount.text = "${input.length}/200"
    }

    override fun addInnerContent() {
        super.addInnerContent()

        mViewBinding = DialogTopicEditBinding.bind(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topic_edit
    }

    override fun initPopupContent() {
        super.initPopupContent()
        initView()
    }

    fun setContent(content: String) {
        this.mContent = content
    }

    fun setListener(listener: OnTopicSubmitListener) {
        this.mListener = listener
    }
}
