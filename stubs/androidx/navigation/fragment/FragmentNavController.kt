// Stand-in for androidx.navigation.fragment.findNavController (androidx.navigation is not served): a fragment's navigation controller.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

private val controllers = java.util.WeakHashMap<Fragment, NavController>()

/**
 * The fragment's navigation controller. No navigation graph hosts screens in this build, so each
 * fragment gets a controller of its own with an empty back stack.
 */
fun Fragment.findNavController(): NavController =
    synchronized(controllers) { controllers.getOrPut(this) { NavController() } }
