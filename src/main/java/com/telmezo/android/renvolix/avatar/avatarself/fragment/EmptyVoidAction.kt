package com.telmezo.android.renvolix.avatar.avatarself.fragment

/**
 * Another no-op () -> Unit lambda, behaving the same as EmptyUnitAction.
 */
val EmptyVoidAction: () -> Unit = {}
