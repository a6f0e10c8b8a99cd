/*
 * Predicate that keeps only views that are IconTextButton instances and are currently visible, for
 * filtering a collection of views.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.View
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.widget.IconTextButton

object IconTextButtonFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return view is IconTextButton && view.isVisible()
    }
}
