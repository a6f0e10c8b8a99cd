/*
 * Debug screen with a back button and one button that flips the app language between "jp" and
 * "zh_CN". It reads "default_pref_lang" once when created, with "jp" as the default, and labels
 * the button with the current language. The click handler switches to the other language through
 * LanguageSettings and relabels the button.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.databinding.ActivityOnlineDebugBinding
import com.telmezo.android.renvolix.section.debug.DebugTool.LanguageSettings

class OnlineDebugActivity : KaraActivity<ActivityOnlineDebugBinding>() {
    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initLang()
        mViewBinding.btnBack.setOnClickListener { finish() }
    }

    private fun initLang() {
        // A stored value other than "jp" or "zh_CN" matches no branch, so the button keeps its
        // layout text and gets no handler.
        val defaultPrefs = StoragePrefs.defaultPrefs.getString("default_pref_lang","jp")
        when(defaultPrefs){
            "jp" ->{
                with(mViewBinding.btnLang){
                    // The handler is bound from the value read at creation, so repeated clicks on
                    // the same screen always target "zh_CN".
                    setOnClickListener {
                        LanguageSettings.switchLanguage(this@OnlineDebugActivity,"zh_CN")
                        text = "当前语言：中文"
                    }
                    text = "当前语言：日文"
                }
            }
            "zh_CN" ->{
                with(mViewBinding.btnLang){
                    setOnClickListener {
                        StoragePrefs.defaultPrefs.applyPut { }
                        LanguageSettings.switchLanguage(this@OnlineDebugActivity,"jp")
                        text = "当前语言：日文"
                    }
                    text = "当前语言：中文"
                }
            }

        }
    }

    override fun bindingView(): ActivityOnlineDebugBinding {
        return ActivityOnlineDebugBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(ctx: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the
            // application.
            val intent = Intent(ctx, OnlineDebugActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ctx.startActivity(intent)
        }
    }
}
