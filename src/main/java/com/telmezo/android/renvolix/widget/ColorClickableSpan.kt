package com.telmezo.android.renvolix.widget

/** A clickable span in a chosen colour without underline, under the comment list's name. */
typealias ColorClickableSpan = StyledClickableSpan
