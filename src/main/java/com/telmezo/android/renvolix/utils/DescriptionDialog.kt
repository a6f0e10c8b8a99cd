/*
 * Shows a dimmed dialog with a title and a description. Its "no" view only closes it.
 */
package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import tech.renlefen.mgp.wrapper.R

class DescriptionDialog(
    mActivity: Activity,
    val title: String,
    val desc: String,
) :
    AppCompatDialog(mActivity, R.style.Theme_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_info)
        window?.setDimAmount(0.5f)
        // The !! means a layout without tv_title, tv_desc or no throws a NullPointerException
        // here.
        findViewById<TextView>(R.id.tv_title)!!.text = title
        findViewById<TextView>(R.id.tv_desc)!!.text = desc
        findViewById<TextView>(R.id.no)!!.setOnClickListener {
            dismiss()
        }
    }


}
