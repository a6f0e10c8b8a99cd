/*
 * Turns links into screens: route drops a null link, sends web links to a browser, ignores other
 * schemes and picks a branch by host, reading only the query values that branch needs;
 * buildUserRoute makes the user link that route reads back.
 */
package com.ixnenex.karagame.business.page.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixnenex.karagame.business.EnvironmentHelper
import com.ixnenex.karagame.business.GameManager
import com.ixnenex.karagame.business.page.rank.RankActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity

/**
 * The game's links (karagame://host?query), from the game center's pages and the app: match (game_type, category)
 * starts matching, rank opens the boards, user (uid) a player's profile in the app; an http(s) link opens in a browser.
 */
class PageRouter private constructor() {
    companion object {
        /**
         * INSTANCE is the companion itself, for Java callers.
         */
        @JvmField
        val INSTANCE = this

        const val SCHEME = "karagame"

        fun route(activity: Activity, uri: Uri?) {
            uri ?: return
            when {
                uri.scheme == "http" || uri.scheme == "https" -> activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                uri.scheme != SCHEME -> return
                uri.host == "match" -> {
                    // A missing or non-numeric game_type falls back to 1, so game_type=abc chooses
                    // 1.
                    GameManager.choose(uri.getQueryParameter("game_type")?.toIntOrNull() ?: 1, uri.getQueryParameter("category") ?: "")
                    GameManager.startMatch(activity)
                }
                uri.host == "rank" -> activity.startActivity(Intent(activity, RankActivity::class.java))
                // A user link without a uid opens nothing.
                uri.host == "user" -> uri.getQueryParameter("uid")?.let { openPage(activity, buildUserIntent(it)) }
            }
        }

        /**
         * Encoding keeps a uid that holds & or = as one value for getQueryParameter.
         */
        fun buildUserRoute(uid: String): Uri = Uri.parse("$SCHEME://user?uid=${Uri.encode(uid)}")

        /**
         * Does nothing when the context is not an activity.
         */
        fun open(context: Context, route: Uri) {
            (context as? Activity)?.let { route(it, route) }
        }

        fun buildUserIntent(uid: String): Intent =
            Intent(EnvironmentHelper.getContext(), ProfileActivity::class.java).putExtra("uid", uid).putExtra("refer", "pkm_result")

        fun openPage(context: Context, intent: Intent) {
            // Starting from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
