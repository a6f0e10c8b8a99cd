/*
 * Stacks eleven fragments into one container and logs what goes into the activity's saved and
 * restored state. outputBundle prints each key's value class and walks into nested bundles. The
 * fragments call it too, so their saved state is logged alongside the activity's.
 */
package com.telmezo.android.renvolix.section.debug

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityTooLargeTestBinding
import com.telmezo.android.renvolix.utils.addFragment
import logging.Logger2

class TooLargeTestActivity : KaraActivity<ActivityTooLargeTestBinding>() {

    companion object {}

    override fun getStatusBarView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var i = 0
        // Adds fragments 0 to 10, tagged TooLarge_0 to TooLarge_10, without back-stack entries.
        while (i < 11) {
            val frag = TooLargeTestFragment.create(i)
            this.addFragment(frag, R.id.container, addToBack = false, tag = "TooLarge_$i")
            i += 1
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outputBundle("onSaveInstanceState 1", outState)
    }

    /**
     * Android calls this two-argument form only for activities that persist across reboots, and it
     * logs both the ordinary and the persistable bundle.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outputBundle("onSaveInstanceState 2-1", outState)
        outputPersistableBundle("onSaveInstanceState 2-2", outPersistentState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        outputBundle("onRestoreInstanceState 1", savedInstanceState)
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        outputBundle("onRestoreInstanceState 2-1", savedInstanceState)
        outputPersistableBundle("onRestoreInstanceState 2-2", persistentState)
    }


    /**
     * Logs the class of every non-null value, recurses into values that are themselves bundles,
     * and then logs this level's key list. The list is skipped when the bundle is null or empty. A
     * nested bundle's lines therefore come out before its parent's key list.
     */
    fun outputBundle(source: String, bundle: Bundle?) {
        val keys = arrayListOf<String>()
        bundle?.keySet()?.iterator()?.forEach {
            val t = bundle.get(it)
            if (t != null) {
                Logger2.tag(TAG).log("$it is ${t.javaClass}")
                if (t is Bundle) {
                    outputBundle("check bundle $it",t)
                }
            }
            keys.add(it)
        }
        if (keys.isNotEmpty()) {
            Logger2.tag(TAG).log("$source: $keys")
        }
    }

    /**
     * Prints the whole persistable bundle as a single string, or "null".
     */
    fun outputPersistableBundle(source: String, bundle: PersistableBundle?) {
        Logger2.tag(TAG).log("$source: $bundle")
    }

    override fun bindingView(): ActivityTooLargeTestBinding = ActivityTooLargeTestBinding.inflate(
        layoutInflater
    )
}
