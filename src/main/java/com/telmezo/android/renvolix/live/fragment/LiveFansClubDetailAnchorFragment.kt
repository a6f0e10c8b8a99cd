/*
 * Shows a full-screen dialog listing the members of the current anchor's fans club, with the
 * user's avatar and name, the club label, the member count and an entry for renaming the club.
 * show() puts the anchor id, room id and referral map into the arguments. On first creation,
 * onViewCreated copies them into the activity-scoped view model, then wires the views, starts
 * observing member results and requests the list. A Success with cursor 0 rebuilds the header and
 * replaces the list, any other cursor appends rows, and a null viewModel.mCursor ends paging.
 */
package com.telmezo.android.renvolix.live.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.data.bean.MultiCommonData
import com.telmezo.android.renvolix.databinding.FragmentLiveFansClubDetailAnchorBinding
import com.telmezo.android.renvolix.live.adapter.LiveFansClubDetailAnchorAdapter
import com.telmezo.android.renvolix.live.data.LiveFansClubMember
import com.telmezo.android.renvolix.live.viewmodels.LiveFansClubDetailAnchorViewModel
import com.telmezo.android.renvolix.live.widget.LiveFansClubLabel
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault

class LiveFansClubDetailAnchorFragment :
    KaraDialogFragment<FragmentLiveFansClubDetailAnchorBinding>() {

    companion object {
        const val TAG = "LiveFansClubDetailAnchorFragment"

        private fun createFragment(
            anchorUid: String,
            roomId: String,
            referMap: HashMap<String, String>?
        ): LiveFansClubDetailAnchorFragment {
            return LiveFansClubDetailAnchorFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back in onViewCreated, or the view model
                    // gets null ids.
                    putString("anchor_id", anchorUid)
                    putString("room_id", roomId)
                    putSerializable("refer_map", referMap)
                }
            }
        }

        fun show(
            ac: FragmentActivity,
            anchorUid: String,
            roomId: String,
            referMap: Map<String, String>?
        ) {
            // The map is copied into a HashMap because putSerializable needs a Serializable value,
            // and a plain Map type is not one.
            createFragment(anchorUid, roomId, referMap?.let { HashMap(it) }).showDialog(ac, TAG)
        }

    }

    /**
     * Scoped to the hosting activity, so anchorId, roomId, referMap and the paging cursor are
     * shared with that activity and outlive this dialog.
     */
    internal val viewModel: LiveFansClubDetailAnchorViewModel by activityViewModels()

    private val adapter: LiveFansClubDetailAnchorAdapter by lazy {
        // Row clicks are ignored.
        LiveFansClubDetailAnchorAdapter { _, _ -> }
    }

    override fun bindingView() = FragmentLiveFansClubDetailAnchorBinding.inflate(layoutInflater)

    private fun initData() {
        // With no signed-in user, the avatar and name keep their layout defaults.
        AccountManager.currentUser?.let { user ->
            mViewBinding.fansClubDetailAnchorAvatar.setAvatar(user.avatarUrl)
            mViewBinding.fansClubDetailAnchorName.text = String.format(
                getString(R.string.Fan_Tips1),
                user.screenName ?: "",
            )
        }
        // Passes isRefresh true, unlike the load-more path, which uses the default false.
        loadData(isRefresh = true)
    }

    private fun initObserver() {
        viewModel.memberLiveData.observe(viewLifecycleOwner) { ret ->
            when (ret) {
                is LoadCursorResult.Success -> {
                    val cursor = ret.cursor
                    // A cursor of 0 is treated as the first page. It resets the header and
                    // replaces the adapter's data, while any other cursor only appends rows.
                    if (cursor == 0L) {
                        viewModel.fansClubName = ret.data?.name
                        // When hasName() is false, the label shows the default nickname text
                        // instead of the stored name.
                        val fansName = viewModel.fansClubName.takeIf { viewModel.hasName() } ?: getString(R.string.Fan_Set_Nickname2)
                        mViewBinding.fansClubDetailAnchorLabel.root?.style = LiveFansClubLabel.FansClubLabelStyle.DP28
                        mViewBinding.fansClubDetailAnchorLabel.root?.setData(0, fansName, 1)
                        // A missing count shows as "0".
                        mViewBinding.fansClubDetailAnchorMemberCount.text = String.format(getString(R.string.Fan_Member_Description), (ret.data?.cnt ?: 0L).toString())
                        adapter.refreshData(generateData(ret.data?.items, true))
                    } else {
                        adapter.addData(generateData(ret.data?.items, false))
                    }
                    // A null cursor in the view model means there is nothing left, so load-more is
                    // switched off. Otherwise only the loading indicator is stopped.
                    if (viewModel.mCursor == null) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                }
                is LoadCursorResult.Error -> {
                    toastErrorFragmentDefault(this@LiveFansClubDetailAnchorFragment, ret.err)
                    // On error the current rows stay as they are; only the load-more indicator
                    // stops.
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                else -> {}
            }
        }
    }

    // Item type 0 is the empty placeholder, type 1 a member row
    private fun generateData(
        list: List<LiveFansClubMember>?,
        isRefresh: Boolean,
    ): ArrayList<MultiCommonData> {
        val data = arrayListOf<MultiCommonData>()
        // For example, a first page with a null or empty list yields one placeholder item of type
        // 0. A later empty page yields an empty list, so addData appends nothing.
        if (isRefresh && list.isNullOrEmpty()) {
            data.add(MultiCommonData(0))
            return data
        }
        list?.forEach { m ->
            data.add(MultiCommonData(1, m))
        }
        return data
    }

    private fun initView() {
        mViewBinding.fansClubDetailAnchorMemberList.apply {
            adapter = this@LiveFansClubDetailAnchorFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // Each scroll-to-bottom load passes isRefresh false.
        mViewBinding.refreshLayout.setOnLoadMoreListener { _ ->
            loadData()
        }
        // Pull-to-refresh is off, so the list is only reloaded from the start by initData.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.fansClubDetailAnchorFaq.setOnClickListener {
            activity?.let { it1 -> LiveFansClubInstructionDialog.show(it1) }
        }
        mViewBinding.fansClubDetailAnchorEdit.setOnClickListener {
            // Both views are hidden while the input fragment is shown. The input callback makes
            // them visible again for every result code.
            mViewBinding.fansClubDetailAnchorAvatarBg.setGone()
            mViewBinding.fansClubDetailAnchorContainer.setGone()
            addFragment(
                KaraInputFragment.newInstance(
                    from = "fans_club_name",
                    params = hashMapOf(
                        "max_length" to "4",
                        "custom_hint" to (viewModel.fansClubName.takeIf { viewModel.hasName() } ?: getString(R.string.Fan_Set_Nickname)),
                    ),
                ) { code, data ->
                    mViewBinding.fansClubDetailAnchorAvatarBg.setVisible()
                    mViewBinding.fansClubDetailAnchorContainer.setVisible()
                    // Only code 1002 with String data triggers a rename; other codes just restore
                    // the views.
                    when (code) {
                        1002 -> {
                            (data as? String)?.let {
                                viewModel.renameFansClub(it)
                            }
                        }
                    }
                }, R.id.karaInputFragmentContainers, true, "KaraInputFragment", false)
        }
        mViewBinding.topBack.setOnClickListener {
            // Back dismisses only while the main container is visible, so it does nothing while
            // the name input has hidden it.
            if (mViewBinding.fansClubDetailAnchorContainer.isVisible()) {
                dismissDialog()
            }
        }
    }

    private fun loadData(isRefresh: Boolean = false) {
        viewModel.loadFansClubMemberList(isRefresh)
    }

    override fun onResume() {
        // Resizes the dialog window to fill the screen with no padding and no dimming behind it,
        // on every resume.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0.toFloat())
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are copied only on first creation. After recreation, the activity-scoped view
        // model keeps its values, and putAll is not run again.
        if (savedInstanceState == null) {
            viewModel.anchorId = arguments?.getString("anchor_id")
            viewModel.roomId = arguments?.getString("room_id")
            val map = (arguments?.getSerializable("refer_map") as? HashMap<String, String>)
            map?.let { refer ->
                viewModel.referMap.putAll(refer)
            }
        }
        initView()
        initObserver()
        initData()
        // Logged on every view creation. A null id is sent as the text "null".
        viewModel.logEvent(
            "fans_main_show",
            hashMapOf(
                "room_id" to viewModel.roomId.toString(),
                "owner_id" to viewModel.anchorId.toString(),
            )
        )
    }

}
