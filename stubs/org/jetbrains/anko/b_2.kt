// Stands in for Anko's dimension helper under the short name the game's user panel calls (org.jetbrains.anko; not on
// Maven Central): a(context, dp) is dip.
package org.jetbrains.anko

import android.content.Context

object b_2 {
    @JvmStatic
    fun a(context: Context?, value: Int): Int = context?.dip(value) ?: value
}
