/*
 * Extension helpers for fragment transactions, dp-to-pixel conversion and ViewModel lookup.
 * hideFragment and showFragment change visibility and the lifecycle cap in the same transaction,
 * so a hidden fragment pauses and a shown one resumes. The FragmentActivity helpers each open a
 * transaction on supportFragmentManager, optionally set slide animations, then commit
 * asynchronously. The add and replace helpers can record the step on the back stack.
 * addFragmentAllowingStateLoss is the one that commits with commitAllowingStateLoss.
 */
package com.telmezo.android.renvolix.utils

import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R

/**
 * Capping at STARTED sends the hidden fragment through onPause but not onStop; showFragment lifts
 * the cap back to RESUMED.
 */
fun FragmentTransaction.hideFragment(target: Fragment) {
    hide(target)
    setMaxLifecycle(target, Lifecycle.State.STARTED)
}

fun FragmentTransaction.showFragment(target: Fragment) {
    show(target)
    setMaxLifecycle(target, Lifecycle.State.RESUMED)
}

/**
 * Falls back to the system display density when no activity is present, e.g. 16dp at
 * density 2.0 gives 32; toInt truncates.
 */
fun Fragment.dpToPx(value: Float): Int {
    return if (activity != null) {
        DpUtils.dpToPx(activity!!, value)
    } else {
        (value * Resources.getSystem().displayMetrics.density).toInt()
    }
}

/**
 * Uses the same system-density fallback as dpToPx when the fragment is detached.
 */
fun Fragment.dpToPxInt(value: Int): Int {
    return if (activity != null) {
        DpUtils.dpToPxInt(activity!!, value)
    } else {
        (value * Resources.getSystem().displayMetrics.density).toInt()
    }
}

fun FragmentActivity.removeFragment(fragment: Fragment, animate: Boolean = false) {
    supportFragmentManager.beginTransaction().also { ft ->
        if (animate) {
            // The four resources are enter, exit, popEnter and popExit, in that order.
            ft.setCustomAnimations(
                R.anim.slide_left_to_center,
                R.anim.slide_center_to_left,
                R.anim.slide_right_to_center,
                R.anim.slide_center_to_right
            )
        }

        // Reordering lets the manager merge and optimise the operations in this transaction.
        ft.setReorderingAllowed(true)
    }.remove(fragment).commit()
}

fun FragmentActivity.replaceFragment(
    fragment: Fragment, containerViewId: Int,
    addToBack: Boolean = false, tag: String? = null
) {
    supportFragmentManager.beginTransaction().also {
        it.setReorderingAllowed(true)
    }.apply {
        replace(containerViewId, fragment, tag)
        // A null name records an unnamed back stack entry, so Back reverses the replace.
        if (addToBack) addToBackStack(null)
    }.commit()
}

fun FragmentActivity.addFragment(
    fragment: Fragment, containerViewId: Int,
    addToBack: Boolean = true, tag: String? = null, animate: Boolean = true
) {
    // Defaults add with animation and a back stack entry, unlike replaceFragment, which defaults
    // to neither.
    supportFragmentManager.beginTransaction().also {
        if (animate) {
            it.setCustomAnimations(
                R.anim.slide_right_to_center,
                R.anim.slide_center_to_right,
                R.anim.slide_left_to_center,
                R.anim.slide_center_to_left
            )
        }

        it.setReorderingAllowed(true)
    }.apply {
        add(containerViewId, fragment, tag)
        if (addToBack) addToBackStack(null)
    }.commit()
}

/**
 * Commits even after the activity has saved its state instead of throwing, but the change can be
 * lost if that state is later restored.
 */
fun FragmentActivity.addFragmentAllowingStateLoss(
    fragment: Fragment, containerViewId: Int,
    addToBack: Boolean, tag: String?, animate: Boolean
) {
    supportFragmentManager.beginTransaction().also {
        if (animate) {
            it.setCustomAnimations(
                R.anim.slide_right_to_center,
                R.anim.slide_center_to_right,
                R.anim.slide_left_to_center,
                R.anim.slide_center_to_left
            )
        }
    }.apply {
        add(containerViewId, fragment, tag)
        if (addToBack) addToBackStack(null)
    }.commitAllowingStateLoss()
}

/**
 * Without a factory the activity's default factory is used; either way the instance is cached per
 * activity, so repeated calls with the same class return the same object.
 */
fun <T : ViewModel> AppCompatActivity.getViewModel(
    viewModelClass: Class<T>,
    factory: ViewModelProvider.NewInstanceFactory? = null
) =
    if (factory == null)
        ViewModelProvider(this).get(viewModelClass)
    else
        ViewModelProvider(this, factory).get(viewModelClass)
