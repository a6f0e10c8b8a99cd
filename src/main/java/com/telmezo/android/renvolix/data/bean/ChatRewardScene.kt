/*
 * Marker annotation kept only in source and dropped from compiled class files.
 */
package com.telmezo.android.renvolix.data.bean

@Retention(AnnotationRetention.SOURCE)
annotation class ChatRewardScene
