/*
 * A bottom popup for one chat message that offers to report it through a feedback dialog or to
 * copy it to the clipboard, and either action closes the popup. Callers set the text with initData
 * and the mode with setType before the popup is created, because onCreate reads both fields once.
 * Type 0 hides the report row.
 */
package com.telmezo.android.renvolix.section.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.comfortwidget.widget.CftTextButton
import tech.renlefen.mgp.wrapper.R

class ChatMessageReportPopup(context: Context) : BottomPopupView(context) {

    var msg = ""
    /**
     * 0 hides the report entries and any other value shows them. Only the value at onCreate time
     * counts.
     */
    internal var type = 1
    fun initData(msg: String) {
        this.msg = msg
    }


    override fun getImplLayoutId(): Int {
        return 2131558912
    }

    override fun onCreate() {
        val reportLine = findViewById<View>(R.id.report_line)
        val reportText = findViewById<TextView>(R.id.report_text)
        val copyText = findViewById<TextView>(R.id.copy_text)
        val btnCancel = findViewById<CftTextButton>(R.id.btn_cancel)
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the views are hidden; the report listener is still attached below.
        if (type == 0) {
            reportLine.visibility = View.GONE
            reportText.visibility = View.GONE
        }
        reportText.setOnClickListener {
            // Passes the current account's uid and the message text into the feedback dialog, then
            // closes this popup.
            val uid = AccountManager.getCurrentUidOrFallback()
            FeedbackDialog(
                context,
                103,
                sourceUid = uid,
                refer = "chat",
                chatMsg = msg
            )
                .show()
            dismiss()
        }

        copyText.setOnClickListener {
            // Copies msg as plain text under the label "ChatMessage". A toast confirms the copy
            // before the popup closes.
            val clipData = ClipData.newPlainText("ChatMessage", msg)
            clipboardManager.setPrimaryClip(clipData)
            App.appContext.toastMessageDefault(context.getString(2131895224))
            dismiss()
        }
        btnCancel.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Called with no argument, it resets to the default mode, which shows the report row.
     */
    fun setType(type: Int = 1) {
        this.type = type
    }
}
