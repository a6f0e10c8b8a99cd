/*
 * Shows a dialog with either a member's VIP expiry dates or an invitation notice about another
 * user, chosen by the type given at construction. The caller must set member or user before the
 * dialog is first shown, because onCreate reads them once to fill the views and nothing refreshes
 * them later. Each branch of onCreate sets which of the invite views and the three timing layouts
 * are visible. onStart then gives the window a fixed width and turns off the background dim.
 */
package com.telmezo.android.renvolix.section.member

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Member
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogSharedVipInfoBinding
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.CircleBorderOptions
import image.GlideImageOptions
import image.createPendantImageInfoWithDefaults
import java.util.Calendar

/**
 * A type other than TYPE_VIP_DURATION or TYPE_VIP_INVITE matches no branch in onCreate, so the
 * views keep their layout defaults and only the confirm button's click listener is set.
 */
class VipMemberInfoDialog(val ctx: Context, val type: Int) : AppCompatDialog(ctx) {

    companion object {
        const val TYPE_VIP_DURATION: Int = 1
        const val TYPE_VIP_INVITE: Int = 3
    }

    /**
     * Read only in the duration branch, where the size of its iapSubs list chooses between the
     * dual-subscription rows and the single expiry line.
     */
    var member: Member? = null

    /**
     * Read only in the invite branch, for the avatar, the display name and the uid that gets
     * logged.
     */
    var user: User? = null

    /**
     * Inflated when the dialog is constructed, so the views already exist when onCreate fills them
     * in.
     */
    private val mViewBinding: DialogSharedVipInfoBinding = DialogSharedVipInfoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the dialog window's default background, so only the inflated layout is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(mViewBinding.root)
        mViewBinding.sharedVipInfoConfirm.setOnClickListener { this@VipMemberInfoDialog.dismiss() }
        var hasTwoSubs = false
        var hasOneSub = false
        when (type) {
            TYPE_VIP_DURATION -> {
                mViewBinding.sharedVipInfoInviteAvatar.setGone()
                mViewBinding.sharedVipInfoInviteName.setGone()
                mViewBinding.sharedVipInfoInviteContent.setGone()
                mViewBinding.sharedVipInfoConfirm.text = ctx.getString(R.string.common_confirm)
                mViewBinding.sharedVipInfoInstruction.setVisible()
                mViewBinding.sharedVipInfoInstruction.text = ctx.getString(R.string.renvolix_vip_member_duration_instructions)
                // Only a list of exactly two selects the dual layout. Three or more entries, or a
                // null member, reach the single line only when memberExpiry is set; otherwise
                // every timing view is hidden.
                hasTwoSubs = member?.iapSubs?.size == 2
                hasOneSub = member?.iapSubs?.size == 1
                if (hasTwoSubs) {
                    mViewBinding.sharedVipInfoSingleTime.setGone()
                    mViewBinding.sharedVipInfoDoubleVipTimeContainer.setVisible()
                    mViewBinding.sharedVipInfoDoubleShareTimeContainer.setVisible()
                    mViewBinding.sharedVipInfoDoubleBothTimeContainer.setVisible()
                    // Calendar months are zero-based, so a MONTH value of 0 is displayed as 1.
                    // This combined expiry is skipped when memberExpiry is null, and the text view
                    // then keeps its layout text.
                    this.member?.memberExpiry?.let {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = it.toLong()
                        mViewBinding.sharedVipInfoDoubleBothTime.text = String.format(ctx.getString(R.string.VIP_ExpireDate), calendar.get(
                                Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                    }
                    // Only entries whose group is "group1" or "group2" fill a row; any other group
                    // is ignored. If two entries share a group, the later one overwrites the row.
                    // A null pe becomes 0, the epoch start in the device time zone.
                    this.member?.iapSubs?.forEach {
                        if (it.group == "group1") {
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = it.pe ?: 0L
                            mViewBinding.sharedVipInfoDoubleVipTime.text = ctx.getString(R.string.renvolix_vip_subs_group) + ": " + String
                                    .format(ctx.getString(R.string.GroupVIP_ExpireDate), calendar.get(Calendar.MONTH) + 1,
                                            calendar.get(Calendar.DAY_OF_MONTH))
                        } else if (it.group == "group2") {
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = it.pe ?: 0L
                            mViewBinding.sharedVipInfoDoubleShareTime.text = ctx.getString(R.string.renvolix_vip_member_dual_subs_dialog_group_text2) + ": " + String
                                    .format(ctx.getString(R.string.GroupVIP_ExpireDate), calendar.get(Calendar.MONTH) + 1,
                                            calendar.get(Calendar.DAY_OF_MONTH))
                        }
                    }
                } else if (hasOneSub || member?.memberExpiry != null) {
                    // This branch runs for one subscription or for a non-null memberExpiry. The
                    // text is set only when memberExpiry exists, so one subscription with no
                    // memberExpiry shows the view with its layout text.
                    mViewBinding.sharedVipInfoSingleTime.setVisible()
                    member?.memberExpiry?.let {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = it.toLong()
                        mViewBinding.sharedVipInfoSingleTime.text = ctx.getString(R.string.renvolix_member_duration) + "\n" + String
                                .format(ctx.getString(R.string.VIP_ExpireDate2), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                        calendar.get(Calendar.DAY_OF_MONTH))
                    }
                    mViewBinding.sharedVipInfoDoubleVipTimeContainer.setGone()
                    mViewBinding.sharedVipInfoDoubleShareTimeContainer.setGone()
                    mViewBinding.sharedVipInfoDoubleBothTimeContainer.setGone()
                } else {
                    // No subscriptions and no memberExpiry: the instruction text stays visible,
                    // but no date is shown.
                    mViewBinding.sharedVipInfoSingleTime.setGone()
                    mViewBinding.sharedVipInfoDoubleVipTimeContainer.setGone()
                    mViewBinding.sharedVipInfoDoubleShareTimeContainer.setGone()
                    mViewBinding.sharedVipInfoDoubleBothTimeContainer.setGone()
                }
            }
            TYPE_VIP_INVITE -> {
                mViewBinding.sharedVipInfoInviteAvatar.setVisible()
                mViewBinding.sharedVipInfoInviteName.setVisible()
                mViewBinding.sharedVipInfoInviteContent.setVisible()
                // Loads a static avatar with a circle border in a fixed colour. Null url or
                // modifiers are passed on to the defaults helper unchanged.
                mViewBinding.sharedVipInfoInviteAvatar
                        .loadStaticImage(createPendantImageInfoWithDefaults(user?.avatarUrl, user?.avatarModifiers),
                                         options = GlideImageOptions.Builder()
                                                 .setCircleBorder(
                                                         CircleBorderOptions(
                                                                 Color.parseColor("#f0c47a")
                                                         )
                                                 )
                        )
                mViewBinding.sharedVipInfoInviteName.text = String.format(ctx.getString(R.string.GroupVIP_InviteAlertName), user?.screenName)
                mViewBinding.sharedVipInfoInviteContent.text = ctx.getString(R.string.renvolix_vip_invite_info_content)
                mViewBinding.sharedVipInfoConfirm.text = ctx.getString(R.string.renvolix_dialog_ok)
                mViewBinding.sharedVipInfoInstruction.setGone()
                mViewBinding.sharedVipInfoSingleTime.setGone()
                mViewBinding.sharedVipInfoDoubleVipTimeContainer.setGone()
                mViewBinding.sharedVipInfoDoubleShareTimeContainer.setGone()
                mViewBinding.sharedVipInfoDoubleBothTimeContainer.setGone()
                // Logged each time the invite dialog is created. If user is null, the Kotlin
                // toString on a nullable value sends the text "null" as the uid.
                AppLog.logEvent("vip", "invitation_agree_toast", hashMapOf("subscriber_uid" to user?.uid.toString()))
            }
        }
    }


    /**
     * Runs after onCreate and again on each show. The width is 290 dp converted to pixels, and the
     * height wraps the content. The attributes are assigned back to the window so the changes take
     * effect. A dim of 0 leaves the screen behind the dialog undarkened.
     */
    override fun onStart() {
        super.onStart()
        val lp = window?.attributes
        lp?.width = dpIntToPxInt(290)
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setDimAmount(0f)
    }

}
