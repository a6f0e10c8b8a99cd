/*
 * Forwards isMainNewPage to the injected AppStatesRepository and adds no state or logic beyond the
 * ViewModelWithExceptionHandler base.
 */
package com.telmezo.android.renvolix.section.song

import com.telmezo.android.renvolix.app.AppStatesRepository
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

class PlaylistDetailViewModel(
        private val appStatesRepository: AppStatesRepository,
        ) : ViewModelWithExceptionHandler() {

    fun isMainNewPage() = appStatesRepository.isMainNewPage()
}
