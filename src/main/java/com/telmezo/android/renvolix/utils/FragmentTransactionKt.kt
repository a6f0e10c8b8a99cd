/*
 * Extension helpers that build and commit fragment transactions, plus a lookup for fragment-scoped
 * ViewModels. Fragment helpers work on childFragmentManager; the activity variant uses
 * supportFragmentManager. The add and replace helpers on Fragment first check that the container
 * id exists inside this fragment's view, so they can only run while that view exists. The remove
 * helpers skip that check. The helpers differ in commit style: commit() is queued, commitNow()
 * runs at once, and commitAllowingStateLoss() tolerates an already-saved state.
 */
package com.telmezo.android.renvolix.utils

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Without a factory the provider creates the ViewModel with its default factory. Repeated calls
 * with the same class from the same fragment return the instance already held by that fragment's
 * store.
 */
fun <T : ViewModel> Fragment.obtainViewModel(
    viewModelClass: Class<T>,
    factory: ViewModelProvider.NewInstanceFactory? = null
): T {
    return if (factory == null) {
        ViewModelProvider(this)[viewModelClass]
    } else {
        ViewModelProvider(this, factory)[viewModelClass]
    }
}

fun Fragment.replaceFragment(
    fragment: Fragment,
    @IdRes containerViewId: Int,
    addToBack: Boolean = false,
    tag: String? = null
) {
    // Throws when the fragment has no view yet or the id is not in its hierarchy. The found view
    // is otherwise unused.
    view?.findViewById<View?>(containerViewId)
        ?: throw IllegalArgumentException("not found the view from the fragment")
    val fragmentTransaction = childFragmentManager.beginTransaction()
    fragmentTransaction.replace(containerViewId, fragment, tag)
    if (addToBack) {
        // The back-stack entry has no name, so pressing back reverses this replace.
        fragmentTransaction.addToBackStack(null)
    }
    // The transaction is queued, not run immediately, and commit() throws if the host's state is
    // already saved.
    fragmentTransaction.commit()
}

fun Fragment.addFragment(
    fragment: Fragment,
    @IdRes containerViewId: Int,
    addToBack: Boolean = false,
    tag: String? = null,
    animate: Boolean = false
) {
    view?.findViewById<View?>(containerViewId)
        ?: throw IllegalArgumentException("not found the view from the fragment")
    val fragmentTransaction = childFragmentManager.beginTransaction()
    if (animate) {
        // The same four animation resource ids, in enter, exit, popEnter, popExit order, are used
        // by every helper here that has an animate flag.
        fragmentTransaction.setCustomAnimations(2130772054, 2130772059, 2130772053, 2130772060)
    }
    fragmentTransaction.setReorderingAllowed(true)
    fragmentTransaction.add(containerViewId, fragment, tag)
    if (addToBack) {
        fragmentTransaction.addToBackStack(null)
    }
    fragmentTransaction.commit()
}

fun Fragment.addFragmentNow(
    fragment: Fragment,
    @IdRes containerViewId: Int,
    tag: String? = null,
    animate: Boolean = false
) {
    view?.findViewById<View?>(containerViewId)
        ?: throw IllegalArgumentException("not found the view from the fragment")
    val fragmentTransaction = childFragmentManager.beginTransaction()
    if (animate) {
        fragmentTransaction.setCustomAnimations(2130772054, 2130772059, 2130772053, 2130772060)
    }
    fragmentTransaction.add(containerViewId, fragment, tag)
    // commitNow() cannot be combined with addToBackStack, which is why this variant has no
    // addToBack option.
    fragmentTransaction.commitNow()
}

/** The activity form of Fragment.addFragmentNow: adds fragment to the container and attaches it now. */
fun androidx.fragment.app.FragmentActivity.addFragmentNow(
    fragment: Fragment,
    @IdRes containerViewId: Int,
    tag: String? = null,
    animate: Boolean = false
) {
    // Unlike the Fragment versions, this does not check that the container view exists before
    // adding.
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    if (animate) {
        fragmentTransaction.setCustomAnimations(2130772054, 2130772059, 2130772053, 2130772060)
    }
    fragmentTransaction.add(containerViewId, fragment, tag)
    fragmentTransaction.commitNow()
}

fun Fragment.removeFragment(fragment: Fragment, animate: Boolean = false) {
    val fragmentTransaction = childFragmentManager.beginTransaction()
    if (animate) {
        fragmentTransaction.setCustomAnimations(2130772054, 2130772059, 2130772053, 2130772060)
    }
    fragmentTransaction.setReorderingAllowed(true)
    fragmentTransaction.remove(fragment)
    fragmentTransaction.commit()
}

fun Fragment.removeFragmentAllowingStateLoss(fragment: Fragment, animate: Boolean = false) {
    val fragmentTransaction = childFragmentManager.beginTransaction()
    if (animate) {
        fragmentTransaction.setCustomAnimations(2130772054, 2130772059, 2130772053, 2130772060)
    }
    fragmentTransaction.remove(fragment)
    // If state was already saved, the removal is applied but can be lost when state is restored.
    fragmentTransaction.commitAllowingStateLoss()
}
