/*
 * Declares a contract for types that expose a single LiveRepository instance.
 */
package com.telmezo.android.renvolix.app

import com.telmezo.android.renvolix.live.data.LiveRepository

interface LiveRepositoryProvider {
    val liveRepository: LiveRepository
}
