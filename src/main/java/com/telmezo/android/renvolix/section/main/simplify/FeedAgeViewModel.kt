/*
 * ViewModel that answers isMainNewPage by delegating directly to the injected AppStatesRepository,
 * and holds no state of its own.
 */
package com.telmezo.android.renvolix.section.main.simplify

import com.telmezo.android.renvolix.app.AppStatesRepository
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

class FeedAgeViewModel(private val appStatesRepository: AppStatesRepository) : ViewModelWithExceptionHandler() {

    fun isMainNewPage(): Boolean {
        return appStatesRepository.isMainNewPage()
    }
}
