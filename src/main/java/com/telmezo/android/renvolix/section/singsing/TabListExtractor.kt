/*
 * Supplies a reusable function object that returns the tab list from a tab response, or null when
 * the response is null.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.data.bean.SingBgResourceTab
import com.telmezo.android.renvolix.data.bean.SingBgResourceTabResponse

internal object TabListExtractor : (SingBgResourceTabResponse?) -> List<SingBgResourceTab>? {
    override fun invoke(source: SingBgResourceTabResponse?): List<SingBgResourceTab>? {
        return source?.tabList
    }
}
