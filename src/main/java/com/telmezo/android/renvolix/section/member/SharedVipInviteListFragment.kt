/*
 * Shows the list of accepted shared VIP invitations held by the activity-scoped view model and
 * lets the user open a member's profile or leave a shared VIP. Once the view exists, the back
 * button and the recycler are wired, and then the fragment starts observing invitation data, which
 * it passes into the adapter. Adapter clicks come back through one callback that branches on an
 * integer type. The quit branch runs a confirm dialog, then asks the view model to exit and logs
 * analytics at each step.
 */
package com.telmezo.android.renvolix.section.member

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ShareInvitation
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentSharedVipInviteListBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

class SharedVipInviteListFragment : KaraFragment<FragmentSharedVipInviteListBinding>() {
    companion object {
        fun newInstance(): SharedVipInviteListFragment = SharedVipInviteListFragment()
    }

    /**
     * Scoped to the host activity, so this fragment shares invitation data and the exit call with
     * any other fragment of that activity using the same view model.
     */
    private val viewModel: VipMemberViewModel by activityViewModels()

    /**
     * Built on first access, which is in initView. The payload is untyped and cast with as?, so a
     * click whose data has the wrong type does nothing.
     */
    private val sharedVipInviteListAdapter: SharedVipInviteListAdapter by lazy {
        SharedVipInviteListAdapter(clickAction = { clickType, data ->
            // 0: avatar clicked, 1: quit button clicked
            when (clickType) {
                // Opens the tapped user's profile with source "member_share". Nothing happens if
                // the fragment has no context or the data is not a User.
                0 -> {
                    context?.let { context ->
                        (data as? User)?.let { user ->
                            ProfileActivity.openProfile(
                                user,
                                context,
                                "member_share"
                            )
                        }
                    }
                }
                // Needs an invitation whose user has a non-null uid. The "click_quit_button" event
                // is logged as soon as the dialog is shown, whatever the user then chooses.
                1 -> {
                    context?.let { context ->
                        (data as? ShareInvitation)?.let { invitation ->
                            invitation.user?.uid?.let { id ->
                                AlertDialog.Builder(context)
                                    .setMessage(R.string.shared_vip_quit_confirm)
                                    .setPositiveButton(R.string.confirm) { dialog, _ ->
                                        viewModel.exitSharedVip(id, invitation.subId) { isSuccess ->
                                            if (isSuccess) {
                                                // The toast and the "quit" event with the subscriber
                                                // uid fire only when the callback reports success. A
                                                // failure gives no feedback here.
                                                this.toastResourceFragmentDefault(
                                                    R.string.shared_vip_quit_successively
                                                )
                                                AnalyticsTracker.logEvent(
                                                    "vip",
                                                    "quit",
                                                    hashMapOf(
                                                        "quit_site" to "vip_join_details",
                                                        "subscriber_uid" to id
                                                    )
                                                )
                                            }
                                        }
                                        // Logged right after the exit request is started, before
                                        // its result arrives, so it is counted even when the quit
                                        // fails.
                                        AnalyticsTracker.logLabelEvent(
                                            "vip",
                                            "quit_click_affirm"
                                        )
                                        dialog?.dismiss()
                                    }
                                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                                        AnalyticsTracker.logLabelEvent(
                                            "vip",
                                            "quit_click_cancel"
                                        )
                                        dialog?.dismiss()
                                    }.create()
                                    .show()
                                AnalyticsTracker.logLabelEvent(
                                    "vip",
                                    "click_quit_button"
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    private fun initView() {
        mViewBinding.run {
            btnBack.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            sharedVipInviteListRecycler.setupLinearAdapter(sharedVipInviteListAdapter, false)
        }
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. Null data or
        // null accepted invitations reach refreshData as null.
        viewModel.shareInvitationLiveData.observe(viewLifecycleOwner) {
            sharedVipInviteListAdapter.refreshData(it?.accepted?.invitations)
            it?.accepted?.invitations?.isEmpty()
        }
    }

    override fun bindingView(): FragmentSharedVipInviteListBinding {
        return FragmentSharedVipInviteListBinding.inflate(layoutInflater)
    }

    /**
     * initView runs first so the recycler already holds the adapter when the observer delivers its
     * first value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }
}
