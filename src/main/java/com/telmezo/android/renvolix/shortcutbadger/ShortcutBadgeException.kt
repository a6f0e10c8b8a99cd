package com.telmezo.android.renvolix.shortcutbadger

/** A badge count could not be applied to the launcher icon. */
class ShortcutBadgeException @JvmOverloads constructor(message: String, cause: Exception? = null) :
	Exception(message, cause)
