package com.telmezo.android.renvolix.avatar.avatarself.fragment

/**
 * A shared no-op lambda for places that need an empty () -> Unit callback.
 */
val EmptyUnitAction: () -> Unit = {}
