/*
 * Confirmation dialog for making a user a lounge admin. The title inserts the user's screen name
 * into a string resource. Cancel and confirm each dismiss the dialog and then run their optional
 * callback. The user and adapterPosition passed in stay public properties, so a caller holding the
 * dialog can read them back.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.data.bean.User
import tech.renlefen.mgp.wrapper.R

class LoungeManagerAddDialog(private val mActivity: Activity,val user: User ?= null,val adapterPosition:Int ?= null,private val confirm: (()->Unit)? = null, private val cancel: (()->Unit)? = null): AppCompatDialog(mActivity, R.style.Theme_dialog) {
    private var tvAddAdimDesc: TextView? = null
    private var tvAddAdimTitle: TextView? = null
    private var tvManagerAddCancel: TextView? = null
    private var tvManagerAddConfirm: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_manage_add_admin)
        // Dims the screen behind the dialog to half strength.
        this.window?.setDimAmount(0.5F)
        tvAddAdimDesc = findViewById(R.id.tv_add_adim_desc)
        tvAddAdimTitle = findViewById(R.id.tv_add_adim_title)
        tvManagerAddCancel = findViewById(R.id.tv_manager_add_cancel)
        tvManagerAddConfirm = findViewById(R.id.tv_manager_add_confirm)
        tvAddAdimTitle?.let {
            // A null user passes a null screen name into the format arguments.
            it.text = String.format(mActivity.getString(R.string.lounge_add_admin_title),user?.screenName)
        }
        tvAddAdimDesc?.text = mActivity.getString(R.string.lounge_add_admin_desc)

        tvManagerAddCancel?.setOnClickListener {
            this.dismiss()
            cancel?.invoke()
        }
        tvManagerAddConfirm?.setOnClickListener {
            // dismiss runs before the callback, so the callback runs with this dialog already
            // closing.
            this.dismiss()
            confirm?.invoke()
        }
    }
}
