/*
 * Builds the small medal or level label views shown for a user from a UserLabels entry, using
 * stateless companion functions. getActivityMedalView inflates item_profile_medal, then either
 * fills the level widget or, for other label types, styles the normal medal. For the normal medal
 * it sets sizes through applyMedalLayout and text and background colors through normalizeHexColor,
 * then sets the icon image, rank badge and text. When a uid is given, a tap goes to onMedalClick,
 * which opens a screen from the current top activity.
 */
package com.telmezo.android.renvolix.section.rank

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.UserLabels
import com.telmezo.android.renvolix.databinding.ItemProfileMedalBinding
import com.telmezo.android.renvolix.section.medal.MedalListActivity
import com.telmezo.android.renvolix.section.personalauthentication.PersonalAuthenticationMainActivity
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.UserLevelLabelWidget
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import image.loadStaticImageWithDefaults

class MedalViews {

    companion object {
        /**
         * Does nothing when no activity is on top. uiType 20 and 21 open the authentication screen
         * with argument 1 or 2; every other type opens the medal list for uid.
         */
        private fun onMedalClick(labesl: UserLabels, uid: String, view: View) {
            val topActivity = KaraBaseActivity.topActivity
            if (topActivity != null) {
                when (labesl.uiType) {
                    20 -> {
                        PersonalAuthenticationMainActivity.start(topActivity, 1)
                    }
                    21 -> {
                        PersonalAuthenticationMainActivity.start(topActivity, 2)
                    }
                    else -> {
                        MedalListActivity.start(topActivity, uid)
                    }
                }
            }
        }

        // Converts "#RRGGBBAA" into Android's "#AARRGGBB"; unexpected lengths fall back to a default color.
        private fun normalizeHexColor(rgba: String): String {
            return when (rgba.length) {
                7 -> rgba
                // e.g. "#11223344" gives "#44112233": the last two digits move to the front as
                // alpha. Seven-character colors pass through unchanged.
                9 -> "#${rgba.substring(7)}${rgba.substring(1, 7)}"
                else -> "#462900"
            }
        }

        /**
         * Sets icon size, text margin and padding, text size and the rank badge's left margin for
         * the large or small medal variant; every size is a dp value converted to pixels for
         * context.
         */
        private fun applyMedalLayout(
            mViewBinding: ItemProfileMedalBinding,
            isLargeView: Boolean,
            context: Context,
            rank: Int?,
            itemView: View
        ) {
            val rankParams = mViewBinding.itemActivityMedalRank.layoutParams as FrameLayout.LayoutParams
            val iconWidth: Int
            val iconHeight: Int
            val txtMarginLeft: Int
            val txtPaddingLeft: Int
            val txtPaddingRight: Int
            val txtPaddingTop: Int
            val txtPaddingBottom: Int
            if (isLargeView) {
                iconWidth = DensityUtils2.dpIntToPxWithContext(context, 25).toInt()
                iconHeight = DensityUtils2.dpIntToPxWithContext(context, 21).toInt()
                txtMarginLeft = DensityUtils2.dpToPxWithContext(context, 12.5f).toInt()
                txtPaddingLeft = DensityUtils2.dpIntToPxWithContext(context, 11).toInt()
                txtPaddingRight = DensityUtils2.dpIntToPxWithContext(context, 5).toInt()
                txtPaddingTop = DensityUtils2.dpIntToPxWithContext(context, 2).toInt()
                txtPaddingBottom = DensityUtils2.dpIntToPxWithContext(context, 2).toInt()
                mViewBinding.itemActivityMedalText.setTextSize(11f)
                // A null rank counts as 0, so single-digit and missing ranks get 17dp and ranks of
                // 10 or more get 15dp.
                rankParams.leftMargin = (rank ?: 0).run {
                    when {
                        this < 10 -> DensityUtils2.dpIntToPxWithContext(context, 17).toInt()
                        else -> DensityUtils2.dpIntToPxWithContext(context, 15).toInt()
                    }
                }
            } else {
                iconWidth = DensityUtils2.dpIntToPxWithContext(context, 16).toInt()
                iconHeight = DensityUtils2.dpIntToPxWithContext(context, 18).toInt()
                txtMarginLeft = DensityUtils2.dpToPxWithContext(context, 8f).toInt()
                txtPaddingLeft = DensityUtils2.dpIntToPxWithContext(context, 9).toInt()
                txtPaddingRight = DensityUtils2.dpIntToPxWithContext(context, 5).toInt()
                mViewBinding.itemActivityMedalText.setTextSize(9f)
                rankParams.leftMargin = DensityUtils2.dpIntToPxWithContext(context, 10).toInt()
                // This decides the final small-variant margin: 10dp below rank 10, including a
                // null rank, and 8dp from 10 up.
                rankParams.leftMargin = (rank ?: 0).run {
                    when {
                        this < 10 -> DensityUtils2.dpIntToPxWithContext(context, 10).toInt()
                        else -> DensityUtils2.dpIntToPxWithContext(context, 8).toInt()
                    }
                }
                // The small variant has no vertical text padding.
                txtPaddingTop = 0
                txtPaddingBottom = 0
            }

            mViewBinding.itemActivityMedalText.apply {
                // Fresh wrap-content params replace whatever the layout file gave the text, so
                // only this margin and vertical centering apply.
                val textParams = FrameLayout.LayoutParams(
                    LayoutSizes.wrapContent,
                    LayoutSizes.wrapContent
                ).apply {
                    leftMargin = txtMarginLeft
                    gravity = Gravity.CENTER_VERTICAL
                }

                layoutParams = textParams
                setPadding(txtPaddingLeft, txtPaddingTop, txtPaddingRight, txtPaddingBottom)
            }
            mViewBinding.itemActivityMedalRank.layoutParams = rankParams
            // The existing icon params are changed in place and assigned back, which makes the
            // view request a new layout.
            mViewBinding.itemActivityMedalIcon.layoutParams = mViewBinding.itemActivityMedalIcon.layoutParams.also {
                it.width = iconWidth
                it.height = iconHeight
            }
        }

        fun getActivityMedalView(
            data: UserLabels? = null, isLargeView: Boolean,
            context: Context, uid: String? = null
        ): View {
            // Inflated with no parent, so layout_ attributes on the root of item_profile_medal are
            // not applied until the caller adds the view to a container.
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_profile_medal, null, false)
            val mViewBinding = ItemProfileMedalBinding.bind(itemView)
            // With null data the bare inflated layout is returned unchanged.
            if (itemView != null && data != null) {
                // Clicks are wired only for a non-blank uid, so views built without one do not
                // respond to taps.
                if (!uid.isNullOrBlank()) {
                    itemView.setOnClickListener {
                        onMedalClick(data, uid, it)
                    }
                }
                // Label type 0 is drawn by the level widget and needs labelInfo present; the
                // non-null assertion throws otherwise.
                if (data.labelType == 0) {
                    mViewBinding.itemActivityMedalLevel.root.setVisible()
                    mViewBinding.itemActivityMedalNormal.setGone()
                    mViewBinding.itemActivityMedalLevel.root.refresh(
                        data.labelInfo!!,
                        if (isLargeView) {
                            UserLevelLabelWidget.LabelSize.BIG
                        } else {
                            UserLevelLabelWidget.LabelSize.SMALL
                        }
                    )
                } else {
                    mViewBinding.itemActivityMedalLevel.root.setGone()
                    mViewBinding.itemActivityMedalNormal.setVisible()
                    // Without an image URL the normal container is made visible but gets no
                    // sizing, colors, image or text here.
                    if (data.labelInfo?.imageUrl.isNullOrEmpty()) return itemView
                    applyMedalLayout(mViewBinding, isLargeView, itemView.context, data.labelInfo?.rank, itemView)
                    itemView.visibility = View.VISIBLE
                    // A missing text color falls back to white; parseColor throws
                    // IllegalArgumentException for a string it cannot parse after normalizing.
                    mViewBinding.itemActivityMedalText.textColor =
                        Color.parseColor(normalizeHexColor(data.labelInfo?.textColor.let {
                            return@let if (it.isNullOrEmpty()) {
                                "#FFFFFF"
                            } else {
                                data.labelInfo?.textColor!!
                            }
                        }))
                    // A rectangle with 2dp rounded corners, filled with the background color,
                    // becomes the text's background. An empty bkgColor falls back to a fixed
                    // color.
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.setColor(
                        Color.parseColor(normalizeHexColor(data.labelInfo?.bkgColor.let {
                            if (it.isNullOrEmpty()) {
                                return@let "#FF4200"
                            }
                            return@let data.labelInfo?.bkgColor!!
                        }))
                    )
                    drawable.cornerRadius = ScreenUtils.dip2px(itemView.context, 2.0f).toFloat()
                    mViewBinding.itemActivityMedalText.background = drawable

                    // The placeholder drawable matches the large or small variant.
                    mViewBinding.itemActivityMedalIcon.loadStaticImageWithDefaults(
                        data.labelInfo?.imageUrl,
                        placeHolder = if (isLargeView) {
                            R.drawable.default_medal_big
                        } else {
                            R.drawable.default_medal_small
                        }
                    )
                    mViewBinding.itemActivityMedalRank.apply {
                        // A null or 0 rank hides the badge; otherwise it shows the rank number
                        // with a 1dp stroke.
                        if ((data.labelInfo?.rank ?: 0) == 0) {
                            setGone()
                        } else {
                            setColor(intArrayOf(Color.WHITE), 180, true)
                            setStrokeColor(Color.parseColor("#dc003f"))
                            setStrokeWidth(ScreenUtils.dip2px(context, 1.0f))
                            text = data.labelInfo?.rank.toString()
                            setVisible()
                        }
                    }

                    // Blank text hides the label but is still assigned; null text only hides it.
                    data.labelInfo?.text?.let {
                        if (!it.isBlank()) {
                            mViewBinding.itemActivityMedalText.setVisible()
                        } else {
                            mViewBinding.itemActivityMedalText.setGone()
                        }
                        mViewBinding.itemActivityMedalText.text = it
                    } ?: run {
                        mViewBinding.itemActivityMedalText.setGone()
                    }
                }
            }
            return itemView
        }
    }
}
