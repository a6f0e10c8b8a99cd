// Stands in for Anko's dimension helpers (org.jetbrains.anko; not on Maven Central): dp to pixels.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
