/*
 * Shows a bottom sheet for the author of an MV, with avatar, gender icon, name, membership badge
 * and a follow button, and closes itself after DELAY ms. onCreate sets up the window and content,
 * then initView binds the user data and posts the dialog itself as the auto-close Runnable. A tap
 * on the button calls the unfollow or follow API depending on the user's current state, stores the
 * returned relation, repaints through setFollowView and posts a FollowChangedEvent. dismiss clears
 * the shared shown flag, disposes pending requests and removes the posted callback.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogFollowPopupBinding
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showIconToast
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import image.createPendantImageInfo
import io.reactivex.disposables.CompositeDisposable

/**
 * 关注弹框，显示 [DELAY] 毫秒后自动关闭
 * @param reason 关注场景，随打点上报
 */
class FollowPopupDialog(context: Context, val mv: MV, val reason : Int = 0) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle), Runnable {


    companion object {
        const val MSG_DISMISS = 0

        const val DELAY = 4000L

        /**
         * Lives in the companion, so it is shared by every instance; onCreate sets it, dismiss
         * clears it, and isShowing reads it without a dialog reference.
         */
        private var isShow = false

        fun isShowing() = isShow
    }

    private val mViewBinding =  DialogFollowPopupBinding.inflate(layoutInflater)

    private val disposables = CompositeDisposable()

    /**
     * Built once at construction, so a default reason of 0 is sent as "0"; the same map goes with
     * both the show event and the follow-click event.
     */
    private val extra = hashMapOf(
        "reason" to reason.toString(),
        "mv_id" to mv.mvId.toString()
    )


    /**
     * Stops the pending auto-close and any follow request still in flight, so neither reaches the
     * views after the sheet is gone, then lets the base dialog close.
     */
    override fun dismiss() {
        isShow = false
        disposables.disposeIfActive()
        mViewBinding.followLayout?.removeCallbacks(this)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.logEvent("follow_panel", "show", extra)

        isShow = true
        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setGravity(Gravity.BOTTOM)

        }
        setContentView(mViewBinding.root)

        // The Material bottom-sheet container is made transparent, so only the inflated layout's
        // own background is drawn.
        val design = window?.findViewById<View>(R.id.design_bottom_sheet)
        design?.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.transparent, null))

        // Runs after setContentView because it binds data into the views and posts the auto-close
        // on one of them.
        initView()
    }

    private fun initView() {
        mViewBinding.profileAvatar.loadStaticImage(createPendantImageInfo(mv.user?.avatarUrl, mv.user?.avatarModifiers), 1)
        mViewBinding.profileAvatar.showCameraCover(false)
        mViewBinding.profileGender.setGenderIcon(mv.user?.gender)

        mViewBinding.followNameTv.text = mv.user?.screenName
        mv.user?.nickColors?.run {
            if (isNotEmpty()) {
                mViewBinding.followNameTv.setNickColor(this)
            }
        }

        mViewBinding.followLayout.setOnClickListener {
            AppLog.logEvent("user", "follow", extra)
            mv.user?.run {
                toggleFollow(this)
            }
        }
        // After 4000 ms, run() calls dismiss; if the sheet closed earlier, dismiss has already
        // removed this callback.
        mViewBinding.followLayout.postDelayed(this, DELAY)
        mv.user?.run {
            setVipIcon(this)
            setFollowView(this)
        }
    }

    /**
     * 设置会员图标
     */
    private fun setVipIcon(user: User) {
        // A membership of 0 hides the badge; any other value draws it small, using memberLevel.
        if (user.membership != 0) {
            mViewBinding.vipWidget.setVisible()
            val drawable = MemberBadgeDrawer.createDrawable(context.resources, user.memberLevel, user.membership, MemberBadgeDrawer.BadgeSize.SMALL, true)
            mViewBinding.vipWidget.setImageDrawable(drawable)
        } else {
            mViewBinding.vipWidget.setGone()
        }
    }






    /**
     * 根据user更新关注文字和图标
     */
    private fun setFollowView(user: User) {
        // A followed user gets the success text in a regular face with no icon; otherwise the
        // icon, bold follow text and the follow background are shown.
        if (user.isFollow) {
            mViewBinding.followIv.setGone()
            mViewBinding.followTxt.setText(R.string.Tips_FollowSuccess)
            mViewBinding.followTxt.typeface = Typeface.DEFAULT
            mViewBinding.followLayout.setBackgroundResource(R.drawable.bg_30f29d37_100px)
        } else {
            mViewBinding.followLayout.setBackgroundResource(R.drawable.bg_quick_follow)
            mViewBinding.followIv.setVisible()
            mViewBinding.followTxt.text = context.resources.getText(R.string.follow_txt)
            mViewBinding.followTxt.typeface = Typeface.DEFAULT_BOLD
        }
    }

    private fun toggleFollow(user: User) {

        // The current state picks the call: a followed user is unfollowed, anyone else is
        // followed.
        if (user.isFollow) {
            HttpManager.api.unfollowUsers(user.uid)
                .unwrapOnMainThread()
                .subscribe( {
                    // The server's relation is written onto the MV's own user object, and the
                    // event carries that same object.
                    user.relation = it.relation
                    setFollowView(user)
                    EventBusHelper.post(FollowChangedEvent(user, false))
                }, {
                    context.toastErrorDefault(it)
                }).also { disposables.add(it) }
        } else {
            HttpManager.api.followUsers2(user.uid)
                .unwrapOnMainThread()
                .subscribe( {
                    user.relation = it.relation
                    EventBusHelper.post(FollowChangedEvent(user, true))
                    setFollowView(user)
                    context.run { showIconToast(this, getString(R.string.Tips_FollowSuccess), R.drawable.ic_fire) }

                }, {
                    context.toastErrorDefault(it)
                }).also { disposables.add(it) }
        }

    }


    override fun run() {
        // Any exception from dismiss is printed instead of escaping the posted callback.
        try {
            dismiss()
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }


}
