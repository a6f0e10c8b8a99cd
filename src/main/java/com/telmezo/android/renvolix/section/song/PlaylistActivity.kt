/*
 * Hosts a playlist detail screen and forwards artist requests to another screen. launch decides by
 * type and packs ID, TYPE and NAME extras. onCreate reads ID and TYPE back and adds
 * PlaylistDetailFragment into R.id.container.
 */
package com.telmezo.android.renvolix.section.song

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivitySearchBinding
import com.telmezo.android.renvolix.section.artist.ArtistPersonalActivity
import com.telmezo.android.renvolix.utils.addFragment

class PlaylistActivity : KaraActivity<ActivitySearchBinding>() {

    companion object {
        /**
         * Only TYPE_PLAYLIST opens this activity. Every other type, not just TYPE_ARTIST, opens
         * ArtistPersonalActivity, with a null name passed as "".
         */
        fun launch(context: Context, id: Long, type: Int, name: String?) {
            if (type == TYPE_PLAYLIST) {
                val intent = Intent(context, PlaylistActivity::class.java)
                intent.putExtra("ID", id)
                intent.putExtra("TYPE", type)
                if (name != null) {
                    intent.putExtra("NAME", name)
                }
                context.startActivity(intent)
            } else {
                ArtistPersonalActivity.start(
                    context,
                    id,
                    name ?: "",
                    null
                )
            }
        }

        const val TYPE_PLAYLIST = 0
        const val TYPE_ARTIST = 1
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras default to 0, and 0 equals TYPE_PLAYLIST, so an intent without TYPE still
        // adds the playlist fragment.
        val id = intent.getLongExtra("ID", 0)
        val type = intent.getIntExtra("TYPE", 0)
        // Any other type leaves the container empty.
        if (type == TYPE_PLAYLIST) {
            addFragment(PlaylistDetailFragment.newInstance(id), R.id.container)
        }
    }

    override fun bindingView(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }
}
