package com.telmezo.android.renvolix.app

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.utils.PackageUtils

/**
 * Each nested object is a no-argument function whose invoke repeats its lookup on every call; the
 * objects keep no result of their own.
 */
abstract class AppResourceCache {

    object PackageNameSupplier : () -> String? {
        /**
         * These package suppliers return null when getPackageInfo() yields null.
         */
        override fun invoke(): String? = getPackageInfo()?.packageName
    }

    object VersionCodeSupplier : () -> Int? {
        override fun invoke(): Int? = getPackageInfo()?.versionCode
    }

    object VersionNameSupplier : () -> String? {
        override fun invoke(): String? = getPackageInfo()?.versionName
    }

    object FirstInstallTimeSupplier : () -> Long {
        /**
         * A missing PackageInfo reads as 0L here but as -1L for the last update time, so callers
         * can tell the two fallbacks apart.
         */
        override fun invoke(): Long = getPackageInfo()?.firstInstallTime ?: 0L
    }

    object LastUpdateTimeSupplier : () -> Long {
        override fun invoke(): Long = getPackageInfo()?.lastUpdateTime ?: -1L
    }

    /**
     * Each Dp supplier reads App.instance when invoked, so it needs that instance available at
     * call time. The result is an unrounded Float, and rounding to whole pixels is left to the
     * caller.
     */
    object Dp1Point5Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 1.5f)
    }

    object Dp2Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 2f)
    }

    object Dp2Point5Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 2.5f)
    }

    object Dp3Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 3f)
    }

    object Dp6Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 6f)
    }

    object Dp7Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 7f)
    }

    object Dp15Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 15f)
    }

    object Dp16Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 16f)
    }

    object Dp17Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 17f)
    }

    object Dp18Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 18f)
    }

    object Dp18Point5Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 18.5f)
    }

    object Dp19Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 19f)
    }

    object Dp28Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 28f)
    }

    object Dp29Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 29f)
    }

    object Dp29Point5Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 29.5f)
    }

    object Dp30Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 30f)
    }

    object Dp31Point5Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 31.5f)
    }

    object Dp58Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 58f)
    }

    object Dp59Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 59f)
    }

    object Dp60Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 60f)
    }

    object Dp61Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 61f)
    }

    object Dp64Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 64f)
    }

    object Dp69Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 69f)
    }

    object Dp70Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 70f)
    }

    object Dp73Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 73f)
    }

    object Dp150Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 150f)
    }

    object Dp160Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 160f)
    }

    object Dp172Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 172f)
    }

    object Dp263Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 263f)
    }

    object Dp300Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 300f)
    }

    object Dp310Supplier : () -> Float {
        override fun invoke(): Float = DisplayUtils.dpToPx(App.instance, 310f)
    }

    /**
     * Unlike the suppliers above, this calls PackageUtils directly and returns whatever it gives,
     * null included.
     */
    object PackageInformationSupplier : () -> PackageInfo? {
        override fun invoke(): PackageInfo? = App.instance.let {
            PackageUtils.getPackageInformation(it)
        }
    }

    object ScreenHeightSupplier : () -> Int {
        override fun invoke(): Int = App.instance.let {
            PackageUtils.getScreenHeight(it)
        }
    }

    /**
     * This goes through a different PackageUtils call than ScreenHeightSupplier, so the two values
     * are not interchangeable.
     */
    object ScreenHeightWithVirtualSupplier : () -> Int {
        override fun invoke(): Int = App.instance.let {
            PackageUtils.getScreenHeightWithVirtual(it)
        }
    }

    /**
     * Passing null as the theme means theme attributes in the drawable are not resolved.
     * Resources.getDrawable throws NotFoundException for an unknown id, even though the declared
     * type allows null.
     */
    object DrawableRes2131233475Supplier : () -> Drawable? {
        override fun invoke(): Drawable? = App.instance.resources.getDrawable(
            2131233475,
            null
        )
    }

    object DrawableRes2131233476Supplier : () -> Drawable? {
        override fun invoke(): Drawable? = App.instance.resources.getDrawable(
            2131233476,
            null
        )
    }

}
