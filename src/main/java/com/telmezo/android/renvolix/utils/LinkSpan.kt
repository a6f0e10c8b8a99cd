/*
 * A clickable text span that opens its URL in the app's web view from the current activity and
 * paints the text in the given color.
 */
package com.telmezo.android.renvolix.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

class LinkSpan(private val url: String, private val color: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        KaraBaseActivity.currentActivity()?.also {
            if (!it.isFinishing && !it.isDestroyed) {
                WebViewLauncher.launch(it, url)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Overriding without calling super leaves out ClickableSpan's default underline.
        ds.color = color
    }
}
