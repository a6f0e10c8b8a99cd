// Stand-in for androidx.hilt:hilt-navigation-fragment (not on Maven Central, nor is the navigation library it builds on):
// a view model shared by the fragments of a navigation graph. With no navigation here, the graph's scope is the host
// activity that holds the graph's fragments.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel

@Suppress("UNUSED_PARAMETER")
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> = activityViewModels()
