/*
 * Binds one lounge member row: the avatar with its pendant, a role badge, follower and MV counts,
 * the user mark name, and a follow button whose icon depends on the relation. The views are looked
 * up lazily on first use and then cached, so each bind only updates them. Rows are recycled, so
 * every branch sets visibility and listeners itself instead of relying on the layout's defaults.
 * Avatar taps open a profile dialog, follow taps go to the caller through onClickView, and
 * clearImage releases the avatar image along with whatever the base class clears.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMember
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup
import image.createPendantImageInfoWithDefaults

open class LoungeMemberItemViewHolder(open val v: View) : KaraBaseViewHolder(v) {
    companion object {
        /**
         * This layout is inflated for this holder; the adapter uses it for view type 0 and for any
         * unknown type.
         */
        fun layoutId():Int = R.layout.lounge_detail_member_item_layout
    }

    protected val lounge_member_name:TextView by lazy { v.findViewById<TextView>(R.id.lounge_member_name) }
    protected val lounge_member_fans:TextView by lazy { v.findViewById<TextView>(R.id.lounge_member_fans) }
    protected val lounge_member_mvs:TextView by lazy { v.findViewById<TextView>(R.id.lounge_member_mvs) }
    protected val lounge_member_icon:AvatarView by lazy { v.findViewById(R.id.lounge_member_icon) }
    private val lounge_member_container:View by lazy { v.findViewById(R.id.lounge_member_container) }
    private val lounge_member_follow_btn:ImageView by lazy { v.findViewById(R.id.lounge_member_follow_btn) }
    private val lounge_member_name_container:View by lazy { v.findViewById(R.id.lounge_member_name_container) }
    private val lounge_member_role:TextView by lazy { v.findViewById(R.id.lounge_member_role)}
    private val lounge_member_user_mark_name: UserMarkWidgetViewGroup by lazy { v.findViewById(R.id.lounge_member_user_mark_name) }

    // Returns null when there is no data or the member has no user.
    open fun bind(
        data: LoungeMember?,
        pos: Int,
        roomId: String? = null,
        type: Int,
        clickAction: ((Int, Any) -> Unit)? = null,
        onClickView:((View, LoungeMember) -> Unit) ? = null
    ): Unit? {
        // The result is whatever the if below yields: null when data is null, null from the run
        // branch when data.user is null, and otherwise the Unit returned by the last
        // setOnClickListener call inside let.
        return with(v) {
            if (data != null) {
                lounge_member_name.setInvisible()
                lounge_member_name_container?.setVisible()
                lounge_member_container?.setOnClickListener { }
                lounge_member_icon.loadStaticImage(
                    createPendantImageInfoWithDefaults(
                        data.user?.avatarUrl,
                        data.user?.avatarModifiers
                    )
                )

                // The badge is hidden first so a recycled row never keeps a badge from an earlier
                // member; role 999 shows the master badge, role 2 the admin badge, and role 1 or
                // any other value leaves it hidden.
                lounge_member_role?.visibility = View.GONE
                when (data.role) {
                    1 -> {
                        lounge_member_role?.visibility = View.GONE
                    }
                    999 -> {
                        lounge_member_role?.visibility = View.VISIBLE
                        lounge_member_role?.setBackgroundResource(R.drawable.bg_lounge_role_master)
                        lounge_member_role?.text =
                            context.getString(R.string.lounge_role_master_txt)
                    }
                    2 -> {
                        lounge_member_role?.visibility = View.VISIBLE
                        lounge_member_role?.setBackgroundResource(R.drawable.bg_lounge_role_admin)
                        lounge_member_role?.text =
                            context.getString(R.string.lounge_role_admin_txt)
                    }
                }
                // Both counts are turned into plain strings and placed into format resources, so
                // 1200 followers is shown as "1200" with no grouping.
                lounge_member_fans.text =
                    context.getString(R.string.lounge_item_fans_txt, data.followerCnt.toString())
                lounge_member_mvs.text =
                    context.getString(R.string.lounge_item_mvs_txt, data.mvCnt.toString())
                data.user?.let {
                    // The member's relation is copied onto its user object before the mark widget
                    // and follow icon read it; this changes the same user instance that the
                    // profile dialog later receives.
                    it.relation = data.relation
                    lounge_member_icon.setOnClickListener { view ->
                        val curActivity = view.context as? FragmentActivity
                        curActivity?.let { act ->
                            it.site = "lounge_member_item"
                            // A null roomId is passed as an empty string, and site is written onto
                            // the user each time the dialog opens.
                            LoungeDetailProfileFragment.newInstance(LiveUser(it), roomId?:"","source",true)
                                .show(act.supportFragmentManager,"lounge_member_item")
                        }
                    }
                    lounge_member_user_mark_name?.apply {
                        controlShowItem()
                        setData(it, 17f)
                    }

                    // The follow button is shown only for a non-official user other than the
                    // signed-in account; relation 1 gives the followed-me icon, 3 the mutual icon,
                    // and anything else, for example 0 or 2, the plain follow icon.
                    if (AccountManager.isDifferentUser(it) && !it.official) {
                        lounge_member_follow_btn?.let {btn ->
                            when (it.relation) {
                                1 -> {
                                    btn.setImageResource(R.drawable.icon_followed_me)
                                }
                                3 -> {
                                    btn.setImageResource(R.drawable.icon_followed_each_other)
                                }
                                else -> {
                                    btn.setImageResource(R.drawable.icon_follow)
                                }
                            }
                        }
                        lounge_member_follow_btn?.visibility = View.VISIBLE
                    } else {
                        lounge_member_follow_btn?.visibility = View.INVISIBLE
                    }
                    // The listener is attached whether the button is visible or invisible, and it
                    // hands the whole member to the caller.
                    lounge_member_follow_btn.setOnClickListener { view ->
                        onClickView?.invoke(view, data)
                    }
                } ?: run {
                    // With no user, the avatar and follow listeners are removed so a recycled row
                    // cannot act on a previous member.
                    lounge_member_icon.setOnClickListener(null)
                    lounge_member_follow_btn?.visibility = View.INVISIBLE
                    lounge_member_follow_btn.setOnClickListener(null)
                    null
                }
            } else {
                null
            }
        }
    }

    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
        // The avatar is cleared after the base class clears its own images.
        lounge_member_icon.clearImage()
    }

}
