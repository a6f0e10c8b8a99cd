/*
 * On dialog show, records the guide as shown and schedules the delayed dismissal from
 * HideUgcGuideAction.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.basic.view.karadialog.OnShowListener

class UgcGuideShowListener(private val singMainFragment: SingMainFragment) : OnShowListener {
    override fun onShow() {
        // 记录提示已显示
        StoragePrefs.getDefaultPrefs().edit().putBoolean("record_sing_guide_hint_v2", true).apply()
        // The hide step is dispatched only while the fragment is resumed and is cancelled on
        // destroy.
        singMainFragment.lifecycleScope.launchWhenResumed {
            HideUgcGuideAction(singMainFragment).invoke()
        }
    }
}
