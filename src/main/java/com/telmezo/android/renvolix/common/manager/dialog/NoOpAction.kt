/*
 * A single shared lambda that does nothing when invoked, for use wherever a no-argument callback
 * is required.
 */
package com.telmezo.android.renvolix.common.manager.dialog

internal val NoOpAction: () -> Unit = {}
