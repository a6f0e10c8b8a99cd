/*
 * Singleton object with no members of its own, extending NonInstantiable.
 */
package com.telmezo.android.renvolix.widget

object NullState : NonInstantiable()
