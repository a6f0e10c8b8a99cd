/*
 * For each non-null map emitted, opens GoldenCoinActivity from the fragment's hosting
 * FragmentActivity with 0L and a freshly built map of extras; nothing happens when the value is
 * null or no FragmentActivity is found.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

class CoinExtraCollectListener(private val fragment: PlaybackFragment) : FlowCollector<HashMap<String, String>?> {
    override suspend fun emit(value: HashMap<String, String>?) {
        if (value != null) {
            val activity: FragmentActivity? = ActivityUtils.findFragmentActivity(fragment.context)
            if (activity != null) {
                // The emitted map is added after the view model's extras, so it wins on a shared
                // key, and neither source map is modified.
                GoldenCoinActivity.start(activity, 0L, extra = HashMap<String, String>().apply {
                    this@apply.putAll(fragment.viewModel.extra)
                    this@apply.putAll(value)
                })
            }
        }
    }
}
