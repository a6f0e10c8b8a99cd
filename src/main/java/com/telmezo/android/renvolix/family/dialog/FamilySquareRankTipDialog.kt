/*
 * Shows a tip dialog about the family rank, which the user closes with a single button. Its
 * description is read from a resource, parsed as legacy-mode HTML, and scrolls inside its own text
 * view.
 */
package com.telmezo.android.renvolix.family.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.databinding.FamilyDialogCreateTipBinding
import tech.renlefen.mgp.wrapper.R

class FamilySquareRankTipDialog(private var activity: Activity) : AppCompatDialog(
    activity, R.style.Theme_dialog
) {
    private var mViewBinding = FamilyDialogCreateTipBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)
        mViewBinding.tvTitle.text = activity.getText(R.string.family_rank_tip_title)
        mViewBinding.tvKnow.text = activity.getText(R.string.app_im_known)
        // The resource text is turned into a plain string first, so any styling spans it held are
        // dropped and only the HTML markup in it shapes the result.
        mViewBinding.tvDesc.text = Html.fromHtml(activity.getText(R.string.Family_RankDescription).toString(), Html.FROM_HTML_MODE_LEGACY)
        // Lets a long description scroll within the text view.
        mViewBinding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
        mViewBinding.tvKnow.setOnClickListener { dismiss() }
    }
}
