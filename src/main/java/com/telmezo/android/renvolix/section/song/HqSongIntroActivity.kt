/*
 * Shows a screen introducing high-quality songs. As soon as the screen is created, it stores
 * "has_show_vip_intro_dialog" as true in the default prefs, before any button is tapped. The close
 * button and the back key log the same analytics event. The details button logs its own event,
 * opens a web page and then finishes this screen.
 */
package com.telmezo.android.renvolix.section.song

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogHighQualityMusicBinding
import com.telmezo.android.renvolix.section.webview.BrowserActivity

class HqSongIntroActivity : KaraActivity<DialogHighQualityMusicBinding>() {

    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): DialogHighQualityMusicBinding {
        return DialogHighQualityMusicBinding.inflate(layoutInflater)
    }

    private fun initListener() {
        mViewBinding.ivCancel.setOnClickListener {
            UmengLogger.logEvent("vip_hq_guide_page", "click_hq_guide_close")
            finish()
        }
        mViewBinding.btnDetail.setOnClickListener {
            UmengLogger.logEvent("vip_hq_guide_page", "click_hq_guide_view_details")
            // The web page opens first, and finish() then removes this screen, so leaving the
            // browser does not return to the intro.
            BrowserActivity.start(
                this,
                "https://www.karaoke-app.example/static/online/cli/members/dist/introduction.html?page=3"
            )
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back press still finishes through super, and it is logged with the same event as the
        // close button.
        UmengLogger.logEvent("vip_hq_guide_page", "click_hq_guide_close")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
        // apply() writes the flag asynchronously, so the activity does not wait for the disk.
        StoragePrefs.getDefaultPrefs().edit().putBoolean("has_show_vip_intro_dialog", true).apply()
    }

    companion object


}
