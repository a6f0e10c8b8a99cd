package com.telmezo.android.renvolix.section.notification

/**
 * Posted when the app comes back to the foreground: whether notifications are allowed, and
 * whether full-screen intents are.
 */
data class PushPermChangeEvent(
    val isNotifyEnable: Boolean,
    val hasFullScreenIntentPermission: Boolean
)
