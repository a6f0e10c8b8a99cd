/*
 * A view holder for the KTV home entry row. It shows a rank card that can slide from one ranking
 * entry to the next, an optional match tag image, and shortcut buttons that log events before
 * opening a page or activity. `refresh` binds the rank card through `setRankButton` first, then
 * the tag, then replaces every click listener. The client config value `loungeFeedCfg` decides the
 * layout: 2 shows the two sing buttons and turns the match button into a login-gated tag search,
 * and any other value hides them, clears backgrounds and uses bold labels.
 */
package com.telmezo.android.renvolix.section.ktv

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.animation.TranslateAnimation

import com.lxj.xpopup.XPopup
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.RankButtonDataResponse
import com.telmezo.android.renvolix.databinding.ItemKtvHomeMixEnterBinding
import com.telmezo.android.renvolix.section.ktv.history.SongKtvVisitHistoryActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.dialog.MatchRoomPopupView
import com.telmezo.android.renvolix.section.me.list.CommonListActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils

import kotlin.math.min

import image.clearImage
import image.loadStaticImageWithDefaults

class HomeMixEnterHolder(val itemRoot: ItemKtvHomeMixEnterBinding) :
    KaraViewHolder<ItemKtvHomeMixEnterBinding>(itemRoot) {

    /**
     * Created lazily once per holder and reused on every animated bind. It moves the first card
     * from its own slot up by 62dp, converted to pixels, so it leaves upward.
     */
    private val translateAnimation1 by lazy {
        TranslateAnimation(0F, 0F, 0F, -ScreenUtils.dip2px(itemView.context, 62F).toFloat())
    }

    /**
     * The partner of the first animation: it starts the second card 62dp below its slot and ends
     * at the slot. Both cards therefore slide up together over the same distance.
     */
    private val translateAnimation2 by lazy {
        TranslateAnimation(0F, 0F, ScreenUtils.dip2px(itemView.context, 62F).toFloat(), 0F)
    }

    /**排行榜当前位置*/
    var currentRankPos: Int = -1

    /**默认currentRankPos = -1,表示没有动画*/
    fun setRankButton(rankButtonData: List<RankButtonDataResponse>? = null,currentRankPos:Int = -1) = with(itemRoot) {
        // With no ranking data the plain rank entry is shown. Animations are detached and
        // translations reset so a recycled holder does not keep a card shifted or hidden.
        if (rankButtonData.isNullOrEmpty()) {
            roomRank.setVisible()
            roomRankTop1.animation = null
            roomRankTop2.animation = null
            roomRankTop1.translationY = 0F
            roomRankTop2.translationY = 0F
            roomRankTop1.setGone()
            roomRankTop2.setGone()
        } else {
            roomRank.setGone()
            // -1 selects index 0, and any other position is capped at the last index. For example,
            // size 3 with position 5 gives min(5, 2) = 2.
            val curItem = rankButtonData[if(currentRankPos == -1) 0 else min(currentRankPos,rankButtonData.size - 1) ]
            // The view tag remembers the cover last loaded into this avatar. Rebinding an item
            // with the same cover skips both the image reload and the text update.
            if (roomRankTopAvatar.tag != curItem.cover) {
                roomRankTopAvatar.loadStaticImageWithDefaults(curItem.cover, 0)
                roomRankTopAvatar.tag = curItem.cover
                roomRankTopName.text = curItem.name
                roomRankTopSub.text = curItem.description
            }
            roomRankTop1.setVisible()
            roomRankTop2.setGone()
            // A real position means the next entry is placed in the second card, and both cards
            // animate so the next entry replaces the current one.
            if (currentRankPos != -1){
                // Wraps around to the start. Size 3 with position 1 gives 2, and position 2 gives
                // 0.
                val nextIndex = if(currentRankPos < (rankButtonData.size - 1)) currentRankPos + 1 else 0
                val nextItem = rankButtonData[nextIndex]
                if (roomRankTop2Avatar.tag != nextItem.cover) {
                    roomRankTop2Avatar.loadStaticImageWithDefaults(nextItem.cover, 0)
                    roomRankTop2Avatar.tag = nextItem.cover
                    roomRankTop2Name.text = nextItem.name
                    roomRankTop2Sub.text = nextItem.description
                }
                roomRankTop2.setVisible()
                // With fillAfter set, the first card stays at -62dp after the 1000 ms run instead
                // of jumping back. The second card ends in the visible slot.
                val ta = translateAnimation1
                ta.duration = 1000
                ta.isFillEnabled = true
                ta.fillAfter = true //设置动画播放结束后的位置，此true为保持当前位置，false为回到原位置
                roomRankTop1.animation = ta
                // `startNow` starts both animations at once instead of waiting for the next draw
                // pass.
                ta.startNow()
                val ta1 = translateAnimation2
                ta1.duration = 1000
                ta1.isFillEnabled = true
                ta1.fillAfter = true   //设置动画播放结束后的位置，此true为保持当前位置，false为回到原位置
                roomRankTop2.animation = ta1
                ta1.startNow()
            }else{
                // Without animation, both cards are detached from their animations and returned to
                // offset 0. The first card then shows the current entry in place.
                roomRankTop1.animation = null
                roomRankTop2.animation = null
                roomRankTop1.translationY = 0F
                roomRankTop2.translationY = 0F
            }
        }
    }

    /**
     * Safe to call repeatedly: `setOnClickListener` replaces the previous listener, so each call
     * rebinds handlers without stacking them.
     */
    fun refresh(rankButtonData: List<RankButtonDataResponse>? = null, matchTag: String? = null, currentRankPos : Int = -1) = with(itemRoot) {
        setRankButton(rankButtonData,currentRankPos)
        // The tag image is shown only for a non-empty value. In config 2 it is hidden again
        // further down.
        if (matchTag.isNullOrEmpty()) {
            roomMatchTag.setGone()
        } else {
            roomMatchTag.setVisible()
            roomMatchTag.loadStaticImageWithDefaults(matchTag)
        }

        // Logs the click to both analytics channels, then opens the local rank page from the
        // resolved activity context.
        itemRoot.roomRankRoot.setOnClickListener {
            val ctx = it.context.findActivity()
            AppLog.logEvent("ktv", "func_btn_click", mapOf("func_name" to "rank"))
            UmengLogger.run {
                logUmengEvent("ktv", "ktv_home_rank_enter")
                logUmengEvent("ktv_tab", "ktv_rank_click")
            }
            WebViewLauncher.open(ctx, "local://lounge_rank")
        }
        itemRoot.roomHistory.setOnClickListener {
            (it.context.findActivity() as? Activity)?.let {
                AppLog.logEvent("ktv", "func_btn_click", mapOf("func_name" to "ktv_history"))
                UmengLogger.logUmengEvent("ktv", "click_history")
                SongKtvVisitHistoryActivity.start(it, 1)
            }
        }
        itemRoot.roomGame.setOnClickListener {
            (it.context.findActivity() as? Activity)?.let {
                AppLog.logEvent("ktv", "func_btn_click", mapOf("func_name" to "interactive_game"))
                AppLog.logLabelEvent("ktv_room", "interactive_game_click")
                CommonListActivity.start(it, 3, "")
            }
        }
        // Default label and listener for the match button. The config 2 branch overwrites both.
        roomMatch.text = getAppString(R.string.activity_entrance)
        roomMatch.setOnClickListener {
            AppLog.logLabelEvent("ktv_room", "match_entrance_click")
            UmengLogger.logUmengEvent("pkm_match", "click_join")
            WebViewLauncher.open(
                    itemRoot.root.context,
                    "local://pokematch"
            )
        }
        // Layout used when `loungeFeedCfg` equals 2.
        if (ClientConfigManager.xConfig.loungeFeedCfg == 2) {
            btnSingMatch.setVisibleOrGone(true)
            btnSingSocial.setVisibleOrGone(true)
            itemRoot.btnSingMatch.setOnClickListener {
                AppLog.logEvent("ktv", "func_btn_click", mapOf("func_name" to "sing_together"))
                AppLog.logLabelEvent("match_room", "entrance_click")
                // A logged-out user is sent to login with source "match_room". Otherwise the match
                // popup opens with type 0 here and type 1 for the social button.
                if (!AccountManager.isLoggedIn) {
                    LoginActivity.launch(itemRoot.btnSingMatch.context,"match_room")
                } else {
                    showMatchRoomWindow(itemRoot.btnSingMatch.context, 0)
                }
            }
            btnSingSocial.setOnClickListener {
                AppLog.logEvent("ktv", "func_btn_click", mapOf("func_name" to "play_together"))
                AppLog.logLabelEvent("match_room", "entrance_social_click")
                if (!AccountManager.isLoggedIn) {
                    LoginActivity.launch(itemRoot.btnSingMatch.context,"match_room")
                } else {
                    showMatchRoomWindow(itemRoot.btnSingSocial.context, 1)
                }
            }

            // The match button is repurposed here: new top icon, hidden tag image, tag-search
            // label and a replacement listener.
            roomMatch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ktv_match, 0, 0)
            roomMatchTag.setVisibleOrGone(false)
            roomMatch.text = getAppString(R.string.tag_search)
            roomMatch.setOnClickListener {
                val ad = AccountManager
                // Returns before any logging when logged out, so only logged-in clicks reach the
                // list screen.
                if (!ad.isLoggedIn) {
                    LoginActivity.launch(it.context, "tag_search")
                    return@setOnClickListener
                }
                val ctx = itemRoot.roomMatch.context.findActivity() as? Activity
                ctx?.let {
                    AppLog.logEvent("ktv", "func_btn_click", mapOf("func_name" to "my_ktv"))
                    // Opens list type 5 for the current user id.
                    CommonListActivity.start(
                            ctx,
                            5, ad.currentUidOrFallback)
                }
            }
            // Config 2 uses normal weight labels; the other layout switches them to bold.
            roomRank.setTypeface(null, Typeface.NORMAL)
            roomMatch.setTypeface(null, Typeface.NORMAL)
            roomGame.setTypeface(null, Typeface.NORMAL)
            roomHistory.setTypeface(null, Typeface.NORMAL)

        } else {
            // Any other config value hides the sing buttons and removes the backgrounds of all
            // four entry roots.
            btnSingMatch.setVisibleOrGone(false)
            btnSingSocial.setVisibleOrGone(false)
            roomRankRoot.setBackgroundRes(0)
            roomMatchRoot.setBackgroundRes(0)
            roomGameRoot.setBackgroundRes(0)
            roomHistoryRoot.setBackgroundRes(0)
            roomRank.setTypeface(null, Typeface.BOLD)
            roomMatch.setTypeface(null, Typeface.BOLD)
            roomGame.setTypeface(null, Typeface.BOLD)
            roomHistory.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Wraps a `MatchRoomPopupView` of the given type in an `XPopup` builder and shows it at once.
     */
    private fun showMatchRoomWindow(ctx: Context, type: Int) {
        val pupView = MatchRoomPopupView(ctx, type)
        XPopup.Builder(ctx)
                .n(AppResourceCache.maxLines)
                .f(false)
                .g(false)
                .j(true)
                .c(pupView)
                .show()
    }

    /**
     * Releases the images held by the tag view and both avatars.
     */
    override fun clearImage(visitSource: String?) {
        itemRoot.roomMatchTag?.clearImage()
        itemRoot.roomRankTopAvatar?.clearImage()
        itemRoot.roomRankTop2Avatar?.clearImage()
    }
}
