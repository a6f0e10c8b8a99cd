package com.telmezo.android.renvolix.section.discover.friends

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RelationshipThirdUser
import com.telmezo.android.renvolix.databinding.FragmentInviteAddressFriendBinding
import com.telmezo.android.renvolix.section.me.accountbind.FriendGuideManager
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The address book tab of InviteAddressActivity: the phone's contacts, each with an SMS invite.
 * The contacts are posted to the relationship endpoint, which answers with the share text and the
 * contacts that already use the app; those are taken off the list.
 */
class InviteAddressFriendFragment : KaraFragment<FragmentInviteAddressFriendBinding>() {

    private var platform: Int = 4
    private var contactsDisposable: Disposable? = null
    private var httpDisposable: Disposable? = null

    private lateinit var inviteRvAdapter: InviteAddressRvAdapter

    private val onRetryListener = View.OnClickListener { loadData() }

    override fun bindingView(): FragmentInviteAddressFriendBinding = FragmentInviteAddressFriendBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { platform = it.getInt("PLATFORM", 4) }
        inviteRvAdapter = InviteAddressRvAdapter(ArrayList(), null)
        mViewBinding.inviteAddressFriendRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mViewBinding.inviteAddressFriendRv.adapter = inviteRvAdapter
        // The whole address book comes in one load: pull to refresh reads it again, there is no next page.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshListener { loadData() }
        mViewBinding.emptyView.setShowEmptyImage(true)
        mViewBinding.emptyView.setEmptyText(getString(R.string.Friend_NoInvitePeople))
        mViewBinding.emptyView.loading()
        loadData()
    }

    private fun loadData() {
        val activity = activity ?: return
        if (!FriendGuideManager.hasContactPermissions(activity)) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.emptyView.loadEmpty(onRetryListener)
            return
        }
        contactsDisposable?.disposeSubscriptionIfActive()
        // The address book is read off the main thread; the list shows as soon as it is read.
        contactsDisposable = Observable.fromCallable { FriendGuideManager.readContacts(activity) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contacts ->
                mViewBinding.refreshLayout.finishRefresh()
                inviteRvAdapter.refreshData(contacts)
                if (inviteRvAdapter.data.isEmpty()) {
                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                } else {
                    mViewBinding.emptyView.loadComplete()
                    matchUsers(contacts)
                }
            }, {
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.emptyView.loadFail(onRetryListener)
            })
    }

    /** Asks which contacts already use the app (they drop out) and for the invite text. */
    private fun matchUsers(contacts: List<RelationshipThirdUser>) {
        if (!AccountManager.instance.isLoggedIn) return
        // Same keys as the contact upload in FriendGuideManager: name and phone.
        val json = GsonUtils.getInstance().getGson().toJson(contacts)
            .replace("screen_name", "name")
            .replace("platform_uid", "phone")
        httpDisposable?.disposeSubscriptionIfActive()
        httpDisposable = HttpManager.instance.getApi()
            .postRelationship(platform = platform, data = json, asynchronous = false)
            .unwrapOnMainThread()
            .subscribe({
                inviteRvAdapter.shareContent = it?.share?.content
                val users = it?.users?.data
                if (!users.isNullOrEmpty() && inviteRvAdapter.refreshDataWithNetwork(users)) {
                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                }
            }, {
                ToastUtils.toastErrorFragmentDefault(this, it)
            })
    }

    override fun onDestroy() {
        contactsDisposable?.disposeSubscriptionIfActive()
        httpDisposable?.disposeSubscriptionIfActive()
        super.onDestroy()
    }
}
