/*
 * Holds one read-only query that reads the shared app states repository on every call rather than
 * keeping a copy of it.
 */
package com.telmezo.android.renvolix.section.artist

import com.telmezo.android.renvolix.app.AppStatesRepository
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

class ArtistPersonalSongViewModel(private val appStatesRepository: AppStatesRepository) :
    ViewModelWithExceptionHandler() {

    fun isMainNewPage(): Boolean = appStatesRepository.isMainNewPage
}
