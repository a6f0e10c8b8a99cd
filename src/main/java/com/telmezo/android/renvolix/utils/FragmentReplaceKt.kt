package com.telmezo.android.renvolix.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts fragment in containerViewId in place of what is there. With allowStateLoss the commit may
 * run after the state is saved.
 */
fun FragmentActivity.replace(
    fragment: Fragment, containerViewId: Int,
    addToBack: Boolean = false, tag: String? = null, allowStateLoss: Boolean = false
) {
    supportFragmentManager.beginTransaction().also {
        it.setReorderingAllowed(true)
    }.apply {
        replace(containerViewId, fragment, tag)
        if (addToBack) addToBackStack(null)
    }.let { if (allowStateLoss) it.commitAllowingStateLoss() else it.commit() }
}

/**
 * addFragment with the state-loss choice (given by name): the commit may run after the state is
 * saved when allowStateLoss is set.
 */
fun FragmentActivity.addFragment(
    fragment: Fragment, containerViewId: Int,
    addToBack: Boolean = true, tag: String? = null, animate: Boolean = true, allowStateLoss: Boolean
) {
    if (allowStateLoss) {
        addFragmentAllowingStateLoss(fragment, containerViewId, addToBack, tag, animate)
    } else {
        addFragment(fragment, containerViewId, addToBack, tag, animate)
    }
}
