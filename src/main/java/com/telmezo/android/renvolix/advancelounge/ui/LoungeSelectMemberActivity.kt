/*
 * Screen that lets the user pick lounge members and then removes them, makes them administrators
 * or sets them as singers, chosen by an integer type carried in the launch intent. start packs the
 * lounge id, type and room details into extras, and onCreate copies them into
 * LoungeSelectMemberViewModel and configures a FriendsSelectViewModel that it hands to that view
 * model, all before initView and setObservers run. The member list is shown by
 * LoungeSelectMemberFragment, while this activity shows a horizontal strip of selected users and a
 * confirm button whose action depends on viewType.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeSelectMemberViewModel
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.databinding.ActivityLoungeSelectMemberBinding
import com.telmezo.android.renvolix.section.singnew.FriendsSelectSearchFragment
import com.telmezo.android.renvolix.section.singnew.FriendsSelectViewModel
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class LoungeSelectMemberActivity :
    KaraActivity<ActivityLoungeSelectMemberBinding>() {
    companion object {
        /**
         * Starts the screen for a result with request code 666; the extra keys written here must
         * match the ones onCreate reads back.
         */
        fun start(activity: Activity, loungeId: Long, type: Int, visitSource: Int = -1, ownerId: String = "", roomId: String = "") {
            Intent(activity, LoungeSelectMemberActivity::class.java).apply {
                putExtra("visit_source", visitSource)
                putExtra("lid", loungeId)
                putExtra("members_type", type)
                putExtra("live_room_owner_id", ownerId)
                putExtra("room_id", roomId)
            }.also {
                activity.startActivityForResult(it, 666)
            }
        }
    }

    /**
     * Both view models are scoped to this activity, so the same instances survive configuration
     * changes and are linked to each other in onCreate.
     */
    private val viewModel by viewModels<LoungeSelectMemberViewModel>()
    private val selectViewModel by viewModels<FriendsSelectViewModel>()

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to lounge id 0, viewType 0 (remove members) and empty owner and
        // room ids.
        viewModel.loungeId = intent.getLongExtra("lid", 0)
        viewModel.viewType = intent.getIntExtra("members_type", 0)
        viewModel.ownerId = intent.getStringExtra("live_room_owner_id") ?: ""
        viewModel.roomId = intent.getStringExtra("room_id") ?: ""
        // visitSource and paramRole are fixed values here; paramRole matches the 4 passed to
        // FriendsSelectSearchFragment in initView.
        selectViewModel.visitSource = 2
        selectViewModel.loungeId = viewModel.loungeId
        selectViewModel.paramRole = 4
        viewModel.setFriendsSelectViewModel(selectViewModel)

        initView()
        setObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun bindingView(): ActivityLoungeSelectMemberBinding {
        return ActivityLoungeSelectMemberBinding.inflate(layoutInflater)
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        // viewType 0: remove members, 1: set administrators, 2: set singers
        mViewBinding.confirmBtn.setOnClickListener {
            // For admin and singer modes, RESULT_OK is set and the screen closes only inside the
            // view model callback. Removal first goes through a confirm dialog, and the deleteUids
            // observer then closes the screen. Any other viewType leaves the button without an
            // effect.
            when (viewModel.viewType) {
                1 -> {
                    viewModel.setAdmin {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                2 -> {
                    viewModel.setSinger(this) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                0 -> unSetMembers()
            }
        }
        addFragment(LoungeSelectMemberFragment.newInstance(), R.id.fl_container, false, null, false)
        mViewBinding.selectedUsers.adapter = SelectedUsersAdapter()
        mViewBinding.selectedUsers.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mViewBinding.selectedUsers.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item except the first gets a 16dp left gap, so the strip starts flush with
                // its edge. The first item's offset is set to 0 explicitly.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = DpUtils.dpToPx(this@LoungeSelectMemberActivity, 16)
                } else {
                    outRect.left = 0
                }
            }
        })
        // Only singer mode shows the search button; it opens FriendsSelectSearchFragment in the
        // separate fl_container_new container above the list.
        when (viewModel.viewType) {
            1 -> {
                setGone(mViewBinding.searchBtn)
                mViewBinding.toolbarTitle.text = getString(R.string.lounge_set_administrator)
            }
            2 -> {
                setVisible(mViewBinding.searchBtn)
                mViewBinding.searchBtn.setOnClickListener {
                    addFragment(FriendsSelectSearchFragment.newInstance(viewModel.loungeId, 4), R.id.fl_container_new)
                }
                mViewBinding.toolbarTitle.text = getString(R.string.live_pk_music_queue)
            }
            0 -> {
                setGone(mViewBinding.searchBtn)
                mViewBinding.toolbarTitle.text = getString(R.string.lounge_member_remove)
            }
        }
    }

    private fun setObservers() {
        // This observer and the next one toggle the same bottom bar views, so whichever emits last
        // decides. For example, a lounge response with members followed by an empty list from
        // selectViewModel hides the bar.
        viewModel.loungeMemberListResp.observe(this) { loungeMemberResponse ->
            if (loungeMemberResponse != null && !loungeMemberResponse.memberList.isNullOrEmpty()) {
                setVisible(mViewBinding.bottomBg)
                setVisible(mViewBinding.selectedUsers)
                setVisible(mViewBinding.confirmBtn)
            } else {
                setGone(mViewBinding.bottomBg)
                setGone(mViewBinding.selectedUsers)
                setGone(mViewBinding.confirmBtn)
            }
        }
        selectViewModel.loungeMemberListResp.observe(this) {
            if (it.isNullOrEmpty()) {
                setGone(mViewBinding.bottomBg)
                setGone(mViewBinding.selectedUsers)
                setGone(mViewBinding.confirmBtn)
            } else {
                setVisible(mViewBinding.bottomBg)
                setVisible(mViewBinding.selectedUsers)
                setVisible(mViewBinding.confirmBtn)
            }
        }
        // The adapter has no copy of its own, so the whole strip is refreshed from the live data.
        // It then scrolls to the newest entry: 3 selected users give position 2, and 0 users give
        // position 0. With 3 users the button reads the delete string followed by 3, in bold and
        // enabled.
        viewModel.selectedUsers.observe(this) {
            mViewBinding.selectedUsers.adapter?.notifyDataSetChanged()
            val value = if (it.size - 1 < 0) 0 else it.size - 1
            mViewBinding.selectedUsers.scrollToPosition(value)
            if (it.size > 0) {
                mViewBinding.confirmBtn.text = "${getString(R.string.delete)} ${it.size}"
                mViewBinding.confirmBtn.typeface = Typeface.DEFAULT_BOLD
                mViewBinding.confirmBtn.isEnabled = true
            } else {
                mViewBinding.confirmBtn.text = getString(R.string.delete)
                mViewBinding.confirmBtn.typeface = Typeface.DEFAULT
                mViewBinding.confirmBtn.isEnabled = false
            }
        }
        // A non-empty deleteUids list is taken as a finished removal: the screen shows a toast and
        // closes.
        viewModel.deleteUids.observe(this) {
            if (it.isNotEmpty()) {
                toastResourceDefault(R.string.delete_success)
                finish()
            }
        }
    }

    /**
     * Cancel does nothing. Confirm calls unSetMember, and its outcome comes back through the
     * deleteUids observer.
     */
    private fun unSetMembers() {
        val hasSetTitle = getString(R.string.KTV_Room_Member_Remove_Confirm)
        val hasSetCancel = getString(R.string.KTV_Room_Member_Remove_No)
        val hasSetConfirm = getString(R.string.KTV_Room_Member_Remove_Yes)
        KaraConfirmDialog(
            this,
            hasSetTitle,
            hasSetCancel,
            hasSetConfirm,
            {

            },
            {
                viewModel.unSetMember()
            }).show()
    }

    /**
     * Counts and binds straight from viewModel.selectedUsers, a map, so it stays correct only
     * because the selectedUsers observer calls notifyDataSetChanged on every change.
     */
    inner class SelectedUsersAdapter : RecyclerView.Adapter<SelectedUsersViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedUsersViewHolder {
            return SelectedUsersViewHolder(layoutInflater.inflate(R.layout.item_selected_user, parent, false))
        }

        override fun getItemCount(): Int {
            return viewModel.selectedUsers.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: SelectedUsersViewHolder, position: Int) {
            // A position is mapped to a user through the map's key iteration order. user is null
            // when the live data has no value, and the avatar, click and gender calls then receive
            // null.
            val user = viewModel.selectedUsers.value?.let { it[it.keys.elementAt(position)] }
            holder.avatar?.setAvatar(user?.avatarUrl)
            holder.itemView.setOnClickListener { viewModel.onClickUser(user, null) }
            holder.gender?.setGenderIcon(user?.gender)
        }
    }

    /**
     * Both views are looked up as nullable, so a layout without these ids leaves them null, and
     * onBindViewHolder skips them through safe calls.
     */
    class SelectedUsersViewHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        var avatar = itemView.findViewById<AvatarView?>(R.id.pe_avatar)
        var gender = itemView.findViewById<ImageView?>(R.id.pe_gender)
    }

}
