/*
 * Hosts ArtistMainFragment in R.id.fragment_container and supplies the layout's status bar view
 * and true for isAttachMiniPlayer to the base activity. The static start method launches this
 * screen from any context with a plain explicit intent.
 */
package com.telmezo.android.renvolix.section.artist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityArtistMainBinding
import com.telmezo.android.renvolix.utils.addFragment

class ArtistMainActivity : KaraActivity<ActivityArtistMainBinding>() {

    override fun getStatusBarView(): View? = mViewBinding.statusBarView
    override fun isAttachMiniPlayer(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added after super.onCreate, with state loss not allowed.
        addFragment(ArtistMainFragment.newInstance(), R.id.fragment_container, false, allowStateLoss = false)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ArtistMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun bindingView(): ActivityArtistMainBinding =
        ActivityArtistMainBinding.inflate(layoutInflater)
}
