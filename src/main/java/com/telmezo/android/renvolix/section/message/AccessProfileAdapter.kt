/*
 * Shows a list of visitors, one row each with avatar, name, visit time and a follow button. The
 * adapter reads and mutates the caller-supplied `data` list. `resetData` and `addData` change it
 * with matching notifications. `changeRelation` updates a visitor's relation and notifies with a
 * payload, so the payload bind restyles only the button. Clicking the button routes to
 * `followUser` or `unFollowUser` by current relation. Both write the result back into the visitor,
 * restyle the button, log the action and post profile and follow events.
 */
package com.telmezo.android.renvolix.section.message

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Visitor
import com.telmezo.android.renvolix.databinding.ItemAccessProfileBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.formatTimeSmartSeconds
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults

class AccessProfileAdapter(var data: MutableList<Visitor>) :
    RecyclerView.Adapter<KaraViewHolder<*>>() {
    /**
     * Clears and refills the same list instance in place rather than replacing it, then redraws
     * every row.
     */
    fun resetData(newData: MutableList<Visitor>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * The insert start is computed after `addAll`, so it is the old size; for example 10 rows
     * after adding 3 gives start 7 and count 3.
     */
    fun addData(newData: MutableList<Visitor>) {
        data.apply {
            addAll(newData)
        }
        notifyItemRangeInserted(
            data.size - newData.size,
            newData.size
        )
    }

    /**
     * A null relation or blank uid is a no-op returning Unit. Every row with a matching uid is
     * updated, and each is notified with the payload so only its button is restyled instead of
     * fully rebound.
     */
    fun changeRelation(uid: String?, relation: Int?) = if (relation == null || uid.isNullOrBlank()) Unit else {
        data.forEachIndexed { index, visitor ->
            if (visitor.uid == uid) {
                visitor.relation = relation
                notifyItemChanged(index, RELATION_CHANGED_PAYLOAD)
            }
        }
    }

    class AccessMVViewHolder(val view: ItemAccessProfileBinding) :
        KaraViewHolder<ItemAccessProfileBinding>(view) {
        /**
         * Every field is rebound because holders are recycled. That is also why both branches of
         * the official check below reset visibility and translation.
         */
        fun bind(visitor: Visitor) {
            view.msgAccessAvatarOfficial.setVisibleOrGone(
                visitor.kolType == 1 || visitor.official
            )
            view.msgAccessAvatarInHeader.loadStaticImage(createPendantImageInfoWithDefaults(visitor.avatarUrl, visitor.avatarModifiers), 0)
            view.msgAccessNameInHeader.text = visitor.screenName ?: ""

            // timestamp is in seconds
            view.msgAccessTimeInHeader.text = formatTimeSmartSeconds(visitor.timestamp ?: System.currentTimeMillis() / 1000)
            applyRelationStyle(view.msgAccessFollowInHeader, visitor.relation)
            view.root.setOnClickListener {
                // A click does nothing when the visitor has no uid.
                visitor.uid?.apply {
                    UmengLogger.instance.logEvent("message", "click_head")
                    ProfileActivity.openProfileByUid(this, view.root.context, enterRefer = "access_msg")
                }
            }
            view.msgAccessFollowInHeader.setOnClickListener {
                UmengLogger.instance.logEvent("message", "click_right_follow")
                // Relations 3 and 1 both take the unfollow path, matching the two values
                // `applyRelationStyle` draws with the outlined style. Any other value, including
                // null, follows.
                if (visitor.relation == 3 || visitor.relation == 1) {
                    unFollowUser(it, visitor)
                } else {
                    followUser(it, visitor)
                }
            }

            //官方账号调整样式逻辑
            if (visitor.official) {
                // Official accounts lose the follow button, and name and time shift down 10dp to
                // fill the space it leaves.
                view.msgAccessFollowInHeader.setGone()
                view.msgAccessNameInHeader.translationY = DensityUtils2.dpIntToPxWithContext(
                    App.context2, 10
                ).toFloat()
                view.msgAccessTimeInHeader.translationY = DensityUtils2.dpIntToPxWithContext(
                    App.context2, 10
                ).toFloat()
            } else {
                view.msgAccessFollowInHeader.setVisible()
                view.msgAccessNameInHeader.translationY = 0f
                view.msgAccessTimeInHeader.translationY = 0f
            }
        }

        /**
         * Used by the payload bind path to refresh only the follow button from the visitor's
         * current relation.
         */
        fun changeRelation(visitor: Visitor) {
            applyRelationStyle(view.msgAccessFollowInHeader, visitor.relation)
        }

        /**
         * The `view` parameter shadows the holder's binding property, so inside this method `view`
         * is the clicked button.
         */
        fun followUser(view: View, visitor: Visitor) {
            val user = visitor.toUser()
            val uid = user.uid
            // Guests are sent to login with the target uid and action unless the client config
            // allows anonymous follows.
            if (!AccountManager.instance.isLoggedIn && !ClientConfigManager.instance.isAnonymousFollow()) {
                LoginActivity.start(
                    view.context,
                    "access_msg",
                    hashMapOf(
                        "action" to "user_follow",
                        "t_uid" to uid,
                        "trigger" to "follow_user"
                    ),
                    null,
                    null,
                    false
                )
            } else {
                // The button is disabled to block repeat taps while the request runs. Both the
                // success and the error callback re-enable it.
                view.isEnabled = false
                AnalyticsTracker.instance.trackFollowed()
                HttpManager.instance.api.followUsers2(uid)
                    .unwrapOnMainThread()
                    .subscribe({ response ->
                        (view as? TextView)?.apply {
                            // The server's returned relation, not an assumed value, decides the
                            // new button style. The style is only applied when the clicked view is
                            // a TextView.
                            applyRelationStyle(this, response.relation)
                        }
                        view.isEnabled = true
                        // Writes into the same `Visitor` object held in `data`, so later rebinds
                        // of this row show the new relation.
                        visitor.relation = response.relation
                        //记录关注成功
                        val map = hashMapOf(
                            "msg_access_model_refer" to "recent_visitors",
                            "is_recommend_fake_user" to visitor.isFake.toString()
                        )
                        VisitTracker.instance.logFollow(
                            "access_msg",
                            uid, null, null,
                            map
                        )

                        EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                        // The relation is set on `user` before posting `FollowChangedEvent`, so
                        // subscribers see the updated value.
                        user.relation = response.relation
                        EventBusHelper.instance.post(
                            FollowChangedEvent(user, true)
                        )

                        // After a successful follow the questionnaire prompt may show. The
                        // permission guide shows only if the context resolves to an Activity.
                        view.context.showUninstallQuestionnaireWithDefaults()
                        (view.context.findActivity() as? Activity)?.showPermissionGuideDialogWithDefaults("perm_type_1")
                    }, { throwable ->
                        App.context2.toastErrorDefault(throwable)
                        view.isEnabled = true
                    })
            }
        }

        /**
         * Unlike follow, unfollow goes through a confirmation dialog. The request result arrives
         * through its callbacks instead of a direct subscription.
         */
        fun unFollowUser(view: View, visitor: Visitor) {
            val user = visitor.toUser()
            val uid = user.uid
            if (!AccountManager.instance.isLoggedIn && !ClientConfigManager.instance.isAnonymousFollow()) {
                LoginActivity.start(
                    view.context,
                    "access_msg",
                    hashMapOf(
                        "action" to "user_follow",
                        "t_uid" to uid,
                        "trigger" to "follow_user"
                    ),
                    null,
                    null,
                    false
                )
            } else {
                // The button is disabled before the dialog opens. Each of the three callbacks
                // re-enables it, so every outcome the dialog reports leaves it enabled.
                view.isEnabled = false
                FollowDialogs.showUnfollowDialog(view.context, user, { result ->
                    (view as? TextView)?.apply {
                        applyRelationStyle(this, result.relation)
                    }
                    view.isEnabled = true
                    // As in `followUser`, the visitor in `data` is updated so recycled rows bind
                    // the new relation.
                    visitor.relation = result.relation
                    //记录取消关注成功
                    val map = hashMapOf(
                        "msg_access_model_refer" to "recent_visitors",
                        "is_recommend_fake_user" to visitor.isFake.toString()
                    )
                    VisitTracker.instance.logUnfollow(
                        "access_msg",
                        uid, null, null,
                        map
                    )

                    EventBusHelper.instance.post(
                        ProfileUpdateEvent(uid)
                    )
                    // Set before posting the event so listeners receive the post-unfollow
                    // relation. The `false` flag marks this as an unfollow, where `followUser`
                    // posts `true`.
                    user.relation = result.relation
                    EventBusHelper.instance.post(
                        FollowChangedEvent(user, false)
                    )
                }, { throwable ->
                    App.context2.toastErrorDefault(throwable)
                    view.isEnabled = true
                }, { _ ->
                    view.isEnabled = true
                })
            }
        }
    }

    companion object {
        /**
         * Marker passed to `notifyItemChanged` and checked in the payload `onBindViewHolder` to
         * pick the partial rebind.
         */
        private const val RELATION_CHANGED_PAYLOAD = "relation_changed_payload"

        /**
         * Relations 3 and 1 share the outlined background, regular typeface and color_5, differing
         * only in text. Every other value, including null, gets the filled background, bold
         * typeface and color_8 of the follow prompt.
         */
        private fun applyRelationStyle(tv: TextView, relation: Int?) {
            when (relation) {
                3 -> {
                    tv.setTextRes(2131886679)
                    tv.setBackgroundRes(R.drawable.bg_async_shape_solid_4_stroke_15)
                    tv.typeface = Typeface.DEFAULT
                    tv.setTextColorRes(R.color.color_5)
                }
                1 -> {
                    tv.setTextRes(R.string.had_follow)
                    tv.setBackgroundRes(R.drawable.bg_async_shape_solid_4_stroke_15)
                    tv.typeface = Typeface.DEFAULT
                    tv.setTextColorRes(R.color.color_5)
                }
                else -> {
                    tv.setTextRes(R.string.follow_he)
                    tv.setBackgroundRes(R.drawable.bg_async_shape_solid_1_4_100)
                    tv.typeface = Typeface.DEFAULT_BOLD
                    tv.setTextColorRes(R.color.color_8)
                }
            }
        }
    }

    /**
     * Every row uses the same layout and holder type, and `viewType` is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> =
        AccessMVViewHolder(
            ItemAccessProfileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = data.size

    /**
     * The type check keeps the adapter from binding any other holder subclass.
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (holder is AccessMVViewHolder) {
            holder.bind(data[position])
        }
    }

    override fun onBindViewHolder(
        holder: KaraViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads can be merged from several notifications, hence `contains`. Without the marker,
        // the base implementation falls back to the full two-argument bind.
        if (payloads.contains(RELATION_CHANGED_PAYLOAD) && holder is AccessMVViewHolder) {
            holder.changeRelation(data[position])
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
