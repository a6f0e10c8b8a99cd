/*
 * Builds a join-success dialog entirely at construction, showing the family's medal, the member
 * number from the relation and a message with the family name. The medal styling depends on the
 * family type and on whether the chosen badge carries label text. The OK button only dismisses.
 */
package com.telmezo.android.renvolix.family.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.databinding.DialogFamilyApplySuccessBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import tech.renlefen.mgp.wrapper.R

@SuppressLint("SetTextI18n")
class FamilyApplySuccessDialog(
    context: Context,
    family: Family?,
    relation: FamilyRelation?
) : AppCompatDialog(context, tech.renlefen.mgp.wrapper.R.style.Theme_dialog) {

    /**
     * Inflated in its initializer, which runs before the init block because it is declared first.
     */
    private var mViewBinding: DialogFamilyApplySuccessBinding =
        DialogFamilyApplySuccessBinding.inflate(layoutInflater)

    init {
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)
        mViewBinding.flMedal.setData(family)
        // The large badge is preferred, and the plain badge is used only when largeBadge is null.
        val badge = family?.largeBadge ?: family?.badge
        if (family?.familyType == 0) {
            // Only type-0 families whose badge has label text get the legend layout. For example,
            // type 0 with a blank label uses the 121dp star and 110dp medal, the same as any other
            // type.
            if (badge?.labelInfo?.text.isNullOrBlank()) {
                mViewBinding.ivMedalStar.layoutParams.height = ScreenUtils.dip2px(context, 121f)
                mViewBinding.ivMedalStar.setImageResource(tech.renlefen.mgp.wrapper.R.mipmap.ic_family_medal_star)
                mViewBinding.flMedal.ivMedal.layoutParams.width = ScreenUtils.dip2px(context, 110f)
            } else {
                // Legend layout: a shorter 97dp star and a medal narrowed to 70dp. The medal text
                // is padded 55dp on the left, enlarged to 25 and bolded, with a 20dp left margin.
                mViewBinding.ivMedalStar.layoutParams.height = ScreenUtils.dip2px(context, 97f)
                mViewBinding.ivMedalStar.setImageResource(tech.renlefen.mgp.wrapper.R.mipmap.ic_family_medal_star_legend)
                mViewBinding.flMedal.ivMedal.layoutParams.width = ScreenUtils.dip2px(context, 70f)
                mViewBinding.flMedal.tvMedal.setPadding(ScreenUtils.dip2px(context, 55f), ScreenUtils.dip2px(context, 12f), ScreenUtils.dip2px(context, 14f), ScreenUtils.dip2px(context, 12f))
                mViewBinding.flMedal.tvMedal.textSize = 25f
                (mViewBinding.flMedal.tvMedal.layoutParams as FrameLayout.LayoutParams).leftMargin = ScreenUtils.dip2px(context, 20f)
                mViewBinding.flMedal.tvMedal.setTypeface(null, Typeface.BOLD)
            }
        } else {
            mViewBinding.ivMedalStar.layoutParams.height = ScreenUtils.dip2px(context, 121f)
            mViewBinding.ivMedalStar.setImageResource(tech.renlefen.mgp.wrapper.R.mipmap.ic_family_medal_star)
            mViewBinding.flMedal.ivMedal.layoutParams.width = ScreenUtils.dip2px(context, 110f)
        }
        mViewBinding.tvNum.text = "No.${relation?.sequence}"
        mViewBinding.tvApplyJoinSuccessDesc.text =
            String.format(context.getString(R.string.Family_JoinSuccess), family?.name)
        mViewBinding.tvOk.setOnClickListener {
            dismiss()
        }
    }
}
