/*
 * Singleton factory that builds a new history fragment through createFragment on every call.
 */
package com.telmezo.android.renvolix.live.fragment

internal object HistoryFragmentFactory : () -> ChooseSongHistoryFragment {
    override fun invoke(): ChooseSongHistoryFragment {
        return ChooseSongHistoryFragment.createFragment()
    }
}
