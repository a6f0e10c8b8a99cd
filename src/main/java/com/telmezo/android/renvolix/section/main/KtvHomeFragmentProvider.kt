/*
 * Factory object producing a fresh KtvHomeFragment on every call.
 */
package com.telmezo.android.renvolix.section.main

internal object KtvHomeFragmentProvider : () -> KtvHomeFragment {

    override fun invoke(): KtvHomeFragment {
        return KtvHomeFragment.newInstance()
    }
}
