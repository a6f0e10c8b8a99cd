package com.telmezo.android.renvolix.live.fragment

/**
 * Same type: a no-argument function reference that returns Unit.
 */
private typealias PlayJoinReference = kotlin.reflect.KFunction0<kotlin.Unit>
