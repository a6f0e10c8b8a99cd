/*
 * Dialog that asks the user to accept an invitation to a lounge. The description formats the
 * inviter's and room owner's names into a string resource. Both names are then recolored with
 * spans whose positions come from the name lengths. Confirm and cancel each dismiss the dialog and
 * then call their optional callback.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.getContextColor
import tech.renlefen.mgp.wrapper.R

class LoungeMemberInviteDialog(private val mActivity: Activity,val inviteData:LoungeInviteData,private val confirm: (() -> Unit)? = null,private val cancel:(() -> Unit)? = null) : AppCompatDialog(mActivity, R.style.Theme_dialog) {

    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvDesc: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invite_member)
        // A tap outside does not close the dialog; a back press still can, and then neither
        // callback runs.
        setCanceledOnTouchOutside(false)
        this.window?.setDimAmount(0.5F)
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvDesc = findViewById(R.id.tv_desc)
        tvDesc?.let {
            it.text = String.format(mActivity.getString(R.string.lounge_invite_member_desc),inviteData.inviterName,inviteData.roomOwnerName)
        }
        // Highlight the inviter's name at the start and the owner's name two characters after it
        val spanString: SpannableStringBuilder = SpannableStringBuilder(tvDesc?.text.toString())
        // Colors characters 0 up to the inviter name's length; a 4-character name colors indices 0
        // to 3.
        spanString.setSpan(
            ForegroundColorSpan(
                getContextColor(
                    App.instance,
                    com.telmezo.basic.R.color.color_6
                )
            ),
            0,
            inviteData.inviterName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With a 4-character inviter and a 3-character owner, this span covers indices 6 to 8. The
        // formatted text must be at least that long, or setSpan throws.
        spanString.setSpan(
            ForegroundColorSpan(
                getContextColor(
                    App.instance,
                    com.telmezo.basic.R.color.color_6
                )
            ),
            inviteData.inviterName.length + 2,
            inviteData.inviterName.length + 2 + inviteData.roomOwnerName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Passing the builder keeps the color spans, which a plain String would lose.
        tvDesc?.setText(spanString)
        tvConfirm?.setOnClickListener {
            this.dismiss()
            confirm?.invoke()
        }
        tvCancel?.setOnClickListener {
            this.dismiss()
            cancel?.invoke()
        }
    }
}
