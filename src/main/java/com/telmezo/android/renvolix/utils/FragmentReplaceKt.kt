package com.telmezo.android.renvolix.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts fragment over what containerViewId shows, on the back stack by default: its callers' pages (the comment input,
 * the danmaku list) pop themselves when they finish, and the page under them keeps its view meanwhile (it takes their
 * events and counts their comments). With allowStateLoss the commit may run after the state is saved.
 */
fun FragmentActivity.replace(
    fragment: Fragment, containerViewId: Int,
    addToBack: Boolean = true, tag: String? = null, allowStateLoss: Boolean = false
) {
    supportFragmentManager.beginTransaction().also {
        it.setReorderingAllowed(true)
    }.apply {
        add(containerViewId, fragment, tag)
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
