/*
 * Binds one wish row (a user's wish, optionally tied to a song) into its views and wires the row's
 * avatar, follow, expand and sing actions. bind sets every view's state from the Wish and from the
 * host's DesireListCallback, because a recycled row keeps whatever the previous wish left behind.
 * The callback is also read again inside click handlers, so refer source, tab type and extra
 * params reflect the host's state at click time. Follow state is shared through the Wish itself:
 * follow and unfollow write the server's new relation back into its extras and user, which
 * updateFollow reads on the next bind.
 */
package com.telmezo.android.renvolix.section.desirewall.viewholder

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.telmezo.android.mini_anko.px2dp
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.data.bean.WishExtra
import com.telmezo.android.renvolix.databinding.ItemDesireListBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.utils.fragmentActivityOf
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent

import app.eventbus.EventBusHelper

import image.clearLoadedImage
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

/**
 * Holds the item binding v and the host callback for the row's whole life; both are used by bind
 * and by every click handler it installs.
 */
class DesireListViewHolder constructor(val v: ItemDesireListBinding,  val callback: DesireListCallback) : KaraViewHolder<ItemDesireListBinding>(v) {
    /**
     * Host-supplied context for the row. getReferSource is compared against "api_feed_following",
     * "artist" and "api_feed_recommend" to choose layouts, logging and request behaviour.
     */
    interface DesireListCallback {
        fun getTabType(): Int
        fun getExtraParams(): HashMap<String, String>?
        fun getReferSource(): String?
        fun hasBottomPadding(): Boolean
        /**
         * Compared with the bound position to detect the last row when bottom padding is enabled.
         */
        fun getItemCount(): Int
        /**
         * When false, the song-count view shows the wish's relative time instead and the fan count
         * is hidden.
         */
        fun showStats(): Boolean = true
    }

    /**
     * Each branch must set every visibility it depends on, since the holder may have shown a wish
     * from a different refer source before.
     */
    fun bind(data: Wish, position: Int) {
        // The following feed shows the wish icon and time and hides the counts and follow button;
        // INVISIBLE keeps their layout space so the row does not shift.
        if (callback.getReferSource() == "api_feed_following") {
            v.desireListWishIcon.visibility = View.VISIBLE
            v.btnDesireListFollow.visibility = View.INVISIBLE
            v.desireListWishTime.visibility = View.VISIBLE
            v.desireListMvCount.visibility = View.INVISIBLE
            v.desireListFansCount.visibility = View.INVISIBLE
        } else if (callback.getReferSource() == "artist") {
            v.desireListWishTime.visibility = View.INVISIBLE
            v.desireListWishIcon.visibility = View.VISIBLE
            v.desireListMvCount.visibility = View.VISIBLE
            v.desireListFansCount.visibility = View.VISIBLE
        }else {
            v.desireListWishTime.visibility = View.INVISIBLE
            v.desireListWishIcon.visibility = View.INVISIBLE
            v.desireListMvCount.visibility = View.VISIBLE
            v.desireListFansCount.visibility = View.VISIBLE
        }

        v.desireListAvatar.loadStaticImage(
            createPendantImageInfoWithDefaults(
                data.user?.avatarUrl,
                data.user?.avatarModifiers,
            )
        )
        // Cleared first so that, when the new wish has no user, a recycled row does not keep
        // opening the previous user's profile.
        v.desireListAvatar.setOnClickListener(null)
        data.user?.let {
            // The refer passed to the profile is captured now, but the logging branch below calls
            // getReferSource again when tapped.
            val refer: String = callback.getReferSource() ?: ""
            v.desireListAvatar.setOnClickListener anonymousClass@{ view: View ->
                val activity = view.context.fragmentActivityOf() ?: return@anonymousClass
                ProfileActivity.openProfile(it, activity, refer, callback.getExtraParams())
                if (callback.getReferSource() == "api_feed_following") {
                    UmengLogger.logUmengLabel("feed", "wish_click_user")
                }else if (callback.getReferSource() == "artist") {
                    UmengLogger.logUmengLabel("artist", "circle_avatar")
                }
            }
        }
        // The recommendation reason is shown only in the recommend feed and only when it has
        // non-blank text; otherwise the view is removed from layout.
        if (data.user?.recReason != null && data.user?.recReason?.isNotBlank() == true && callback.getReferSource()?.equals("api_feed_recommend") == true) {
            v.desireListUserRecReason.setVisible()
            v.desireListUserRecReason.setText(data.user?.recReason)
        } else {
            v.desireListUserRecReason.setGone()
        }
        // ctimeMs is in milliseconds and integer division turns it into whole seconds, e.g. 90_500
        // ms becomes 90.
        v.desireListWishTime.text = formatTimeAgo(v.root.context, data.ctimeMs / 1_000L)

        v.desireListGender.setGenderIcon(data.user?.gender)
        // The sp_10 dimension is read in pixels and converted back to dp before it is passed to
        // setData.
        v.desireListUsername.setData(data.user, v.desireListUsername.context.px2dp(
            v.desireListUsername.context.resources.getDimensionPixelOffset(R.dimen.sp_10)))
        // With null extras, neither the count texts nor the follow icon are touched, so they keep
        // what the view last showed.
        data.extras?.let {
            if (callback.showStats()) {
                // The count is inserted as a string into the localized template, e.g. mvCount 12
                // fills the template with "12".
                v.desireListMvCount.text = String.format(v.root.resources.getString(R.string.Minisite_SongNum), it.mvCount.toString())
                v.desireListFansCount.text = String.format(v.root.resources.getString(R.string.Minisite_FollowersNum), it.followerCount.toString())
                v.desireListFansCount.setVisible()
            } else {
                v.desireListMvCount.text = formatTimeAgo(v.root.context, data.ctimeMs / 1_000L)
                v.desireListFansCount.setGone()
            }


            // Syncs the follow icon with the relation stored in extras, which follow and unfollow
            // update after a successful request.
            updateFollow(it.relation)
        }
        // Relation 1 or 3 (the two states updateFollow draws as followed) goes to the unfollow
        // path; any other value, including null extras, goes to follow.
        v.btnDesireListFollow.setOnClickListener anonymousClass@{
            if (it is ImageView) {
                when (data.extras?.relation) {
                    1, 3 -> {
                        unfollow(it, data.user, data.extras)
                    }
                    else -> {
                        follow(it, data.user, data.extras)
                    }
                }
            }
        }
        // On tab type 1 outside the following feed, the content is prefixed with a label:
        // desire_title when labelType is 2, otherwise wishwall_wish.
        if (callback.getTabType() == 1 && callback.getReferSource() != "api_feed_following") {
            val ss = SpannableStringBuilder()
            ss.append(v.root.resources.getString(if (data.labelType == 2) R.string.desire_title else R.string.wishwall_wish))
            ss.append(" ")
            // The span is applied before the content is appended, covering only the label and its
            // trailing space; EXCLUSIVE_EXCLUSIVE keeps the later text from inheriting the color.
            ss.setSpan(ForegroundColorSpan(v.root.context.getColor(R.color.color_3)), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.append(data.content)
            v.desireListContent.setText(ss)
        } else {
            v.desireListContent.text = data.content
        }
        // Posted so it runs after layout, when the TextView's layout and lineCount exist; any
        // exception is swallowed and the arrow keeps its old state.
        v.desireListContent.post {
           try {
               if (v.root.context != null&&v.desireListContent != null&&v.desireListContentMore != null){
                   judgeArrow(v.desireListContent,v.desireListContentMore)
               }
           } catch (e: Exception) {

           }

        }
        // Toggles between collapsed and expanded. More than three laid-out lines means expanded,
        // so it collapses to 3 lines. Otherwise, an ellipsized last line means collapsed, so it
        // expands to 7. For example, text needing 5 lines shows 3 lines with an ellipsis, expands
        // to 5, and collapses on the next tap.
        v.desireListContentMore?.setOnClickListener {
            if (it.context == null) return@setOnClickListener
            try {
                if (v.desireListContent.lineCount > 3){
                    v.desireListContent.maxLines = 3
                    v.desireListContentMore.setImageResource(R.drawable.ic_more_up)
                    v.desireListContentMore.visibility= View.VISIBLE
                }else{
                    if (v.desireListContent.layout.getEllipsisCount(v.desireListContent.lineCount-1) > 0){
                        v.desireListContent.maxLines = 7
                        v.desireListContentMore.setImageResource(R.drawable.ic_more_down)
                        v.desireListContentMore.visibility= View.VISIBLE
                    }
                }

            } catch (e: Exception) {

            }
        }

        // A wish without a song, or with songId 0, has its badges and member-limit cover hidden
        // and the sing button in its normal style. It then shows a default cover and the major
        // title in place of the song title and author.
        if (data.song == null || data.songId == 0L) {
            v.desireListMvPoint.visibility = View.GONE
            v.desireListMvHqmusic.visibility = View.GONE
            v.desireListMvPriority.visibility = View.GONE
            v.desireListMemberLimitCover.visibility = View.GONE
            v.btnDesireListSing.setBackgroundRes(R.drawable.bg_btn_sing_new)
            v.btnDesireListSing.setTextColorRes(R.color.color_5)
            // Following-feed variant: shows the wish icon, and a tap opens search, logs the click
            // and reports the wish as taken.
            if (callback.getReferSource() == "api_feed_following") {
                v.btnDesireListContentSing.visibility = View.GONE
                v.desireListBackground.visibility = View.VISIBLE
                v.desireListMvCover.visibility = View.VISIBLE
                v.btnDesireListSing.visibility = View.VISIBLE
                v.desireListMvTitle.visibility = View.GONE
                v.desireListMvPoint.visibility = View.GONE
                v.desireListWishIcon.visibility = View.VISIBLE
                v.desireListMvAuthor.visibility = View.GONE
                v.desireListMajorTitle.visibility = View.VISIBLE
                // A placeholder cover is loaded here because there is no song cover URL.
                v.desireListMvCover.loadStaticImageWithDefaults(R.drawable.img_default_song_cover, 3)

                // The tap checks targetStatus. A value of 2 toasts that the wish is done, 1 toasts
                // that someone else is taking it, and anything else, including null extras,
                // proceeds.
                v.desireListBackground.setOnClickListener anonymousClass@{
                    val act: Activity = it.context.fragmentActivityOf() ?: return@anonymousClass
                    when (data.extras?.targetStatus) {
                        2 -> {
                            // Already done
                            toastResourceDefault(
                                act,
                                R.string.wish_arealy_done
                            )
                        }
                        1 -> {
                            // The song is being demanded by someone else

                            toastResourceDefault(
                                act,
                                R.string.wish_arealy_being_demand
                            )
                        }
                        else -> {
                            // Start search song act with wish data
                            SearchActivity.startLocalWishwallSearch(act, "{\"refer\":\"wish_board\",\"wish_id\":\"${data.id}\"}",
                                act.resources.getString(R.string.Minisite_Sing),act.resources.getString(R.string.WishWall_WishSong))
                            // search 操作上报
                            UmengLogger.logUmengLabel("feed", "wish_click_search")
                            // The takeWish result is delivered on the main thread and both
                            // outcomes are ignored; search has already opened, whatever the
                            // response.
                            HttpManager.api
                                .takeWish(HashMap<String, String>().apply {
                                    this["wish_id"] = data.id.toString()
                                }).unwrapOnMainThread().subscribe({

                                }, {

                                })

                        }
                    }

                }

            }else if (callback.getReferSource() == "artist") {
                // Artist variant: the same layout and tap handling as the following feed, without
                // the feed click log.
                v.btnDesireListContentSing.visibility = View.GONE
                v.desireListBackground.visibility = View.VISIBLE
                v.desireListMvCover.visibility = View.VISIBLE

                v.desireListMvCover.loadStaticImageWithDefaults(R.drawable.img_default_song_cover, 3)
                v.btnDesireListSing.visibility = View.VISIBLE
                v.desireListMvTitle.visibility = View.GONE
                v.desireListMvPoint.visibility = View.GONE
                v.desireListWishIcon.visibility = View.VISIBLE
                v.desireListMvAuthor.visibility = View.GONE
                v.desireListMajorTitle.visibility = View.VISIBLE
                // The same targetStatus handling as the following-feed branch; the take report at
                // the end is sent without a log label.
                v.desireListBackground.setOnClickListener anonymousClass@{
                    val act: Activity = it.context.fragmentActivityOf() ?: return@anonymousClass
                    when (data.extras?.targetStatus) {
                        2 -> {
                            // Already done
                            toastResourceDefault(
                                act,
                                R.string.wish_arealy_done
                            )
                        }
                        1 -> {
                            // The song is being demanded by someone else

                            toastResourceDefault(
                                act,
                                R.string.wish_arealy_being_demand
                            )
                        }
                        else -> {
                            // Start search song act with wish data
                            SearchActivity.startLocalWishwallSearch(act, "{\"refer\":\"wish_board\",\"wish_id\":\"${data.id}\"}",
                                act.resources.getString(R.string.Minisite_Sing),act.resources.getString(R.string.WishWall_WishSong))
                            HttpManager.api
                                .takeWish(HashMap<String, String>().apply {
                                    this["wish_id"] = data.id.toString()
                                }).unwrapOnMainThread().subscribe({

                                }, {

                                })

                        }
                    }

                }
            }else {
                // Default variant: the wish icon is GONE here, overriding the INVISIBLE set
                // earlier, and a tap only opens search with no take request.
                v.btnDesireListContentSing.visibility = View.GONE
                v.desireListBackground.visibility = View.VISIBLE
                v.desireListMvCover.visibility = View.VISIBLE

                v.desireListMvCover.loadStaticImageWithDefaults(R.drawable.img_default_song_cover, 3)
                v.btnDesireListSing.visibility = View.VISIBLE
                v.desireListMvTitle.visibility = View.GONE
                v.desireListMvPoint.visibility = View.GONE
                v.desireListWishIcon.visibility = View.GONE
                v.desireListMvAuthor.visibility = View.GONE
                v.desireListMajorTitle.visibility = View.VISIBLE
                // Only the targetStatus check and the search launch happen here; nothing is
                // reported to the server.
                v.desireListBackground.setOnClickListener anonymousClass@{
                    val act: Activity = it.context.fragmentActivityOf() ?: return@anonymousClass
                    when (data.extras?.targetStatus) {
                        2 -> {
                            // Already done
                            toastResourceDefault(
                                act,
                                R.string.wish_arealy_done
                            )
                        }
                        1 -> {
                            // The song is being demanded by someone else

                            toastResourceDefault(
                                act,
                                R.string.wish_arealy_being_demand
                            )
                        }
                        else -> {
                            // Start search song act with wish data
                            SearchActivity.startLocalWishwallSearch(act, "{\"refer\":\"wish_board\",\"wish_id\":\"${data.id}\"}",
                                act.resources.getString(R.string.Minisite_Sing),act.resources.getString(R.string.WishWall_WishSong))

                        }
                    }

                }
            }

        } else {
            // A wish with a song shows its title, author and real cover, and the badges follow the
            // song's flags.
            v.btnDesireListContentSing.visibility = View.GONE
            v.desireListBackground.visibility = View.VISIBLE
            v.desireListMvCover.visibility = View.VISIBLE
            v.btnDesireListSing.visibility = View.VISIBLE
            v.desireListMvTitle.visibility = View.VISIBLE
            v.desireListMvAuthor.visibility = View.VISIBLE
            v.desireListMajorTitle.visibility = View.GONE
            // Flags are Int values where only 1 counts, so a null song or any other value hides
            // the badge.
            v.desireListMvPoint.visibility = if ((data.song?.canScore) == 1) View.VISIBLE else View.GONE
            v.desireListMvHqmusic.visibility = if ((data.song?.isHq) == 1) View.VISIBLE else View.GONE
            // The priority badge appears only when the HQ badge is hidden, e.g. isHq 1 and isEarly
            // 1 shows only the HQ badge.
            if ((data.song?.isEarly == 1)&&v.desireListMvHqmusic.visibility == View.GONE){
                v.desireListMvPriority.visibility = View.VISIBLE
            }else{
                v.desireListMvPriority.visibility = View.GONE
            }

            v.desireListMvCover.loadStaticImageWithDefaults(data.song?.cover, 3)

            // Member-limited songs get the limit overlay and the alternate sing-button style; the
            // else branch restores the normal style on recycled rows.
            if (NewUserBenefitManager.isSongMemberLimited(data.song)) {
                v.desireListMemberLimitCover.visibility = View.VISIBLE
                v.btnDesireListSing.setBackgroundRes(R.drawable.bg_btn_sing_old)
                v.btnDesireListSing.setTextColorRes(R.color.color_11)
            } else {
                v.desireListMemberLimitCover.visibility = View.GONE
                v.btnDesireListSing.setBackgroundRes(R.drawable.bg_btn_sing_new)
                v.btnDesireListSing.setTextColorRes(R.color.color_5)
            }
            // All of id, activity and song must be non-null, or the tap does nothing. The status
            // check then matches the no-song branch, and a free wish goes straight to singing.
            v.desireListBackground.setOnClickListener anonymousClass@{
                val id = data.id ?: return@anonymousClass
                val act: Activity = it.context.fragmentActivityOf() ?: return@anonymousClass
                val song = data.song ?: return@anonymousClass
                when (data.extras?.targetStatus) {
                    2 -> {
                        // Already done
                        toastResourceDefault(act, R.string.wish_arealy_done)
                    }
                    1 -> {
                        // The song is being demanded by someone else
                        toastResourceDefault(act, R.string.wish_arealy_being_demand)
                    }
                    else -> {
                        // Start sing act with wish data
                        singWish(id, song, act)
                    }
                }

            }
            v.desireListMvTitle.text = data.song?.name
            v.desireListMvAuthor.text = data.song?.artist
        }

        // When padding is off, the root keeps its existing bottom padding.
        if (callback.hasBottomPadding()) {
            // The last row gets 57 + 16 = 73 dp when the global player can play and 18 dp
            // otherwise; every other row gets 18 dp.
            if (position == callback.getItemCount() - 1) {
                // The last position, add bottom padding to avoid playback bar covers view
                v.root.setPadding(v.root.paddingLeft, v.root.paddingTop, v.root.paddingRight,
                    DisplayUtils.dpIntToPxWithContext(v.root.context, if (GlobalPlayer.instance.ableToPlay()) 57 + 16 else 18).toInt())
            } else {
                // Not last item, add bottom as normal item
                v.root.setPadding(v.root.paddingLeft, v.root.paddingTop, v.root.paddingRight,
                    DisplayUtils.dpIntToPxWithContext(v.root.context, 18).toInt())
            }
        }

    }

    /**
     * Releases the avatar and cover images so a recycled or detached row does not keep them
     * loaded.
     */
    override fun clearImage(visitSource: String?) {
        v.desireListAvatar?.clearImage()
        v.desireListMvCover?.clearLoadedImage()

    }


    /**
     * Relation 3 draws the mutual-follow icon, 1 the followed icon, and anything else, including
     * null, the follow icon; follow and unfollow use the same mapping for the server's reply.
     */
    fun updateFollow(relation: Int?) {
        v.btnDesireListFollow
            .setImageResource(
                when (relation) {
                    3 -> R.drawable.popular_ic_followed_each
                    1 -> R.drawable.popular_ic_followed
                    else -> R.drawable.popular_ic_follow
                }
            )
    }

    // Shows the expand/collapse arrow when the content is ellipsized or longer than three lines
    private fun judgeArrow(textView: TextView, arrowView: ImageView) {
        // Cases are checked in order. A null layout means the text is not laid out yet, so the
        // arrow is hidden.
        when{
            textView.layout == null -> {
                arrowView?.visibility = View.GONE
            }
            // A positive ellipsis count on the last line means the text is cut off at the current
            // maxLines.
            textView.layout.getEllipsisCount(textView.lineCount-1) > 0 -> {
                if (textView.lineCount > 3){
                    arrowView.setImageResource(R.drawable.ic_more_down)
                }else{
                    arrowView.setImageResource(R.drawable.ic_more_up)
                }
                arrowView?.visibility = View.VISIBLE
            }
            // Not ellipsized but longer than three lines means it is currently expanded.
            textView.lineCount > 3 -> {
                arrowView.setImageResource(R.drawable.ic_more_down)
                arrowView.visibility= View.VISIBLE
            }
            else -> {
                arrowView.setImageResource(R.drawable.ic_more_up)
                // Text that fits in three lines needs no arrow.
                arrowView.visibility= View.GONE
            }
        }
    }

    /**
     * Logs the artist click first, then requires login unless anonymous following is allowed by
     * config.
     */
    private fun follow(view: ImageView, user: User?, wishExtra: WishExtra?) {
        if (callback.getReferSource() == "artist") {
            UmengLogger.logUmengLabel("artist", "circle_follow")
        }
        if (!AccountManager.isLoggedIn() && !ConfigManager.isAnonymousFollow()) {
            // Go login act with follow user
            val params = HashMap<String, String>().apply {
                // Extra params are merged after action and t_uid and can replace them, while
                // trigger is set last and always wins.
                this["action"] = "user_follow"
                user?.uid?.let {
                    this["t_uid"] = it
                }
            }
            callback.getExtraParams()?.let {
                params.putAll(it)
            }
            params["trigger"] = "follow_user"
            // Without a reachable activity, the method returns without opening login or following.
            LoginActivity.start(view.context.fragmentActivityOf() ?: return, callback.getReferSource(), params, isDialog = false)
            return
        }
        // A missing user or uid makes the tap do nothing once past the login check.
        val uid = user?.uid ?: return
        // The button stays disabled until the request answers, so repeated taps cannot send
        // duplicate requests; both result handlers re-enable it.
        view.isEnabled = false
        // Tracked when the request is sent, before the result is known.
        AnalyticsTracker.trackFollowed()

        HttpManager.api
            .followUsers2(uid).unwrapOnMainThread()
            .subscribe({
                view.setImageResource(
                    when (it.relation) {
                        3 -> R.drawable.popular_ic_followed_each
                        1 -> R.drawable.popular_ic_followed
                        else -> R.drawable.popular_ic_follow
                    }
                )
                view.isEnabled = true
                // Written back into the bound Wish and its user so a later bind, through
                // updateFollow, shows the new relation.
                wishExtra?.relation = it.relation
                user.relation = it.relation

                // Other screens are notified with the uid and a followed flag of true.
                EventBusHelper.apply {
                    post(ProfileUpdateEvent(uid))

                    post(FollowChangedEvent(user, true))
                }
                // Shown only after a successful follow.
                view.context.showUninstallQuestionnaireWithDefaults()
                (view.context.findActivity() as? Activity)?.let { activity ->
                    activity.showPermissionGuideDialogWithDefaults("perm_type_1")
                }

            }, {
                // Uses the application context, so the error toast does not depend on this row's
                // activity.
                toastErrorDefault(App.getInstance(), it)
                view.isEnabled = true
            })
    }
    /**
     * Uses the same login gate and parameters as follow but no artist log. After the gate, the
     * button is disabled and FollowDialogs.showUnfollowPopup receives a success callback and a
     * failure callback.
     */
    private fun unfollow(view: ImageView, user: User?, wishExtra: WishExtra?) {
        if (!AccountManager.isLoggedIn() && !ConfigManager.isAnonymousFollow()) {
            // Go login act with follow user
            val params = HashMap<String, String>().apply {
                this["action"] = "user_follow"
                user?.uid?.let {
                    this["t_uid"] = it
                }

            }
            callback.getExtraParams()?.let {
                params.putAll(it)
            }
            params["trigger"] = "follow_user"
            LoginActivity.start(view.context.fragmentActivityOf() ?: return, callback.getReferSource(), params, isDialog = false)
            return
        }
        val uid = user?.uid ?: return
        view.isEnabled = false
        FollowDialogs.showUnfollowPopup(
            view.context,
            user,
            {
                // The success callback mirrors follow: it redraws the icon, re-enables the button
                // and writes the relation back.
                view.setImageResource(
                    when (it.relation) {
                        3 -> R.drawable.popular_ic_followed_each
                        1 -> R.drawable.popular_ic_followed
                        else -> R.drawable.popular_ic_follow
                    }
                )
                view.isEnabled = true
                wishExtra?.relation = it.relation
                user.relation = it.relation

                EventBusHelper.apply {
                    post(ProfileUpdateEvent(uid))

                    // The event carries false to mark an unfollow.
                    post(FollowChangedEvent(user, false))
                }

            },
            {
                // The failure callback re-enables the button so the user can retry.
                toastErrorDefault(App.getInstance(), it)
                view.isEnabled = true
            }
        )
    }

    /**
     * Builds the sing parameters from the host's extra params plus wish_id and REFER. These are
     * added after the merge, so they replace any same keys.
     */
    private fun singWish(wishId: String, song: Song, ac: Activity) {
        val map = HashMap<String, String?>()
        callback.getExtraParams()?.let { map.putAll(it) }
        map.put("wish_id", wishId)
        callback.getReferSource()?.let { map.put("REFER", it) }
        // Start sing act directly
        SingActivity.startSing(ac, song, map, source = "wish_board")
        // The refer source takes precedence over tab type. The following feed and artist each log
        // and report the wish as taken; otherwise only tab 1 or 2 is logged and no request is
        // sent.
        if (callback.getReferSource() == "api_feed_following") {
            UmengLogger.logUmengLabel("feed", "wish_click_sing")
            // A fire-and-forget report: singing has already started and both outcomes are ignored.
            HttpManager.api
                .takeWish(HashMap<String, String>().apply {
                    this["wish_id"] = wishId
                }).unwrapOnMainThread().subscribe({

                }, {

                })
        }else if (callback.getReferSource() == "artist") {
            UmengLogger.logUmengLabel("artist", "circle_wish_sing")
            HttpManager.api
                .takeWish(HashMap<String, String>().apply {
                    this["wish_id"] = wishId
                }).unwrapOnMainThread().subscribe({

                }, {

                })
        } else if (callback.getTabType() == 1) {
            // Tab type 1 logs under the to-me tab label.
            UmengLogger.logUmengLabel("wish_board_my_wish", "click_to_me_tab_sing")
        } else if (callback.getTabType() == 2) {
            // Tab type 2 logs under the my-pick tab label.
            UmengLogger.logUmengLabel("wish_board_my_wish", "click_my_pick_tab_sing")
        }
    }
}
