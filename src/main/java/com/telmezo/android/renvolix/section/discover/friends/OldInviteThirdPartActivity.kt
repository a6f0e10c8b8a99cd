/*
 * Shows a screen for inviting friends through an outside platform picked by the integer TYPE
 * extra. onCreate sets up the toolbar, texts and two lists, and then loadFriends fetches
 * relationship data that fills both adapters and toggles their hints. The share button and the
 * LINE path both go through ShareManager with shareListener. On success, that listener reports the
 * share using whatever shareType and shareUid were last stored. Login results on the event bus
 * trigger a reload, every close posts a finish event, and onDestroy disposes the request and
 * unregisters.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import app.event.MyFriendsRefreshEvent as FinishEvent
import app.event.LoginEvent
import com.telmezo.android.renvolix.common.account.UserSession
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.common.share.ShareListener as ShareCallback
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.NetworkUtils2
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.common.share.data.ShareData
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OldInviteThirdPartActivity : KaraBaseActivity() {

    // Invite types: 0 Facebook, 1 Twitter, 3 LINE
    private var inviteType = 0

    /**
     * Holds share.content from the response, not a user id, and stays null until a load succeeds,
     * so an earlier share reports null.
     */
    private var shareUid: String? = null
    private var shareToken: String? = null
    /**
     * Overwritten before each share; the default 1 only matters if a report happens before any
     * share call sets it.
     */
    private var shareType = 1
    /**
     * Keeps the latest relationship request so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null

    private lateinit var inviteRvAdapter: InviteThirdPartRvAdapter
    private lateinit var friendsListRvAdapter: FriendsListRvAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_third_part)

        // A missing TYPE extra falls back to 0, which takes the Facebook branch in every when
        // below.
        inviteType = intent.getIntExtra("TYPE", 0)

        setupViews(inviteType)

        loadFriends(inviteType, true)

        EventBusHelper.register(this)
    }

    private fun setupViews(type: Int) {
        val toolbar = findViewById<Toolbar>(R.id.invite_third_part_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Type 2 or any other unknown value gets the generic invite title.
        findViewById<TextView>(R.id.invite_friends_title).text = when(type) {
            0 -> getString(R.string.Friend_InviteFacebook)
            1 -> getString(R.string.Friend_InviteTwitter)
            3 -> getString(R.string.Friend_InviteLine)
            else -> getString(R.string.Friend_Invite)
        }

        // There is no LINE case here, so type 3 shows the generic invite text; loadFriends later
        // decides whether this tip is visible.
        findViewById<TextView>(R.id.third_part_invite_tip).text = when(type) {
            0 -> getString(R.string.Friend_FacebookChat)
            1 -> getString(R.string.Friend_TwitterChat)
            else -> getString(R.string.Friend_Invite)
        }


        findViewById<TextView>(R.id.third_part_friends_share).setOnClickListener {
            // Map the invite type to the share platform code
            shareType = when(type) {
                0 -> 1
                1 -> 3
                3 -> 4
                else -> 0
            }
            // The sender uid falls back to an empty string when no user is signed in.
            ShareManager.instance.requestAndShare(ShareData(this, shareType, 1, UserSession.currentUser()?.uid?:"", callback = shareListener))
        }
        // This single divider instance decorates both lists.
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.inset_common_divider))

        // Both adapters start with empty lists and get data only from loadFriends.
        friendsListRvAdapter = FriendsListRvAdapter(mutableListOf())
        inviteRvAdapter = InviteThirdPartRvAdapter(mutableListOf(), null, type)



        findViewById<RecyclerView>(R.id.third_part_friends_list_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.third_part_friends_list_rv).adapter = friendsListRvAdapter

        findViewById<RecyclerView>(R.id.third_part_friends_list_rv).addItemDecoration(divider)
        findViewById<RecyclerView>(R.id.third_part_invitable_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.third_part_invitable_rv).adapter = inviteRvAdapter
        findViewById<RecyclerView>(R.id.third_part_invitable_rv).addItemDecoration(divider)
        findViewById<RecyclerView>(R.id.third_part_invitable_rv).isNestedScrollingEnabled = false
    }

    private fun loadFriends(inviteType: Int, refresh: Boolean) {
        // Offline, it returns silently; logged out, it opens LoginActivity and relies on
        // onLoginEvent to call this again.
        if (!checkLogin()) return
        // LINE (type 3) never loads the relationship lists. It opens the share sheet at once and
        // closes the activity. Since this runs from onCreate before EventBusHelper.register, the
        // activity finishes before it is registered.
        if (inviteType == 3) {
            shareType = 4
            ShareManager.instance.requestAndShare(ShareData(this, shareType, 1, UserSession.currentUser()?.uid?:"", callback = shareListener))
            finish()
            return
        }
        // The callbacks below touch views directly, so they depend on the schedulers RxUtils
        // applies.
        disposable = RxUtils.applySchedulers(ApiProvider.api.getRelationship(inviteType, null, null, null))
                .subscribe({
                    // A null users list leaves the friends section as it was, while an empty list
                    // shows the hint and hides the list.
                    if (it.users?.data != null) {
                        if (it.users!!.data!!.isNotEmpty()) {
                            it.users!!.data!!.apply {
                                // true replaces the adapter data and false appends; every call in
                                // this class passes true.
                                when (refresh) {
                                    true -> friendsListRvAdapter.refreshData(this)
                                    false -> if (!refresh) friendsListRvAdapter.addData(this)
                                }
                            }
                            findViewById<TextView>(R.id.third_part_friends_empty_hint).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.third_part_friends_list_rv).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.third_part_friends_empty_hint).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.third_part_friends_list_rv).visibility = View.GONE
                        }
                    }
                    // Invites follow the same pattern, except that emptiness only toggles the tip
                    // and never hides the invitable list.
                    if (it?.invites?.data != null) {
                        if (it.invites!!.data!!.isNotEmpty()) {
                            it.invites!!.data!!.apply {
                                when (refresh) {
                                    true -> inviteRvAdapter.refreshData(this)
                                    false -> if (!refresh) inviteRvAdapter.addData(this)
                                }
                            }
                            findViewById<TextView>(R.id.third_part_invite_tip).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.third_part_invite_tip).visibility = View.GONE
                        }
                    }
                    // These are copied on every success, so a response without share clears the
                    // values stored by an earlier one.
                    shareUid = it?.share?.content
                    shareToken = it?.share?.link
                    inviteRvAdapter.shareContent = shareUid
                }, {
                    // Any error becomes a toast and leaves both lists unchanged.
                    ToastUtils.show(this, it)
                })
    }

    /**
     * Network is checked first, so an offline user is never sent to the login screen.
     */
    private fun checkLogin(): Boolean {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            return false
        }
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(this)
            return false
        }
        return true
    }



    /**
     * Only success does more than UI: it reports the share. Errors show a toast and cancellation
     * does nothing.
     */
    private val shareListener = object : ShareCallback {
        override fun onSuccess() {
            reportShare()

        }

        override fun onError(e: Exception) {
            ToastUtils.show(this@OldInviteThirdPartActivity, getString(R.string.Friend_InviteError))
        }

        override fun onCancel() {

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // A failed login leaves the screen unchanged; a success reloads with refresh true, so the
        // lists are replaced rather than duplicated.
        if (event.isSuccess)
            loadFriends(inviteType, true)
    }

    private fun reportShare() {
        // Sends a fixed first argument 2 together with the current platform code and the share
        // content taken from the last load.
        ApiProvider.api.reportShare2(2,  shareType,  shareUid)
    }

    override fun finish() {
        // Posted on every close path, including the LINE early exit and the home button.
        EventBusHelper.post(FinishEvent(true))
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }



    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            // After finishing, control still falls through to the superclass result.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps the subscription callbacks from touching views after the activity
        // is destroyed.
        disposable?.dispose()
        EventBusHelper.unregister(this)
    }

    companion object
}
