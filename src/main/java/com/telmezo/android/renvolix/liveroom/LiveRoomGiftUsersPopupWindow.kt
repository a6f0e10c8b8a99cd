/*
 * Shows a bottom popup for picking a gift recipient, with users in a four-column grid, or an
 * empty-state view when uiBean asks for one. onCreate builds one of the two branches from the
 * constructor's users and uiBean. Tapping a user reports it to the listener, emits it into the
 * activity-scoped AiGiftViewModel's curSendUserFlow, highlights it in the adapter and dismisses
 * the popup. The adapter holds the highlight and the name colour. The style setters look their
 * views up by id with safe calls, so a view that is not found leaves them doing nothing.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.aigift.viewmodel.AiGiftViewModel
import com.telmezo.android.renvolix.section.sing.GirdSpaceItemDecoration
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.comfortwidget.widget.CftLinearLayout
import dimen.DimenUtils
import image.loadStaticImageWithDefaults

class LiveRoomGiftUsersPopupWindow constructor(
    val users: List<User>, val mContext: Context,
    val uiBean: EmptyViewUiState = EmptyViewUiState()
) : BottomPopupView(mContext) {
    override fun getImplLayoutId() = R.layout.layout_popup_window_live_room_gift_user

    /**
     * Built on first use, so setUserNameColorResource and setSelectUid can set its state before
     * onCreate. The later setList keeps that state, because selectPos and the colour are separate
     * fields.
     */
    private val adapter: UserAdapter by lazy {
        UserAdapter()
    }

    /**
     * Anyone can read it, but it can only be assigned through setOnUserSelectListener. While it is
     * null, a tap still emits to the view model and dismisses.
     */
    var onUserSelectListener: OnUserSelectListener? = null
        private set

    interface OnUserSelectListener {
        fun onUserSelected(user: User)
    }

    /**
     * Resolved once at construction from the FragmentActivity behind mContext, so it is the same
     * instance that other ViewModelProvider(activity) callers get. It stays null when no such
     * activity is found, and taps then skip the flow emission.
     */
    var mViewModel: AiGiftViewModel? = ActivityUtils.findFragmentActivity(mContext)?.run {
        ViewModelProvider(this).get(AiGiftViewModel::class.java)
    }


    override fun onCreate() {
        // The desc view follows uiBean.showDesc in both branches.
        findViewById<RecyclerView>(R.id.desc).setVisibleOrGone(uiBean.showDesc)
        val recyclerViewUsers = findViewById<RecyclerView>(R.id.recyclerview_users)
        if (uiBean.showEmptyView) {
            recyclerViewUsers.setGone()
            findViewById<View>(R.id.empty)?.setVisible()
            findViewById<TextView>(R.id.empty_text)?.run {
                setVisible()
                // When showEmptyView is true, emptyText must not be null, or this line throws
                // NullPointerException.
                setText(uiBean.emptyText!!)
            }
        } else {
            recyclerViewUsers.setVisible()
            recyclerViewUsers.layoutManager =
                    GridLayoutManager(context, 4)
            recyclerViewUsers.adapter = adapter
            // spacing between the four 67dp columns
            val duplex = (AppResourceCache.maxLines - DimenUtils.dp(67) * 4 - 40) / 3
            recyclerViewUsers.addItemDecoration(
                GirdSpaceItemDecoration(4, 0, duplex)
            )
            adapter.setList(users)
            val layoutParams = recyclerViewUsers.layoutParams
            // The height follows the number of grid rows. Up to 4 users (including zero) is one
            // row at 100dp, 5 to 8 users is two rows at 200dp, and anything larger is capped at
            // 250dp.
            if (adapter.data.size <= 4) {
                layoutParams.height = DimenUtils.dp(100f)
            } else if (adapter.data.size in 5..8) {
                layoutParams.height = DimenUtils.dp(200f)
            } else {
                layoutParams.height = DimenUtils.dp(250f)
            }
            recyclerViewUsers.layoutParams = layoutParams
            // The listener and the flow receive the user before the highlight changes and the
            // popup dismisses. The emit goes through launchCoroutine because emit is a suspend
            // function.
            adapter.setOnItemClickListener { _, _, position ->
                onUserSelectListener?.onUserSelected(adapter.data[position])
                launchCoroutine {
                    mViewModel?.curSendUserFlow?.emit(adapter.data[position])
                }
                adapter.setSelectPos(position)
                this.dismiss()
            }
        }

    }

    fun setDividerColorResource(color: Int) {
        val divider = this.findViewById<View>(R.id.divider)
        divider?.setBackgroundResource(color)
    }

    fun setBackgroundColorResource(backgroundRes: Int) {
        val backgroundLayout = this.findViewById<CftLinearLayout>(R.id.background_layout)
        backgroundLayout?.setNormalBackgroundColor(backgroundRes)
    }

    fun setTitleColorResource(titleRes: Int) {
        val title = this.findViewById<TextView>(R.id.title)
        title?.setTextColorRes(titleRes)
    }

    fun setUserNameColorResource(userNameColorResource: Int) {
        adapter.updateUserNameColorResource(userNameColorResource)
    }

    fun setOnUserSelectListener(onUserSelectListener: OnUserSelectListener) {
        this.onUserSelectListener = onUserSelectListener
    }

    /**
     * Linear search in which the first matching uid wins. An unknown uid leaves -1, which clears
     * the highlight because no layout position equals -1.
     */
    fun setSelectUid(uid: String) {
        var index = -1
        for (i in users.indices) {
            if (uid == users[i].uid) {
                index = i
                break
            }
        }
        adapter.setSelectPos(index)
    }

    /**
     * Each setter calls notifyDataSetChanged, so every bound row rebinds with the new highlight or
     * colour.
     */
    class UserAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_gift_users_list) {
        /**
         * -1 means no user is highlighted.
         */
        private var selectPos = -1

        private var userNameColorResource: Int = R.color.white
        fun setSelectPos(index: Int) {
            selectPos = index
            notifyDataSetChanged()
        }

        fun updateUserNameColorResource(color: Int) {
            userNameColorResource = color
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: User) {
            val imageView = holder.getView<RoundCornerImageView>(R.id.item_gift_user_avatar)
            imageView.loadStaticImageWithDefaults(item.avatarUrl)
            holder.setText(R.id.item_gift_user_name, item.screenName)
            holder.setTextColorRes(R.id.item_gift_user_name, userNameColorResource)
            // The highlight compares against layoutPosition, so it lands on whichever row is bound
            // at selectPos.
            holder.setVisible(R.id.user_select, holder.layoutPosition == selectPos)
        }
    }
}
