/*
 * Holds the uid and page type for recommend MV screens; pageType "poke" is the default, and "bell"
 * is the other value checked.
 */
package com.telmezo.android.renvolix.section.recommend

import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

open class BaseRecommendMvViewModel : ViewModelWithExceptionHandler() {

    open var uid: String? = ""

    open var pageType: String = "poke"

    open val isPoke get() = pageType == "poke"
    open val isLittleBell get() = pageType == "bell"

}
