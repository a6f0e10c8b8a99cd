/*
 * Browser activity subclass launched for result under REQUEST_CODE; its onCreate only defers to
 * BrowserActivity.
 */
package com.telmezo.android.renvolix.section.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class InstagramAuthWebViewActivity: BrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    companion object {
        /**
         * The caller receives the result in onActivityResult under this request code.
         */
        const val REQUEST_CODE = 0x4a
        const val INS_URL = "https://api.instagram.com/oauth/authorize?app_id=YOUR_INSTAGRAM_APP_ID&redirect_uri=https%3A%2F%2Fwww.app.example%2F&scope=user_profile&response_type=code"
        fun startAuth(ac: Activity, extra: HashMap<String, String>? = null) {
            ac.startActivityForResult(Intent(ac, InstagramAuthWebViewActivity::class.java), REQUEST_CODE)
        }
    }
}
