/*
 * A lambda that builds a DiscoverFragment through DiscoverFragment.newInstance on each call.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.section.discover.DiscoverFragment

internal val DISCOVER_FRAGMENT_PROVIDER: () -> DiscoverFragment = {
    DiscoverFragment.newInstance()
}
