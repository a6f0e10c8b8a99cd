package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A debug page opened from DebugActivity. Its tools aren't in the files, so it shows only its
 * title.
 */
class DebugLikeEffectDisplayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Like effect display debug" })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DebugLikeEffectDisplayActivity::class.java))
        }
    }
}
