/*
 * A Boolean callback that does nothing, for callers that require one.
 */
package com.telmezo.android.renvolix.section.singnew.preview

internal val NoOpBooleanCallback = { _: Boolean -> }
