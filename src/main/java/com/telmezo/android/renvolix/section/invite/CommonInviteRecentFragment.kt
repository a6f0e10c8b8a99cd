/*
 * Shows a recent-contacts list inside CommonInviteActivity, backed by a CommonInviteViewModel that
 * is shared with the activity. onViewCreated builds the adapter, attaches it to the list,
 * subscribes to the view model's LiveData and then requests the data. Observers push results into
 * the adapter and switch the empty view. A FamilyInviteUpdateEvent from the event bus repeats the
 * request, and the fragment stays registered until onDestroy.
 */
package com.telmezo.android.renvolix.section.invite

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentFamilyInviteRecentBinding
import app.eventbus.EventBusHelper
import events.FamilyInviteUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonInviteRecentFragment : KaraFragment<FragmentFamilyInviteRecentBinding>() {

    /**
     * Scoped to the activity, so any other fragment in CommonInviteActivity reads and triggers the
     * same LiveData instances.
     */
    val viewModel: CommonInviteViewModel by activityViewModels()

    private var mActivity: CommonInviteActivity? = null

    private var mAdapter: CommonInviteActivity.CommonInviteAdapter? = null

    private fun initObservers() {
        viewModel.recentContactsResponse.observe(viewLifecycleOwner, { resp ->
            mAdapter?.setData2(resp.recentContacts)
            // A null or empty list shows the empty state. Otherwise the empty view is dismissed.
            if (resp.recentContacts.isNullOrEmpty()) {
                mViewBinding.emptyView.loadEmpty()
            } else {
                mViewBinding.emptyView.loadComplete()
            }
        })

        // Any error ends up in the same empty state as a list with no contacts.
        viewModel.recentErrorLiveData.observe(viewLifecycleOwner, {
            mViewBinding.emptyView.loadEmpty()
        })

        viewModel.inviteUidResultLiveData.observe(viewLifecycleOwner,
            Observer { inviteUid ->
                if (inviteUid.isNotBlank()) {
                    mAdapter?.changeInviteState(inviteUid)
                }
            })
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initViews() {
        // mAdapter must already exist here, which is why onViewCreated creates it first.
        mViewBinding.recyclerView.adapter = mAdapter
        mViewBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                LinearLayoutManager.VERTICAL
            ).apply {
                setDrawable(resources.getDrawable(R.drawable.common_invite_divider))
            })
    }

    private fun loadData() {
        viewModel.getRecentContacts()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFamilyInviteActivityEvent(event: FamilyInviteUpdateEvent) {
        loadData()
    }

    companion object {
        fun newInstance(): Fragment {
            return CommonInviteRecentFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the host is any activity other than CommonInviteActivity.
        mActivity = requireActivity() as CommonInviteActivity
        EventBusHelper.register(this)
        mAdapter = CommonInviteActivity.CommonInviteAdapter(mActivity!!, 1)
        initViews()
        // Observers are attached before loadData, so the response is delivered to a bound adapter.
        initObservers()
        loadData()
    }

    override fun bindingView(): FragmentFamilyInviteRecentBinding {
        return FragmentFamilyInviteRecentBinding.inflate(layoutInflater)
    }

}
