/*
 * Shows a dimmed dialog describing one family inner rank: the rank's name goes into the title view
 * and its rules, parsed as HTML, go into a scrollable description. The data property is read only
 * in onCreate, so changing it after creation does not update the shown text.
 */
package com.telmezo.android.renvolix.family.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.databinding.DialogFamilyInnerRankBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyInnerRank
import tech.renlefen.mgp.wrapper.R

class FamilyInnerRankDialog(private val mActivity: Activity, var data: FamilyInnerRank) : AppCompatDialog(mActivity, R.style.Theme_dialog) {

    /**
     * Inflated when the dialog is constructed, but it only becomes the content view in onCreate;
     * findViewById on the next lines finds views only after setContentView.
     */
    private val mViewBinding = DialogFamilyInnerRankBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)
        // The non-null assertions mean this layout must contain both ids, or creation throws.
        findViewById<TextView>(R.id.familyInnerRankPosition)!!.text = data.name
        findViewById<TextView>(R.id.familyInnerRankQuit)!!.setOnClickListener {
            dismiss()
        }
        mViewBinding.tvFamilyInnerRankDesc.movementMethod = ScrollingMovementMethod.getInstance()
        // Html.fromHtml turns markup in the rules string into styled text, and the movement method
        // set above lets long rules scroll inside the view.
        mViewBinding.tvFamilyInnerRankDesc.text = Html.fromHtml(data.rules)
    }
}
