// Stand-in for androidx.navigation's NavArgs and NavArgsLazy (androidx.navigation is not served): the marker of a screen's generated argument class, and the lazy that builds one from a Bundle.
package androidx.navigation

import android.os.Bundle
import kotlin.reflect.KClass

/** Marker of a generated "<Screen>Args" class, which has a static fromBundle(Bundle). */
interface NavArgs

/**
 * Builds Args once, on first read, by calling its class's static fromBundle with the bundle that
 * argumentProducer gives at that time.
 */
class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {

    private var cached: Args? = null

    override val value: Args
        get() {
            cached?.let { return it }
            val fromBundle = navArgsClass.java.getMethod("fromBundle", Bundle::class.java)
            @Suppress("UNCHECKED_CAST")
            val args = fromBundle.invoke(null, argumentProducer()) as Args
            cached = args
            return args
        }

    override fun isInitialized(): Boolean = cached != null
}
