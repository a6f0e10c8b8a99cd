package com.telmezo.android.renvolix.app

import com.telmezo.android.renvolix.section.singnew.SingRepository

/**
 * Gives holders of this interface the SingRepository instance.
 */
interface SingNewProvider {
    val singNew: SingRepository
}
