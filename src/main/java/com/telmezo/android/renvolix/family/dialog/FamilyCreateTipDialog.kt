/*
 * Shows a fixed explanation of family creation with a title, a scrollable HTML description and a
 * button that dismisses it.
 */
package com.telmezo.android.renvolix.family.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.databinding.FamilyDialogCreateTipBinding
import tech.renlefen.mgp.wrapper.R

class FamilyCreateTipDialog(private var activity: Activity) : AppCompatDialog(activity, R.style.Theme_dialog) {

    private var mViewBinding = FamilyDialogCreateTipBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are filled in onCreate, which runs on the first show, while the binding is
        // inflated at construction.
        setContentView(mViewBinding.root)
        mViewBinding.tvTitle.text = activity.getText(R.string.src_354_family_create_entrance_title)
        mViewBinding.tvKnow.text = activity.getText(R.string.labelKKnow)
        // The description is parsed as HTML in legacy mode. The scrolling movement method lets the
        // text view scroll when the text is taller than its box.
        mViewBinding.tvDesc.text = Html.fromHtml(activity.getText(R.string.Family_CreateDescriptionDetail).toString(), Html.FROM_HTML_MODE_LEGACY)
        mViewBinding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
        mViewBinding.tvKnow.setOnClickListener { dismiss() }
    }
}
