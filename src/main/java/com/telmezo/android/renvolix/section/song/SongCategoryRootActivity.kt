/*
 * Hosts the song category screen and attaches the mini player. start launches the screen and puts
 * the requested page in the "TYPE" extra. onCreate turns that extra into a page name and adds the
 * root fragment for that page to the container. The status bar view comes from the view binding.
 */
package com.telmezo.android.renvolix.section.song

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivitySongCategoryBinding
import com.telmezo.android.renvolix.utils.addFragment

class SongCategoryRootActivity : KaraActivity<ActivitySongCategoryBinding>() {

    companion object {
        const val PAGE_CATEGORY = "category"
        const val PAGE_PLAYLIST = "playlist"
        /**
         * If no type is given, the category page is opened.
         */
        fun start(context: Context, type: String? = PAGE_CATEGORY) {
            val intent = Intent(context, SongCategoryRootActivity::class.java)
            intent.putExtra("TYPE", type)
            context.startActivity(intent)
        }
    }

    override fun getStatusBarView() = mViewBinding.statusBarView

    override fun bindingView() = ActivitySongCategoryBinding.inflate(layoutInflater)

    override fun isAttachMiniPlayer() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent?.getStringExtra("TYPE")
        // Only the exact value "playlist" picks the playlist page. A null, "category" or any other
        // value falls back to the category page.
        val page = if (type == PAGE_PLAYLIST) {
            PAGE_PLAYLIST
        } else {
            PAGE_CATEGORY
        }
        // The fragment is added only on the first creation of the activity. When the activity is
        // recreated, the fragment manager restores the existing fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            addFragment(SongCategoryRootFragment.newInstance(page), R.id.fragment_container, false, allowStateLoss = false)
        }
    }

}
