package com.telmezo.android.renvolix.family.ui

import android.text.Html
import android.view.View
import app.family.log.FamilyViewReporter
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.ItemFamilySquareCommonBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.section.rank.MedalViews
import com.telmezo.android.renvolix.utils.emToFontHtmlColor
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.clearImage as clearGlideImage
import image.loadStaticImageWithDefaults

class FamilySquareCommonViewHolder(val mViewBinding: ItemFamilySquareCommonBinding) : KaraViewHolder<ItemFamilySquareCommonBinding>(mViewBinding) {

    /**
     * A null item returns null and leaves every view as it was.
     */
    fun bind(data: FamilyUserItem?, pos: Int, refer: String? = null, type: Int, clickAction: ((Int, Any) -> Unit)? = null): Unit? {
        return data?.let {
            mViewBinding.familySquareCommonContainer.setOnClickListener {
                clickAction?.invoke(2, data)
                ///look_site(like,friends)
                //family_type(official,diy)
                //familyId 家族id

                val eventvalue = HashMap<String, String>()
                eventvalue["look_site"] = if (type == 5) "friends" else "like"
                // Only familyType 1 counts as official; null or any other value is reported as
                // diy.
                eventvalue["family_type"] = if (data.family?.familyType?.toInt() == 1) "official" else "diy"
                // A missing family or id is sent as the string "null".
                eventvalue["family_id"] = data.family?.familyId.toString()

                AnalyticsTracker.logEvent("ktv", "family_click_look", eventvalue)

                // Zeroing the count makes a later rebind of this row keep the red point hidden
                // after it has been opened.
                data.unReadMomentCount = 0
                mViewBinding.familySquareCommonRedPoint.setGone()
            }
            mViewBinding.familySquareCommonIcon.loadStaticImageWithDefaults(data.family?.avatarUrl)
            mViewBinding.familySquareCommonName.text = data.family?.name
            // Types other than 3, 5 and 7 change no visibility here, so such a row keeps whatever
            // the previous bind left.
            when (type) {
                3 -> {
                    mViewBinding.familySquareCommonFriendInfo.setGone()
                    mViewBinding.familySquareCommonOtherInfoContainer.setVisible()
                    // A missing count shows as 0; the trailing space is part of the argument
                    // passed to the format string.
                    mViewBinding.familySquareCommonOtherMemberCount.text = String.format(mViewBinding.root.resources.getString(R.string.Family_MemberNumber), "${data.family?.cellCount ?: 0} ")
                    mViewBinding.familySquareCommonOtherWorkCount.text = String.format(mViewBinding.root.resources.getString(R.string.Family_WorksNumber), "${data.family?.momentCount ?: 0} ")
                    mViewBinding.familySquareCommonLabel.setVisible()
                    // label style depends on the user's role in the family
                    mViewBinding.familySquareCommonLabel.apply {
                        // A null relation or any cellType besides 20 and 10 hides the label.
                        when (data.familyRelation?.cellType) {
                            20 -> {
                                setVisible()
                                text = resources.getString(2131887182)
                                setTextColorRes(2131100992)
                                setBackgroundRes(2131235598)
                            }
                            10 -> {
                                setVisible()
                                text = resources.getString(2131887238)
                                setTextColorRes(2131100028)
                                setBackgroundRes(2131235467)
                            }
                            else -> setGone()
                        }
                    }
                }
                5 -> {
                    mViewBinding.familySquareCommonFriendInfo.setVisible()
                    mViewBinding.familySquareCommonOtherInfoContainer.setGone()
                    mViewBinding.familySquareCommonLabel.setGone()
                    mViewBinding.familySquareCommonFriendInfo.text = Html.fromHtml(emToFontHtmlColor(data.content.toString(), mViewBinding.root.resources.getColor(R.color.color_5)), 0)
                    FamilyViewReporter.instance.reportView(data.family, "family_tab_friends")
                }
                7 -> {
                    mViewBinding.familySquareCommonFriendInfo.setGone()
                    mViewBinding.familySquareCommonOtherInfoContainer.setVisible()
                    mViewBinding.familySquareCommonLabel.setGone()
                    mViewBinding.familySquareCommonOtherMemberCount.text = String.format(mViewBinding.root.resources.getString(R.string.Family_MemberNumber), "${data.family?.cellCount ?: 0} ")
                    mViewBinding.familySquareCommonOtherWorkCount.text = String.format(mViewBinding.root.resources.getString(R.string.Family_WorksNumber), "${data.family?.momentCount
                            ?: 0} ")
                    FamilyViewReporter.instance.reportView(data.family, "family_tab_like")
                }
            }
            mViewBinding.familySquareCommonRedPoint.visibility = if (data.hasUnreadMoment()) View.VISIBLE else View.GONE
            // Kotlin's toString on a null content yields the literal "null", which can end up as
            // the visible text; this blanks it so the row shows nothing instead.
            if (mViewBinding.familySquareCommonFriendInfo.text.toString() == "null") {
                mViewBinding.familySquareCommonFriendInfo.text = ""
            }
            val familySquareCommonMedal = mViewBinding.familySquareCommonMedal
            // Rows are reused, so old medal views are dropped first; otherwise each rebind would
            // stack another medal.
            familySquareCommonMedal.removeAllViews()
            data.family?.badge?.let {
                familySquareCommonMedal.setVisible()
                familySquareCommonMedal.addView(MedalViews.getActivityMedalView(it, false, context = familySquareCommonMedal.context))
            } ?: familySquareCommonMedal.setGone()

        }

    }
    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
        // Drops the icon request along with the base cleanup so a recycled row does not keep the
        // old avatar.
        mViewBinding.familySquareCommonIcon.clearGlideImage()
    }
}
