package com.telmezo.android.renvolix.section.main

import android.content.Context
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.search.SearchActivity

/**
 * Entrances the song home opens from its top bar: the song search and the member (VIP) page.
 */
object PokeSupport {

    /** The search page, with from as its refer (the entrance that opened it). */
    fun startSongSearch(context: Context, from: String) {
        SearchActivity.startSearch(context, refer = from)
    }

    /** The member home page; source goes to the page as its "source" extra. */
    fun showVipZoneCentral(context: Context, source: String) {
        VipMemberActivity.start(context, hashMapOf("source" to source))
    }
}
