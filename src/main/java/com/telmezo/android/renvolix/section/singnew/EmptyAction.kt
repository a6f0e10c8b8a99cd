/*
 * Zero-argument callback that does nothing when invoked.
 */
package com.telmezo.android.renvolix.section.singnew

import kotlin.jvm.internal.Lambda

internal class EmptyAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
