/*
 * Builds a new SearchRecRoomAdapter on every call, so it can serve as a lazy initializer.
 */
package com.telmezo.android.renvolix.section.search.result

import com.telmezo.android.renvolix.section.search.adapter.SearchRecRoomAdapter

object RecRoomAdapterFactory : () -> SearchRecRoomAdapter {
    override fun invoke(): SearchRecRoomAdapter {
        return SearchRecRoomAdapter()
    }
}
