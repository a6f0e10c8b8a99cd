// Stands in for Anko's view property extensions (org.jetbrains.anko; not on Maven Central):
// backgroundResource and textColor as writable properties.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

/** Sets the view's background from a drawable resource; a view keeps no resource id to read back. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("'backgroundResource' property does not have a getter")
    set(value) = setBackgroundResource(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
