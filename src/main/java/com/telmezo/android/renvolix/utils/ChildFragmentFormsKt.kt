package com.telmezo.android.renvolix.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

// Function forms of Fragment.addFragment / Fragment.removeFragment (FragmentTransactionKt) for a
// parent fragment's child fragments, as the live room's wait-sing actions call them.

/** Adds child into the parent's container; canBack puts it on the parent's back stack. */
fun addFragment(
    parent: Fragment,
    child: Fragment,
    @IdRes containerId: Int,
    canBack: Boolean = false,
    tag: String? = null
) = parent.addFragment(child, containerId, addToBack = canBack, tag = tag)

/** Removes child from the parent's child fragments. */
fun removeFragment(parent: Fragment, child: Fragment, animate: Boolean = false) =
    parent.removeFragment(child, animate)
