/*
 * Provides a searchable list of users for a KTV room: text typed into a search bar inflated from a
 * view stub becomes paged server searches, and the results go to the base class's onNext and
 * onError handlers. A refresh resets the page to 0 and bumps a generation counter, and any
 * response from an older generation is dropped before it reaches the list. A live data stream of
 * user status commands updates or removes rows and lowers the room's user count. initListObservers
 * reads the lateinit search binding, so initView must have run before onViewCreated reaches it.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.databinding.FragmentUserListKtvBinding
import com.telmezo.android.renvolix.databinding.LayoutKtvUserListBinding
import com.telmezo.android.renvolix.databinding.ViewstubSearchEditLayoutBinding
import com.telmezo.android.renvolix.liveroom.data.KtvUserListResponse
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.basic.utils.PokeDisplayHelper
import schedulers.IoScheduler
import mainthread.MainScheduler

class UserListKtvSearchFragment :
    UserListKtvBaseFragment<FragmentUserListKtvBinding>() {

    /**
     * Set only in initView from the inflated stub; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewStubViewBinding: ViewstubSearchEditLayoutBinding

    /**
     * Page requested by the latest load: 0 after a refresh, then 1, 2 and so on for each
     * load-more.
     */
    private var pageIndex: Int = 0
    /**
     * Stays null until the first non-empty search, so loadDataV2 does nothing before then.
     */
    private var searchText: String? = null
    /**
     * Raised on every refresh, so a response can be matched to the search that started it.
     */
    private var searchGeneration: Int = 0

    companion object {
        /**
         * Packs the room details into the argument bundle under fixed keys and always sets TYPE to
         * 3.
         */
        fun newInstance(
            roomId: String, lid: Long, ownerId: String, presenterId: String?, isOwner: Boolean,
            roomType: Int, refer: String?, extra: java.util.HashMap<String, String>?
        ): UserListKtvSearchFragment {
            var fragment = UserListKtvSearchFragment()
            var bundle = Bundle()
            bundle.putInt("TYPE", 3)
            bundle.putString("REFER", refer)
            bundle.putSerializable("EXTRA", extra)
            bundle.putString("room_id", roomId)
            bundle.putString("room_owner_uid", ownerId)
            bundle.putString("presenter_id", presenterId)
            bundle.putBoolean("owner", isOwner)
            bundle.putInt("live_room_type", roomType)
            bundle.putLong("lid", lid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun bindingView(): FragmentUserListKtvBinding {
        return FragmentUserListKtvBinding.inflate(layoutInflater)
    }

    override fun initBinding(): LayoutKtvUserListBinding {
        // The list layout is bound onto the fragment's own root view
        return LayoutKtvUserListBinding.bind(mViewBinding.root)
    }

    /**
     * The color and margins are applied after super.initView so they override whatever the base
     * class set up.
     */
    @SuppressLint("ResourceType")
    override fun initView() {
        super.initView()
        val backgroundColor =
            requireContext().getColor(com.telmezo.basic.R.color.color_local_1)
        mViewBinding.rootUserList.setBackgroundColor(backgroundColor)
        // The refresh layout and the empty view are both pushed down by the action bar height so
        // they begin below the top bar area.
        val actionBarHeight = PokeDisplayHelper.getActionBarHeight(App.appContext())
        (binding.refreshLayout.layoutParams as FrameLayout.LayoutParams).topMargin =
            actionBarHeight
        with(binding.emptyView) {
            (layoutParams as FrameLayout.LayoutParams).topMargin = actionBarHeight
            // The empty view starts hidden and has no retry action.
            setRetryListener(null)
            setVisibleOrGone(false)
        }

        // A ViewStub can be inflated only once, so a second initView on the same view would throw
        // IllegalStateException.
        mViewStubViewBinding = ViewstubSearchEditLayoutBinding.bind(mViewBinding.stubSearchUserList.inflate())
        mViewStubViewBinding.editSearch?.hint = getString(R.string.string_ktv_user_list_hint)
        showKeyboard(mViewStubViewBinding.editSearch)

    }

    override fun loadDataV2(isRefresh: Boolean) {
        // A null or blank query returns before super.loadDataV2, so nothing is requested and no
        // counters change.
        if (searchText.isNullOrBlank()) return
        super.loadDataV2(isRefresh)
        if (isRefresh) {
            pageIndex = 0
            searchGeneration++
        } else {
            pageIndex++
        }
        // Each call whose search is still the latest replaces the result list through onNext: a
        // refresh asks for page 0, and each later call asks for the next page.
        val generation = searchGeneration
        disposables.add(
            ResponseUnwrapper.unwrapData(HttpManager.api.getSearchedUsers(searchText!!, pageIndex, null, null))
                .map {
                    val ktvWrapper = KtvUserListResponse(arrayListOf())
                    // A null users list leaves the wrapper empty; otherwise each user is wrapped
                    // as a RoomUser.
                    it.users?.forEach { user ->
                        (ktvWrapper.items as? MutableList<RoomUser>)?.add(RoomUser(user))
                    }
                    // Pagination is set only when hasMore is 1; otherwise it stays unset on the
                    // wrapper.
                    if (it.hasMore == 1) {
                        ktvWrapper.pagination = Pagination(pageIndex.toLong())
                    }
                    ktvWrapper
                }
                .subscribeOn(IoScheduler.scheduler())
                .observeOn(MainScheduler.scheduler())
                .filter { generation == searchGeneration }
                .subscribe(onNext, onError)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListObservers()
    }

    private fun initListObservers() {
        adapter.isMatchInvite = true
        // Busy maps to status 2, in-room to 1, and idle, reset, clear and normal all map to 0;
        // eventNone is ignored.
        viewModel.commandForUserStatusLiveData.observe(viewLifecycleOwner) {
            val cmd = it.first
            val uid = it.second
            when (cmd) {
                NetworkConstants.instance.eventNone() -> {}
                NetworkConstants.instance.eventStatusBusy() -> {
                    adapter.updateUserStatus(uid, 2)
                }
                NetworkConstants.instance.eventStatusIdle() -> {
                    adapter.updateUserStatus(uid, 0)
                }
                NetworkConstants.instance.eventStatusInRoom() -> {
                    adapter.updateUserStatus(uid, 1)
                }
                NetworkConstants.instance.eventStatusReset() -> {
                    adapter.updateUserStatus(uid, 0)
                }
                NetworkConstants.instance.eventStatusClear() -> {
                    adapter.updateUserStatus(uid, 0)
                }
                NetworkConstants.instance.eventUserLeave() -> {
                    adapter.removeUser(uid)
                    // The count never goes below 0. A null or 0 count sets 0, and 5 sets 4.
                    viewModel.roomUserCount.setValue(
                        if (viewModel.roomUserCount.value == null || viewModel.roomUserCount.value == 0) {
                            0
                        } else {
                            viewModel.roomUserCount.value!! - 1
                        }
                    )
                }
                // A kick is handled like a leave: the row is removed and the count drops by one,
                // never below 0.
                NetworkConstants.instance.eventUserKick() -> {
                    adapter.removeUser(uid)
                    viewModel.roomUserCount.setValue(
                        if (viewModel.roomUserCount.value == null || viewModel.roomUserCount.value == 0) {
                            0
                        } else {
                            viewModel.roomUserCount.value!! - 1
                        }
                    )
                }
                NetworkConstants.instance.eventStatusNormal() -> {
                    adapter.updateUserStatus(uid, 0)
                }
            }
        }
        // Cancel closes the keyboard and removes this fragment through the fragment manager.
        mViewStubViewBinding.textCancel.setOnClickListener {
            hideKeyboard(mViewStubViewBinding.editSearch)
            fragmentManager?.beginTransaction()?.remove(this)?.commit()
        }
        mViewStubViewBinding.imageClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides the clear icon and empties
            // the list as well.
            mViewStubViewBinding.editSearch?.setText("")
            showKeyboard(mViewStubViewBinding.editSearch)
            adapter.refreshData(emptyList())
        }
        mViewStubViewBinding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every non-empty edit starts a fresh page-0 search, so each keystroke sends a request
            // and only the newest one is shown.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s).not()) {
                    doSuggestSearch(s.toString())
                }
            }

            // Empty text clears the list but leaves searchText unchanged, so a later load-more
            // would still use the old query.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = s.isNullOrEmpty()
                if (isEmpty) {
                    mViewStubViewBinding.imageClear.setGone()
                    adapter.refreshData(emptyList())
                } else {
                    mViewStubViewBinding.imageClear.setVisible()
                }
            }
        })
        // GO repeats the current search and closes the keyboard. Returning true consumes that
        // action, and false lets other actions get the default handling.
        mViewStubViewBinding.editSearch.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    if (TextUtils.isEmpty(v.text).not()) {
                        doSuggestSearch(v.text.toString())
                    }
                    hideKeyboard(mViewStubViewBinding.editSearch)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * The query must be stored before the refresh, because loadDataV2 reads searchText and skips
     * blank values.
     */
    private fun doSuggestSearch(keyStr: String) {
        searchText = keyStr
        loadDataV2(true)
    }


}
