/*
 * Returns AppResourceCache's minSdkVersion minus its targetSdkVersion on each invoke.
 */
package com.telmezo.android.renvolix.app

private object DimensionDiffProvider : Function0<Int> {
    override fun invoke(): Int {
        return AppResourceCache.minSdkVersion - AppResourceCache.targetSdkVersion
    }
}
