/*
 * Empty event class, kept by @Keep, sent purely as a type marker.
 */
package com.telmezo.android.renvolix.event

import androidx.annotation.Keep

@Keep
class LimitSpecialGiftDialogCloseEvent
