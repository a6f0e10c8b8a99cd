/*
 * Non-null Throwable callback that receives any error and does nothing.
 */
package com.telmezo.android.renvolix.live.viewmodels

object NonNullErrorHandler : (Throwable) -> Unit {
            override fun invoke(p1: Throwable) {
                // Silently ignore errors
            }
        }
