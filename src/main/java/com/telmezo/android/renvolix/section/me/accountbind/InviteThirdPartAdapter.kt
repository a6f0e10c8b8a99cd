/*
 * Lists third-party contacts in a load-more RecyclerView. Each row shows the source platform,
 * avatar, name and an invite button. A tap on the button picks an action by platform code: it
 * opens a Facebook profile, sends a Twitter direct message, or opens an SMS composer for a phone
 * contact. After that the button is switched to a disabled invited look. The adapter and all its
 * rows share the data list and shareContent, and shareContent is the message text for the SMS and
 * Twitter invites.
 */
package com.telmezo.android.renvolix.section.me.accountbind

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.RelationshipThirdUser
import com.telmezo.android.renvolix.databinding.ItemThirdPartRvBinding
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter
import com.telmezo.android.renvolix.widget.setNameWithMemberLevel
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import twitter.AudioEffectItem
import twitter.DescUiState
import app.twitter.DirectMessageBody
import app.twitter.KaraTwitterClient
import twitter.MessageEvent
import twitter.MessageTarget

/**
 * data is changed in place by addData and refreshData, so the caller's list object sees the same
 * changes. shareContent is read only when a row is tapped, so setting it later still affects rows
 * that are already bound.
 */
class InviteThirdPartAdapter(var data: MutableList<RelationshipThirdUser>, var shareContent: String?) : LoadMoreAdapter(false, false) {

    /**
     * Appends to the end and then rebinds every row, because no item range is reported.
     */
    fun addData(subData: List<RelationshipThirdUser>) {
        data.addAll(subData)
        notifyDataSetChanged()
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or past data.size and holders of any other type are left untouched.
        if (data.size > position && holder is ThirdPartHolder) {
            holder.bind(data[position])
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself.
        val viewBinding = ItemThirdPartRvBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_third_part_rv, parent, false))
        return ThirdPartHolder(viewBinding)
    }

    /**
     * Counts only the data rows, the same bound that bindHolder checks before indexing.
     */
    override fun getRealItemCount(): Int {
        return data.size
    }

    /**
     * Clears and refills the same list object instead of assigning a new one, so data and the
     * caller keep one shared list.
     */
    fun refreshData(newData: List<RelationshipThirdUser>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Reads the button's text, background, colors and enabled flag from the freshly inflated
     * layout, so bind can undo markInvited when a row is reused.
     */
    inner class ThirdPartHolder(val mViewBinding: ItemThirdPartRvBinding) : KaraViewHolder<ItemThirdPartRvBinding>(mViewBinding) {
        private val defaultText = mViewBinding.itemThirdPartOperate.text
        private val defaultBackground = mViewBinding.itemThirdPartOperate.background
        private val defaultTextColors = mViewBinding.itemThirdPartOperate.textColors
        private val defaultEnabled = mViewBinding.itemThirdPartOperate.isEnabled

        fun bind(user: RelationshipThirdUser) {
            // A recycled row may still show the invited look of the user it held before.
            mViewBinding.itemThirdPartOperate.text = defaultText
            mViewBinding.itemThirdPartOperate.background = defaultBackground
            mViewBinding.itemThirdPartOperate.setTextColor(defaultTextColors)
            mViewBinding.itemThirdPartOperate.isEnabled = defaultEnabled
            val recommendTv = mViewBinding.itemThirdPartFrom
            // Platform codes shown here: 1 is Twitter, 0 is Facebook, 3 uses the
            // str_public_tag_umi_umi label and 4 is phone contacts. Any other code hides the
            // source line.
            when (user.platform) {
                1 -> {
                    recommendTv.text = mViewBinding.root.context.getString(R.string.str_use_third_part_recommend, mViewBinding.root.context.getString(R.string.third_part_twitter))
                    recommendTv.visibility = View.VISIBLE
                }
                0 -> {
                    recommendTv.text = mViewBinding.root.context.getString(R.string.str_use_third_part_recommend, mViewBinding.root.context.getString(R.string.setting_item_facebook))
                    recommendTv.visibility = View.VISIBLE
                }
                3 -> {
                    recommendTv.text = mViewBinding.root.context.getString(R.string.str_use_third_part_recommend, mViewBinding.root.context.getString(R.string.str_public_tag_umi_umi))
                    recommendTv.visibility = View.VISIBLE
                }
                4 -> {
                    recommendTv.text = mViewBinding.root.context.getString(R.string.str_use_third_part_recommend, mViewBinding.root.context.getString(R.string.third_part_contacts))
                    recommendTv.visibility = View.VISIBLE
                }
                else -> {
                    recommendTv.visibility = View.GONE
                }
            }
            mViewBinding.itemThirdPartAvatar.loadStaticImage(user.pendantInfo, 0)
            mViewBinding.itemThirdPartName.setNameWithMemberLevel(user.screenName, user.memberLevel, user.membership)
            // The listener holds this user, so each bind replaces it. A null platformUid makes the
            // tap do nothing.
            mViewBinding.itemThirdPartOperate.setOnClickListener { view: View? ->
                val id = user.platformUid
                if (id != null) {
                    gotoHomePage(mViewBinding.root.context, user.platform, id)
                }
            }
        }

        /**
         * Disabling the button blocks repeat invites from the same row. The look stays until the
         * next bind resets it.
         */
        private fun markInvited() {
            mViewBinding.itemThirdPartOperate.text = App.getInstance().getString(R.string.str_public_invited_lable)
            mViewBinding.itemThirdPartOperate.setBackgroundResource(R.drawable.shape_corners_3dp_white_f7f7f7)
            mViewBinding.itemThirdPartOperate.setTextColor(mViewBinding.root.context.resources.getColor(R.color.color_black_626d77))
            mViewBinding.itemThirdPartOperate.isEnabled = false
        }

        private fun getFBIntent(context: Context, facebookId: String): Intent {
            return try {
                context.packageManager.getPackageInfo("com.facebook.katana", 0)
                Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/$facebookId"))
            } catch (exception: Exception) {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/$facebookId"))
            }
        }

        private fun getSMSIntent(): Intent {
            val sendIntent = Intent(Intent.ACTION_MAIN)
            sendIntent.addCategory(Intent.CATEGORY_DEFAULT)
            sendIntent.type = "vnd.android-dir/mms-sms"
            return sendIntent
        }

        private fun getSMSSendIntent(address: List<String>, content: String?): Intent {
            val builder = StringBuilder()
            for (item in address) {
                builder.append(item)
                builder.append(";")
            }
            val it = Intent(Intent.ACTION_VIEW)
            it.putExtra("address", builder.toString())
            it.putExtra("sms_body", content)
            it.type = "vnd.android-dir/mms-sms"
            return it
        }

        private fun getSMSSendIntentEasy(address: String, content: String?): Intent {
            // The smsto URI carries one address. The body is shareContent and may be null.
            val it = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$address"))
            it.putExtra("sms_body", content)
            return it
        }

        /**
         * The Facebook branch toasts done and marks the row right after launching, without waiting
         * for any result. The Twitter and contacts branches decide inside their own methods
         * whether to mark the row.
         */
        private fun gotoHomePage(context: Context, platform: Int, platformUid: String) {
            when (platform) {
                0 -> {
                    UmengLogger.logEvent("settings", "click_account_facebook_intab_click_invite")
                    context.startActivity(getFBIntent(context, platformUid))
                    context.toastResourceDefault(R.string.str_public_invite_done)
                    markInvited()
                }
                1 -> {
                    UmengLogger.logEvent("settings", "click_account_twitter_intab_click_invite")
                    inviteTwitter(platformUid)
                }
                4 -> {
                    UmengLogger.logEvent("settings", "click_account_mobile_intab_click_invite")
                    inviteAdFriends(context, platformUid)
                }
                else -> {
                    // The intent is built but not started
                    getFBIntent(context, platformUid)
                    markInvited()
                }
            }
        }

        private fun inviteAdFriends(context: Context, address: String) {
            // The row is marked invited only if startActivity does not throw, for example when no
            // app handles SMS. On a throw the failure toast shows and the button stays active.
            val smsIntent = getSMSSendIntentEasy(address, shareContent)
            try {
                context.startActivity(smsIntent)
                markInvited()
            } catch (exception: Exception) {
                App.getInstance().toastResourceDefault(R.string.str_public_operate_fail)
            }
        }

        private fun inviteTwitter(twitterId: String) {
            // With no active Twitter session the method only logs and returns, and the button
            // keeps its default look.
            val session = TwitterCore.getInstance().sessionManager.activeSession as TwitterSession?
            if (session == null) {
                DebugLog.logDebug("Twitter session must not null")
                return
            }
            // TextUtils.isEmpty treats null and "" alike, so either value shows the failure toast
            // and nothing is sent.
            if (TextUtils.isEmpty(shareContent)) {
                App.getInstance().toastResourceDefault(R.string.str_public_operate_fail)
                return
            }
            AnalyticsTracker.logLabelEvent("app_buginfo", "invite_twitter_friend_start")
            // The message is built with shareContent as the text and twitterId as the target, and
            // enqueue sends it without blocking.
            KaraTwitterClient(session).karaService.sendMessage(DirectMessageBody(MessageEvent("message_create", DescUiState(MessageTarget(twitterId), AudioEffectItem(shareContent))))).enqueue(InviteTwitterCallback())
            // This runs before the callback fires, so the button stays disabled even when the send
            // later fails.
            markInvited()
        }

        /**
         * This inner class can reach the holder, but it only logs and toasts and never changes the
         * row. On success the toast shows only for a non-null result. On failure the message is
         * logged and the failure toast shows only for a non-null exception.
         */
        inner class InviteTwitterCallback : Callback<DirectMessageBody>() {

            override fun success(result: Result<DirectMessageBody>?) {
                AnalyticsTracker.logLabelEvent("app_buginfo", "invite_twitter_friend_success")
                result?.run {
                    App.getInstance().toastResourceDefault(R.string.str_public_invite_done)
                }
            }

            override fun failure(exception: TwitterException?) {
                exception?.run {
                    AnalyticsTracker.logValueEvent("app_buginfo", "invite_twitter_friend_fail", message.toString())
                    App.getInstance().toastResourceDefault(R.string.str_public_operate_fail)
                }
            }
        }
    }
}
