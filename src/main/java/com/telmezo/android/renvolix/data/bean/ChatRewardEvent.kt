/*
 * Marker annotation kept only in source, discarded at compile time.
 */
package com.telmezo.android.renvolix.data.bean

@Retention(AnnotationRetention.SOURCE)
annotation class ChatRewardEvent
