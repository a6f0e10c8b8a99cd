/*
 * Backs a friends list built on LoadMoreAdapter. Friend rows come from the friends list and are
 * drawn by FriendsListRvAdapter's FriendListHolder, while a header summarises both lists per
 * platform code. The header counts friends and invites per platform and writes those counts into
 * its labels. It also switches a platform's bind button off when the session reports that account
 * as bound. Every header tap first checks AccountManager.UserSession: logged-in users bind an
 * account or open an invite screen, and others are sent to LoginActivity. The invites list never
 * becomes rows; it only feeds the header and the FriendsListRvAdapter created for each holder.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.BindCallback
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.Friend
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter

class MyFriendsRvAdapter(private val friends: List<Friend>,
                         private val invites: List<Friend>) : LoadMoreAdapter(false, false) {

    override fun createFriendHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_friends_rv, parent, false)
        // A new FriendsListRvAdapter is built for every holder because FriendListHolder is an
        // inner class and needs an enclosing instance; that adapter receives invites, not friends.
        val listAdapter = FriendsListRvAdapter(invites)
        return listAdapter.FriendListHolder(view)
    }

    override fun createHeaderHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_friends_rv_header, parent, false)
        return PlatformHeaderHolder(view)
    }

    override fun bindFriendHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or beyond friends.size, or holders of another type, are skipped and keep
        // whatever content they last showed.
        if (friends.size > position && holder is FriendsListRvAdapter.FriendListHolder) {
            holder.bind(friends[position])
        }
    }

    override fun bindHeaderHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlatformHeaderHolder) {
            // Both lists go to the header: friends fill the description labels and invites fill
            // the count labels.
            holder.bindPlatforms(friends, invites)
        }
    }

    /**
     * Only friends produce rows; invites add nothing to the count.
     */
    override fun getFriendCount(): Int = friends.size

    class PlatformHeaderHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        // Platform codes: 0 = fb, 1 = tw, 3 = line, 4 = ad
        fun bindPlatforms(users: List<Friend>, invites: List<Friend>) {
            // Invites are tallied per platform code; code 2 or any other value falls through the
            // when and is not counted. For invites with codes [0, 0, 3, 2], fb = 2, line = 1 and
            // tw = ad = 0.
            var fb = 0;
            var tw = 0;
            var line = 0;
            var ad = 0;
            invites.forEach {
                when (it.platform()) {
                    0 -> {
                        fb++
                    }
                    1 -> {
                        tw++
                    }
                    3 -> {
                        line++
                    }
                    4 -> {
                        ad++
                    }
                }
            }

            // Same tally over the friends list, kept separate so each platform can show friends in
            // one label and invites in another.
            var fbFriend = 0
            var twFriend = 0
            var lineFriend = 0
            var adFriend = 0
            users.forEach {
                when (it.platform()) {
                    0 -> {
                        fbFriend++
                    }
                    1 -> {
                        twFriend++
                    }
                    3 -> {
                        lineFriend++
                    }
                    4 -> {
                        adFriend++
                    }
                }
            }

            // Friend tallies go into the description labels as the number followed by fixed text,
            // so fbFriend = 5 yields a label beginning with 5.
            var fbDesc = rootView.findViewById<TextView>(R.id.friends_fb_desc)
            fbDesc.text = "${fbFriend}位好友在玩"
            var twDesc = rootView.findViewById<TextView>(R.id.friends_tw_desc)
            twDesc.text = "${twFriend}位好友在玩"
            var lineDesc = rootView.findViewById<TextView>(R.id.friends_line_desc)
            lineDesc.text = "${lineFriend}位好友在玩"
            var adDesc = rootView.findViewById<TextView>(R.id.friends_ad_desc)
            adDesc.text = "${adFriend}位好友在玩"


            // Invite tallies are shown as bare numbers.
            rootView.findViewById<TextView>(R.id.friends_fb_count).text = "$fb"
            rootView.findViewById<TextView>(R.id.friends_tw_count).text = "$tw"
            rootView.findViewById<TextView>(R.id.friends_line_count).text = "$line"
            rootView.findViewById<TextView>(R.id.friends_ad_count).text = "$ad"

            // Bind buttons start account binding for their platform code; listeners are set again
            // on every bind, replacing the previous ones.
            rootView.findViewById<TextView>(R.id.friends_fb_bind).setOnClickListener {
                openPlatformPage(rootView.context, 0)
            }

            rootView.findViewById<TextView>(R.id.friends_tw_bind).setOnClickListener {
                openPlatformPage(rootView.context, 1)
            }

            rootView.findViewById<TextView>(R.id.friends_line_bind).setOnClickListener {
                openPlatformPage(rootView.context, 3)
            }

            rootView.findViewById<TextView>(R.id.friends_ad_bind).setOnClickListener {
                openPlatformPage(rootView.context, 4)
            }

            // For each account the session reports as bound, that platform's bind button is hidden
            // and its count and arrow views change visibility. Platforms missing from the list, or
            // a null list, leave those views as they were.
            AccountManager.UserSession.bindInfos()?.let {
                for (index in it.indices) {
                    when (it[index].type()) {
                        0 -> {
                            rootView.findViewById<TextView>(R.id.friends_fb_count).visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.friends_fb_more).visibility = View.VISIBLE
                            rootView.findViewById<TextView>(R.id.friends_fb_bind).visibility = View.GONE
                        }
                        1 -> {
                            rootView.findViewById<TextView>(R.id.friends_tw_count).visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.friends_tw_more).visibility = View.VISIBLE
                            rootView.findViewById<TextView>(R.id.friends_tw_bind).visibility = View.GONE
                        }
                        3 -> {
                            rootView.findViewById<TextView>(R.id.friends_line_count).visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.friends_line_more).visibility = View.VISIBLE
                            rootView.findViewById<TextView>(R.id.friends_line_bind).visibility = View.GONE
                        }
                        4 -> {
                            rootView.findViewById<TextView>(R.id.friends_ad_count).visibility = View.INVISIBLE
                            rootView.findViewById<ImageView>(R.id.friends_ad_more).visibility = View.INVISIBLE
                            rootView.findViewById<TextView>(R.id.friends_ad_bind).visibility = View.GONE
                        }
                    }
                }
            }

            // Row taps for fb, tw and line open the invite screen for that platform code, while
            // the ad row opens the address invite screen instead.
            rootView.findViewById<RelativeLayout>(R.id.friends_fb_layout).setOnClickListener {
                openPlatform(0, rootView.context)
            }

            rootView.findViewById<RelativeLayout>(R.id.friends_tw_layout).setOnClickListener {
                openPlatform(1, rootView.context)
            }

            rootView.findViewById<RelativeLayout>(R.id.friends_line_layout).setOnClickListener {
                openPlatform(3, rootView.context)
            }
            rootView.findViewById<RelativeLayout>(R.id.friends_ad_layout).setOnClickListener {
                openInviteAddresses(rootView.context)
            }
        }

        /**
         * Logged-out users go to LoginActivity with a fixed action map and request id instead of
         * the invite screen; nothing here reopens the invite after login.
         */
        private fun openPlatform(platform: Int, context: Context) {
            if (AccountManager.UserSession.isLoggedIn()) {
                InviteThirdPartActivity.launch(platform, context)
            } else {
                LoginActivity.launch(context,
                        data = hashMapOf("action" to "placeholder_login"),
                        requestId = "api_feed_friend")
            }

        }

        private fun openInviteAddresses(context: Context) {
            if (AccountManager.UserSession.isLoggedIn()) {
                // The cast requires the header to be inflated with an Activity context; any other
                // Context throws ClassCastException.
                InviteAddressActivity.launch(context as Activity)
            } else {
                LoginActivity.launch(context,
                        data = hashMapOf("action" to "placeholder_login"),
                        requestId = "api_feed_friend")
            }
        }

        private fun openPlatformPage(context: Context, platform: Int) {
            if (AccountManager.UserSession.isLoggedIn()) {
                // Binding runs with an empty callback, so neither success nor error updates this
                // header; its labels change only on a later bind. The context must be a
                // KaraActivity, or the cast throws.
                AccountManager.UserSession.bind(object : BindCallback {
                    override fun onSuccess(platform: Int, res: Boolean) {

                    }

                    override fun onError(error: Throwable) {

                    }
                }, context as KaraActivity, platform)
            } else {
                LoginActivity.launch(context,
                        data = hashMapOf("action" to "placeholder_login"),
                        requestId = "api_feed_friend")
            }
        }

    }
}
