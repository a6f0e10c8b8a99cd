/*
 * Names the type of a reference to a no-argument function returning Unit.
 */
package com.telmezo.android.renvolix.live.fragment

private typealias PlayJoinReference = kotlin.reflect.KFunction0<kotlin.Unit>
