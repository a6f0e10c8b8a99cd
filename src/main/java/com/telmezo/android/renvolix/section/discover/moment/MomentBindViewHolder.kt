package com.telmezo.android.renvolix.section.discover.moment

import android.view.View
import com.telmezo.android.renvolix.common.account.AccountListener
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.ThirdNewFriend
import com.telmezo.android.renvolix.databinding.ItemMomentBindBinding
import com.telmezo.android.renvolix.section.me.accountbind.FriendGuideManager
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImage

/**
 * The moments feed's "bind your phone" card (feed type bind_mobile): the avatars of up to four
 * friends waiting behind the phone book (the platform-4 users of the new-friend check), a confirm
 * that starts the phone binding with the feed's account listener, and a close that dismisses the
 * card for this session.
 */
class MomentBindViewHolder(val mViewBinding: ItemMomentBindBinding) :
    KaraViewHolder<ItemMomentBindBinding>(mViewBinding) {

    /** hasData (whether feed rows follow the card) changes nothing in the card itself. */
    @Suppress("UNUSED_PARAMETER")
    fun bind(listener: AccountListener?, third: ThirdNewFriend?, hasData: Boolean) {
        val infos = third?.infos.orEmpty()
        val users = infos.firstOrNull { it.platform == PLATFORM_PHONE }?.users.orEmpty()
        val avatars = listOf(
            mViewBinding.momentTopCardAvatar1, mViewBinding.momentTopCardAvatar2,
            mViewBinding.momentTopCardAvatar3, mViewBinding.momentTopCardAvatar4
        )
        avatars.forEachIndexed { index, view ->
            val user = users.getOrNull(index)
            view.visibility = if (user != null) View.VISIBLE else View.GONE
            if (user != null) view.loadStaticImage(user.avatarUrl)
        }
        mViewBinding.momentTopCardBindAvatarLayout.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
        mViewBinding.rlMomentTopCardBind.visibility = View.VISIBLE
        mViewBinding.momentTopCardBindConfirm.setOnClickListener {
            val activity = findActivity(it.context) as? KaraBaseActivity ?: return@setOnClickListener
            listener ?: return@setOnClickListener
            AccountManager.bindPlatform(listener, activity, PLATFORM_PHONE, HashMap())
        }
        mViewBinding.momentTopCardBindClose.setOnClickListener {
            FriendGuideManager.instance.setMobileDismissed(true)
            mViewBinding.rlMomentTopCardBind.visibility = View.GONE
        }
    }

    companion object {
        /** AccountManager's platform code of the phone number. */
        private const val PLATFORM_PHONE = 4
    }
}
