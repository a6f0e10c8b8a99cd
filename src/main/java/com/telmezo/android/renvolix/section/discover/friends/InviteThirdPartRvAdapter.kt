/*
 * Lists third-party contacts for one platform in a load-more RecyclerView, with a header row that
 * opens a share flow and user rows whose button sends an invite. The constructor's platform picks
 * the header text and the analytics labels, while each user's own platform picks how that row
 * invites: a Facebook profile intent or a Twitter direct message built from shareContent. Rows
 * come from the mutable data list, which refreshData replaces and addData extends, each redrawing
 * the whole list. A successful header share reaches ShareCallback, which calls back into the
 * header holder to report it to the server.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.RelationshipThirdUser
import com.telmezo.android.renvolix.databinding.ItemThirdPartHeaderRvBinding
import com.telmezo.android.renvolix.databinding.ItemThirdPartRvBinding
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter
import com.twitter.sdk.android.core.TwitterCore

import app.stats.VisitTracker
import app.twitter.DirectMessageBody
import app.twitter.KaraTwitterClient
import twitter.MessageCreate
import twitter.MessageData
import twitter.MessageEvent
import twitter.MessageTarget

/**
 * data is kept by reference and changed in place by refreshData and addData, so the list passed in
 * is mutated too.
 */
class InviteThirdPartRvAdapter(
    var data: MutableList<RelationshipThirdUser>,
    var shareContent: String?,
    val platform: Int
) : LoadMoreAdapter(true, false) {

    /**
     * Clears then refills the same list instance before the full redraw.
     */
    fun refreshData(newData: List<RelationshipThirdUser>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Appends a page after the existing rows; users are not checked for duplicates, so a repeated
     * user shows twice.
     */
    fun addData(subData: List<RelationshipThirdUser>) {
        data.addAll(subData)
        notifyDataSetChanged()
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only positions inside data are bound, and a holder that is not a ThirdPartHolder is left
        // untouched.
        if (data.size > position) {
            (holder as? ThirdPartHolder)?.bind(data[position])
        }
    }

    override fun createHeaderHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemThirdPartHeaderRvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThirdPartHeaderHolder(binding)
    }

    override fun bindHeaderHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ThirdPartHeaderHolder)?.bind()
    }

    override fun getRealItemCount(): Int {
        return data.size
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemThirdPartRvBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_third_part_rv, parent, false))
        return ThirdPartHolder(binding)
    }

    /**
     * Captures the button's layout defaults once at creation so bind can undo the invited state;
     * otherwise a recycled holder would show another user's disabled button.
     */
    inner class ThirdPartHolder(val view: ItemThirdPartRvBinding) : KaraViewHolder<ItemThirdPartRvBinding>(view) {
        private val defaultText = view.itemThirdPartOperate.text
        private val defaultBackground = view.itemThirdPartOperate.background
        private val defaultTextColors = view.itemThirdPartOperate.textColors
        private val defaultEnabled = view.itemThirdPartOperate.isEnabled

        fun bind(user: RelationshipThirdUser) {
            with(view) {
                with(itemThirdPartOperate) {
                    text = defaultText
                    background = defaultBackground
                    setTextColor(defaultTextColors)
                    isEnabled = defaultEnabled
                }
                itemThirdPartAvatar.loadStaticImage(user.avatarUrl, 0)
                itemThirdPartName.text = user.screenName
                // A user without platformUid gets a button that does nothing. Otherwise the invite
                // starts and the button switches at once to its invited, disabled look, without
                // waiting for the Twitter send, whose result only shows a toast.
                itemThirdPartOperate.setOnClickListener {
                    user.platformUid?.apply {
                        gotoHomePage(root.context, user.platform, this)
                        with(view.itemThirdPartOperate) {
                            text = App.getInstance().getString(R.string.invited)
                            setBackgroundResource(R.drawable.bth_press_gray_c100)
                            setTextColor(root.context.resources.getColor(R.color.color_FF949090))
                            isEnabled = false
                        }
                    }
                }
            }
        }

        /**
         * Platform 1 sends a Twitter message; 0 and every other value open the profile intent, and
         * only 0 also shows the invite-sent toast.
         */
        private fun gotoHomePage(context: Context, p: Int, appId: String) {
            when (p) {
                0 -> {
                    context.startActivity(getFBIntent(context, appId))
                    context.toastResourceDefault(R.string.invite_sent)
                }
                1 -> inviteTwitter(appId)
                else -> context.startActivity(getFBIntent(context, appId))
            }
        }

        /**
         * Stops with a debug log when no Twitter session is active, and with the invite toast when
         * shareContent is null or empty; otherwise the text goes to twitterId as a direct message
         * and InviteCallback handles the reply.
         */
        private fun inviteTwitter (twitterId: String) {
            val session = TwitterCore.getInstance().sessionManager.activeSession ?: run {
                DebugLog.logDebug("Twitter session must not null")
                return
            }
            if (TextUtils.isEmpty(shareContent)) {
                App.getInstance().toastResourceDefault(R.string.twitter_invite_msg)
                return
            }
            val client = KaraTwitterClient(session)
            // The !! relies on the isEmpty check above, which also returns on null.
            val message = DirectMessageBody(MessageEvent(MESSAGE_EVENT_TYPE, MessageCreate(MessageTarget(twitterId), MessageData(shareContent!!))))
            client.karaService.sendMessage(message)
                .enqueue(InviteCallback())
        }

        private fun getFBIntent(context: Context, appId: String): Intent {
            val intent: Intent
            intent = try {
                context.packageManager.getPackageInfo("com.facebook.katana", 0)
                Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/$appId"))
            } catch (e: Exception) {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/$appId"))
            }
            return intent
        }

    }

    /**
     * The share listener is built once per header holder and keeps the adapter and this holder so
     * it can call reportShare.
     */
    inner class ThirdPartHeaderHolder(val view: ItemThirdPartHeaderRvBinding) : KaraViewHolder<ItemThirdPartHeaderRvBinding>(view) {
        private val shareListener = ShareCallback(this@InviteThirdPartRvAdapter, this@ThirdPartHeaderHolder)

        fun bind() {
            with(view) {
                // Platforms 0 and 4 have their own hint; any other value gets the generic
                // third-party hint.
                inviteThirdPartFriendHint.text = when (platform) {
                    0 -> root.resources.getString(R.string.invite_friends_hint)
                    4 -> root.resources.getString(R.string.invite_address_friends_hint)
                    else -> root.resources.getString(R.string.invite_third_part_friends_hint)
                }
                inviteThirdPartFriendBtn.setOnClickListener {
                    // Each known platform logs the invite click to both trackers and maps to the
                    // share code passed to ShareData; an unknown platform logs nothing and maps to
                    // 0. For example, platform 3 logs line and shares with code 4.
                    val p = when (platform) {
                        0 -> {
                            val params = HashMap<String, String>()
                            params["source"] = SOURCE
                            params["platform"] = PLATFORM_FACEBOOK
                            VisitTracker.instance.logShare("invite", params)
                            UmengLogger.instance.logEvent("settings", "click_account_facebook_intab_click_invite")
                            1
                        }
                        1 -> {
                            val params = HashMap<String, String>()
                            params["source"] = SOURCE
                            params["platform"] = PLATFORM_TWITTER
                            VisitTracker.instance.logShare("invite", params)
                            UmengLogger.instance.logEvent("settings", "click_account_twitter_intab_click_invite")
                            2
                        }
                        3 -> {
                            val params = HashMap<String, String>()
                            params["source"] = SOURCE
                            params["platform"] = PLATFORM_LINE
                            VisitTracker.instance.logShare("invite", params)
                            UmengLogger.instance.logEvent("settings", "click_account_line_intab_click_invite")
                            4
                        }
                        4 -> {
                            val params = HashMap<String, String>()
                            params["source"] = SOURCE
                            params["platform"] = PLATFORM_ADDRESS
                            VisitTracker.instance.logShare("invite", params)
                            UmengLogger.instance.logEvent("settings", "click_account_address_intab_click_invite")
                            6
                        }
                        else -> 0
                    }
                    // The share needs an Activity; with any other context the click does nothing
                    // after logging.
                    root.context?.apply {
                        if (this !is Activity) {
                            return@apply
                        }
                        // The signed-in user's uid goes with the share, and the outcome arrives at
                        // shareListener.
                        ShareManager.getInstance().requestAndShare(
                            ShareData(this, p, 1,
                                AccountManager.currentUser?.uid ?: "",
                                listener = shareListener,
                                event = "share_invite"))
                    }
                }
            }
        }
        /**
         * Sends the share report with this adapter's platform and shareContent; ShareCallback
         * calls it only after a successful share by a logged-in account.
         */
        internal fun reportShare() {
            HttpManager.instance.api.reportShare2(2, platform, shareContent)
        }
    }

    /**
     * Labels for the analytics params and the Twitter message event type.
     */
    companion object{
        private const val MESSAGE_EVENT_TYPE = "message_create"
        private const val SOURCE = "api_feed_friend"
        private const val PLATFORM_FACEBOOK = "facebook"
        private const val PLATFORM_TWITTER = "twitter"
        private const val PLATFORM_LINE = "line"
        private const val PLATFORM_ADDRESS = "address"
    }
}
