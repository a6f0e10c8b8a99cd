/*
 * A marker annotation with no members, kept in source only and discarded by compilation.
 */
package com.telmezo.android.renvolix.live.data

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class AvatarOriginType
