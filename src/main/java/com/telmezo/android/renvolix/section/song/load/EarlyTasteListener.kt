/*
 * Opens the login flow with the early-sing entry when invoked, attaching popup tracking parameters
 * and the current song id only for DJ songs.
 */
package com.telmezo.android.renvolix.section.song.load

import android.content.Context
import com.telmezo.android.renvolix.common.account.AccountManager

internal class EarlyTasteListener(
    private val ctx: Context,
    private val fragment: SongLoadFragment,
) : Function1<Boolean, Unit> {

    override fun invoke(isDjSong: Boolean) {
        AccountManager.instance.launchLogin(
            ctx,
            "singEarly",
            from = "resource_preview",
            params = if (isDjSong) {
                hashMapOf(
                    "popup_refer" to "early_taste",
                    "type" to "singEarly",
                    "song_id" to fragment.viewModel.song.id.toString(),
                )
            } else {
                // Non-DJ songs pass an empty map, so no song id reaches the login call.
                hashMapOf()
            }
        )
    }
}
