package com.telmezo.android.renvolix.section.playback

/** The comment list's clickable user name (opens the profile): ProfileLinkSpan. */
typealias StyledClickableSpan = ProfileLinkSpan
