/*
 * Lets the user choose who may see their posts. Tapping a mode row posts a code (0 to 4) to a view
 * model shared with the host activity, and an observer shows the one matching check mark. Code 4
 * also opens a friend picker seeded with the current selection. The picker's result is
 * de-duplicated by uid and passed back to the view model, whose selected-friends map drives a
 * count label. Pressing back shows a loading dialog and calls updatePublic.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentDynamicPublicPermissionBinding
import com.telmezo.android.renvolix.section.singnew.FriendsSelectActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible

class DynamicPublicPermissionFragment : KaraFragment<FragmentDynamicPublicPermissionBinding>() {
    /**
     * Scoped to the activity, so the chosen mode and friend map are shared with the activity and
     * outlive this fragment's view.
     */
    val viewModel: DynamicPublicPermissionViewModel by activityViewModels()
    companion object {
        fun newInstance(): DynamicPublicPermissionFragment {
            return DynamicPublicPermissionFragment()
        }
    }
    private fun goInviteFriendsList() {
        activity?.let {
            val intent = Intent(it, FriendsSelectActivity::class.java)
            val select = arrayListOf<User>()
            // A null map leaves the list empty, so the picker opens with nothing preselected.
            viewModel.permissionSelectedFriendsMap.value?.values?.let { select.addAll(it) }
            intent.putExtra("users", select)
            intent.putExtra("visit_source", 1)
            // Request code 666 must match the check in onActivityResult, or the picker's result is
            // ignored.
            startActivityForResult(intent, 666)
        }
    }
    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                // This is null if the extra is absent; the map then stays empty.
                val selectedUsers = data?.getParcelableArrayListExtra<User>("users")
                // 去除重复添加并保存顺序
                val selectedFriends = linkedMapOf<String, User>()
                selectedUsers?.forEach {
                    // A repeated uid keeps its first position but takes the later User. For
                    // example, [A(u1), B(u2), A'(u1)] becomes {u1: A', u2: B}.
                    selectedFriends[it.uid] = it
                }
                viewModel.onPermissionSelectedFriends(selectedFriends)
            } else {
                // A cancelled picker sends null, which the count observer treats like an empty map
                // and hides the label.
                viewModel.onPermissionSelectedFriends(null)
            }
        }
    }
    override fun bindingView(): FragmentDynamicPublicPermissionBinding {
        return FragmentDynamicPublicPermissionBinding.inflate(layoutInflater)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.toolbarBack.setOnClickListener {
            LoadingDialog.showSafely(activity)
            viewModel.updatePublic()
        }
        mViewBinding.modePublic.setOnClickListener {
            // postValue delivers the value asynchronously, so the observer runs on a later
            // main-thread pass, not inside this click.
            viewModel.visibleLiveData.postValue(1)
        }
        mViewBinding.modeFans.setOnClickListener {
            viewModel.visibleLiveData.postValue(2)
        }
        mViewBinding.modeFollow.setOnClickListener {
            viewModel.visibleLiveData.postValue(3)
        }
        mViewBinding.modePrivate.setOnClickListener {
            viewModel.visibleLiveData.postValue(0)
        }
        mViewBinding.modeSelectFriends.setOnClickListener {
            viewModel.visibleLiveData.postValue(4)
            goInviteFriendsList()
        }
        viewModel.visibleLiveData.observe(viewLifecycleOwner) { visiable ->
            mViewBinding.publicSelect.setGone()
            mViewBinding.privateSelect.setGone()
            mViewBinding.fansSelect.setGone()
            mViewBinding.friendsSelect.setGone()
            when (visiable) {
                1 -> {
                    mViewBinding.publicSelect.setVisible()
                }
                0 -> {
                    mViewBinding.privateSelect.setVisible()
                }
                2 -> {
                    mViewBinding.fansSelect.setVisible()
                }
                3 -> {
                    mViewBinding.friendsSelect.setVisible()
                }
            }
        }
        viewModel.permissionSelectedFriendsMap.observe(viewLifecycleOwner) {
            if (it == null || it.isEmpty()) {
                // setInvisible is used here, so the label still takes up layout space.
                mViewBinding.selectFriendsCount.setInvisible()
                mViewBinding.selectFriendsCount.text = ""
            } else {
                mViewBinding.selectFriendsCount.setVisible()
                // With three friends, the label reads the string resource, a full-width colon,
                // then 3.
                mViewBinding.selectFriendsCount.text = resources.getString(R.string.profile_select_user) + "：" + it.size
            }
        }
    }
}
