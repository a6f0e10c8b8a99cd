/*
 * Confirmation dialog for removing a lounge admin. Unlike the add dialog, it sets no text at
 * runtime and keeps the layout's text. Each button dismisses the dialog and then calls its
 * optional callback. The user and adapterPosition passed in are held as public properties for the
 * caller.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.data.bean.User
import tech.renlefen.mgp.wrapper.R

class LoungeManagerRemoveDialog(private val mActivity: Activity,val user: User ?= null,val adapterPosition:Int ?= null,private val confirm:(() -> Unit)? = null,private val cancel:(() -> Unit)? = null): AppCompatDialog(mActivity, R.style.Theme_dialog) {
    private var tvManagerRemoveCancel: TextView? = null
    private var tvManagerRemoveConfirm: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_manage_remove_admin)
        tvManagerRemoveCancel = findViewById(R.id.tv_manager_remove_cancel)
        tvManagerRemoveConfirm = findViewById(R.id.tv_manager_remove_confirm)
        // A missing view in the layout leaves its button without a listener instead of throwing.
        tvManagerRemoveCancel?.setOnClickListener {
            this.dismiss()
            cancel?.invoke()
        }
        tvManagerRemoveConfirm?.setOnClickListener {
            this.dismiss()
            confirm?.invoke()
        }
    }
}
