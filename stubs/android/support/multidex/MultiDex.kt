// Stand-in for the support library's MultiDex (not on Maven Central): the runtimes this app targets (API 21+)
// load every dex file of the app themselves, so install has nothing to do.
package android.support.multidex

import android.content.Context

object MultiDex {
    @JvmStatic
    fun install(context: Context) {
    }
}
