/*
 * Private alias for the same no-argument, Unit-returning function reference type.
 */
package com.telmezo.android.renvolix.live.fragment

private typealias PlayJoinReferenceAlt = kotlin.reflect.KFunction0<kotlin.Unit>
