/*
 * Shows, as plain text, whether the client config's useMemorySponge flag is on.
 */
package com.telmezo.android.renvolix.section.debug.msponge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager

/** Debug page of the memory sponge: shows whether the client config turns it on. */
class DebugMemorySpongeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            // The flag is read once, when the page is created; the text doesn't change while the
            // page stays open.
            text = "Memory sponge: ${ClientConfigManager.xConfig.useMemorySponge}"
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DebugMemorySpongeActivity::class.java))
        }
    }
}
