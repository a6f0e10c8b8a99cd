// Stand-in for androidx.navigation's NavController and NavBackStackEntry (androidx.navigation is not served): the controller of a screen that no navigation graph hosts, so it holds no back stack.
package androidx.navigation

import androidx.lifecycle.SavedStateHandle

/** One destination on a navigation back stack, with the state handle results are passed through. */
class NavBackStackEntry(val savedStateHandle: SavedStateHandle = SavedStateHandle())

/**
 * A navigation controller. No graph is set up in this build, so the back stack is empty:
 * currentBackStackEntry and previousBackStackEntry are null.
 */
class NavController {
    private val backStack = ArrayDeque<NavBackStackEntry>()

    val currentBackStackEntry: NavBackStackEntry?
        get() = backStack.lastOrNull()

    val previousBackStackEntry: NavBackStackEntry?
        get() = if (backStack.size >= 2) backStack[backStack.size - 2] else null

    /** Pops the current destination; false when there is none. */
    fun popBackStack(): Boolean = backStack.removeLastOrNull() != null
}
