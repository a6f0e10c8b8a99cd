/*
 * Gathers app-wide values in two forms: package metadata, dp sizes converted to pixels, drawables
 * and screen metrics. The nested singleton objects implement Kotlin function types and compute
 * their value again on every invoke. The companion's properties are lazy delegates that run their
 * initializer once, on first read, and keep the result for the life of the process. The package
 * suppliers read through getPackageInfo(), so they share the companion's single PackageManager
 * lookup. The display size getters and the offset functions at the end convert or read again on
 * each call, so they follow configuration changes that the cached values keep from their first
 * read.
 */
package com.telmezo.android.renvolix.app

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.utils.PackageUtils
import com.telmezo.android.renvolix.BuildConfig
import com.telmezo.android.renvolix.R
import com.telmezo.basic.utils.UIUtils

/**
 * Declared abstract, so it can't be instantiated directly; every member shown lives in a nested
 * object or the companion and needs no instance.
 */
abstract class AppResourceCache {

    /**
     * Each supplier object is a singleton that can be passed wherever a function type such as ()
     * -> String? is expected. Invoking it reads the companion's lazy packageInfo, so once that
     * lookup succeeds, later invokes reuse the stored result instead of asking PackageManager
     * again.
     */
    object PackageNameSupplier : () -> String? {
        override fun invoke(): String? = getPackageInfo()?.packageName
    }

    object VersionCodeSupplier : () -> Int? {
        /**
         * Null when package info is null, because of the safe call.
         */
        override fun invoke(): Int? = getPackageInfo()?.versionCode
    }

    object VersionNameSupplier : () -> String? {
        override fun invoke(): String? = getPackageInfo()?.versionName
    }

    object FirstInstallTimeSupplier : () -> Long {
        /**
         * A null package info gives 0 here, the same fallback that the companion's
         * firstInstallTime uses.
         */
        override fun invoke(): Long = getPackageInfo()?.firstInstallTime ?: 0L
    }

    object LastUpdateTimeSupplier : () -> Long {
        /**
         * A null package info gives -1 here, while the companion's lastUpdateTime falls back to 0,
         * so the two can disagree when package info is absent.
         */
        override fun invoke(): Long = getPackageInfo()?.lastUpdateTime ?: -1L
    }

    object Dp1Point5Supplier : () -> Float {
        /**
         * Converts on every invoke through App.instance and stores nothing. Each Dp supplier below
         * follows this pattern with the dp value its name states, where Point5 adds a half, as in
         * Dp18Point5Supplier passing 18.5f.
         */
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

    object PackageInformationSupplier : () -> PackageInfo? {
        /**
         * Goes to PackageUtils on each invoke rather than reading the companion's lazy
         * packageInfo, so it doesn't share that stored result.
         */
        override fun invoke(): PackageInfo? = App.instance.let {
            PackageUtils.getPackageInformation(it)
        }
    }

    object ScreenHeightSupplier : () -> Int {
        /**
         * Nothing is stored here; each invoke calls PackageUtils again with App.instance.
         */
        override fun invoke(): Int = App.instance.let {
            PackageUtils.getScreenHeight(it)
        }
    }

    object ScreenHeightWithVirtualSupplier : () -> Int {
        override fun invoke(): Int = App.instance.let {
            // Same pattern as the supplier above: a fresh PackageUtils call per invoke.
            PackageUtils.getScreenHeightWithVirtual(it)
        }
    }

    object DrawableRes2131233475Supplier : () -> Drawable? {
        /**
         * Passes the Int literal to Resources.getDrawable as the resource id with a null theme,
         * loading on every invoke. If no resource with that id exists in the built app,
         * getDrawable throws Resources.NotFoundException.
         */
        override fun invoke(): Drawable? = App.instance.resources.getDrawable(
            2131233475,
            null
        )
    }

    object DrawableRes2131233476Supplier : () -> Drawable? {
        /**
         * Same as the supplier above with a different id literal.
         */
        override fun invoke(): Drawable? = App.instance.resources.getDrawable(
            2131233476,
            null
        )
    }

    /**
     * Each lazy here uses Kotlin's default synchronized mode, so the first thread to read a
     * property runs its initializer and other threads wait for that result. If an initializer
     * throws, nothing is stored and the next read runs it again. The name@ before each lazy is
     * only a label on the lambda and has no runtime effect.
     */
    companion object {
/**
 * App resource cache, use kotlin delegate property to make sure do no resources find twice
 */

/** The app's package info, for the suppliers above. */
fun getPackageInfo(): PackageInfo? = packageInfo

/**
 * The getter is renamed on the JVM because a property called packageInfo would compile its getter
 * to getPackageInfo(), the same signature as the function above. The same clash is why maxLines
 * and targetSdkVersion carry renamed getters.
 */
@get:JvmName("packageInfoValue")
val packageInfo by packageInfo@ lazy {
    // Flag 0 asks for no optional fields. PackageManager.getPackageInfo throws
    // NameNotFoundException instead of returning null when the package isn't found. Because the
    // lazy stores nothing on failure, every later read of this property, and of the lazies built
    // from it, retries and can throw again.
    App.b().packageManager.getPackageInfo(App.b().packageName, 0)
}
/**
 * Private and derived from packageInfo, so targetSdkVersion and minSdkVersion come from the same
 * single lookup.
 */
private val applicationInfo by applicationInfo@ lazy { packageInfo?.applicationInfo }

val versionName by versionName@ lazy {
    packageInfo?.versionName
}

val versionCode: Int? by versionCode@ lazy {
    // The type is written out as Int? because the safe call on packageInfo makes the result
    // nullable.
    packageInfo?.versionCode
}

val packageName by packageName@ lazy {
    // Read from App.b() directly, not from packageInfo, so it doesn't depend on the PackageManager
    // lookup succeeding.
    App.b().packageName
}

val firstInstallTime by firstInstallTime@ lazy {
    // Falls back to 0 when packageInfo is null; lastUpdateTime below falls back to the same 0,
    // which matters for the comparison in isAppUpdated.
    packageInfo?.firstInstallTime ?: 0L
}

val lastUpdateTime by lastUpdateTime@ lazy {
    packageInfo?.lastUpdateTime ?: 0L
}

/**
 * Kotlin callers may write getMaxLines() or maxLines; both return the same stored value.
 */
fun getMaxLines() = maxLines

@get:JvmName("maxLinesValue")
val maxLines by maxLines@ lazy {
    // Stores the display width in pixels from the first read and keeps it. widthPixels further
    // down reads DisplayMetrics on each access, so after a rotation the two values can differ.
    App.b().resources.displayMetrics.widthPixels
}

/**
 * Kotlin callers may write getTargetSdkVersion() or targetSdkVersion; both return the same stored
 * value.
 */
fun getTargetSdkVersion() = targetSdkVersion

@get:JvmName("targetSdkVersionValue")
val targetSdkVersion by targetSdkVersion@ lazy {
    // 0 when applicationInfo is null.
    applicationInfo?.targetSdkVersion ?: 0
}

val minSdkVersion by minSdkVersion@ lazy {
    // 0 when applicationInfo is null, like targetSdkVersion.
    applicationInfo?.minSdkVersion ?: 0
}

private val statusBarHeight by statusBarHeight@ lazy {
    // Private; reached from outside only through getStatusBarHeight(), and measured once at first
    // read.
    UIUtils.getStatusBarHeight(App.b().resources)
}

private val actionBarHeight by actionBarHeight@ lazy {
    UIUtils.getActionBarHeight(App.b())
}

val backgroundDrawable by backgroundDrawable@ lazy {
    // One Drawable instance is stored and the same reference is returned on every read. Any state
    // set on it, such as bounds, alpha or a color filter, is therefore seen by every caller that
    // uses this property.
    App.b().resources.getDrawable(R.drawable.ic_launcher_background, null)
}

val iconDrawable by iconDrawable@ lazy {
    App.b().resources.getDrawable(R.mipmap.ic_launcher, null)
}

val placeholderDrawable by placeholderDrawable@ lazy {
    App.b().resources.getDrawable(R.drawable.ic_outline_image_24, null)
}

val debugEnabled by debugEnabled@ lazy {
    // True only when both conditions hold: ENV_TAG equals Environment.DEV and IS_DEBUG is set. A
    // debug build with any other environment tag gives false.
    BuildConfig.ENV_TAG == Environment.DEV && BuildConfig.IS_DEBUG
}

val dimenAccent by dimenAccent@ lazy {
    // Each dimension below is converted once against the display metrics current at its first
    // read, then kept. The names give no size order, so choose a dimension by the dp argument; for
    // example, dimenBig is 0.5 dp and dimenExtraLarge is 4 dp.
    DisplayUtils.dpToPxWithContext(App.b(), 0.3f)
}

val dimenBig by dimenBig@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 0.5f)
}

val dimenRound by dimenRound@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 1.0f)
}

private val dimenMicro by dimenMicro@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 1.5f)
}

val dimenTop by dimenTop@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 2.0f)
}

val dimenLeft by dimenLeft@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 2.5f)
}

val dimenRight by dimenRight@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 3.0f)
}

val dimenExtraSmall by dimenExtraSmall@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 3.5f)
}

val dimenExtraLarge by dimenExtraLarge@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 4.0f)
}

val dimenSmallest by dimenSmallest@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 5.0f)
}

val dimenPrimary by dimenPrimary@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 6.0f)
}

val dimenFrame by dimenFrame@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 7.0f)
}

val dimenCorner by dimenCorner@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 7.5f)
}

val dimenColumn by dimenColumn@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 8.0f)
}

val dimenXSmall by dimenXSmall@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 9.0f)
}

val dimenSecondary by dimenSecondary@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 10.0f)
}

val dimenItem by dimenItem@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 11.0f)
}

val dimenCard by dimenCard@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 12.0f)
}

val dimenLine by dimenLine@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 13.0f)
}

val dimenRow by dimenRow@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 14.0f)
}

val dimenCell by dimenCell@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 15.0f)
}

val dimenLarge by dimenLarge@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 16.0f)
}

val dimenMedium by dimenMedium@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 17.0f)
}

val dimenSmallPad by dimenSmallPad@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 18.0f)
}

val dimenHeader by dimenHeader@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 18.5f)
}

val dimenPadding by dimenPadding@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 19.0f)
}

val dimenBottom by dimenBottom@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 20.0f)
}

val dimenStart by dimenStart@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 21.0f)
}

val dimenIcon by dimenIcon@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 22.0f)
}

private val dimenBorder by dimenBorder@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 23.0f)
}

val dimenWidth by dimenWidth@ lazy {
    // The 5 is added after the conversion, in the converted units, so it doesn't scale with
    // density. A conversion result of 48 for 24 dp would give 53 here.
    DisplayUtils.dpToPxWithContext(App.b(), 24.0f) + 5
}

val dimenHeight by dimenHeight@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 25.0f)
}

val dimenInset by dimenInset@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 25.5f)
}

val dimenOffset by dimenOffset@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 26.0f)
}

val dimenGap by dimenGap@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 28.0f)
}

val dimenSpacing by dimenSpacing@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 29.0f)
}

val dimenBorderWidth by dimenBorderWidth@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 29.5f)
}

val dimenTextSize by dimenTextSize@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 30.0f)
}

val dimenTitle by dimenTitle@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 31.5f)
}

val dimenSubtitle by dimenSubtitle@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 32.0f)
}

val dimenCaption by dimenCaption@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 33.0f)
}

val dimenMinor by dimenMinor@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 34.0f)
}

val dimenMax by dimenMax@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 36.0f)
}

val dimenMin by dimenMin@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 38.0f)
}

val dimenMinHeight by dimenMinHeight@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 39.0f)
}

val dimenMiddle by dimenMiddle@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 42.0f)
}

val dimenHalf by dimenHalf@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 44.0f)
}

private val dimenSpare by dimenSpare@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 45.0f)
}

val dimenQuarter by dimenQuarter@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 48.0f)
}

val dimenFull by dimenFull@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 50.0f)
}

val dimenSmaller by dimenSmaller@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 58.0f)
}

val dimenBigger by dimenBigger@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 59.0f)
}

val dimenTertiary by dimenTertiary@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 60.0f)
}

private val dimenSpare2 by dimenSpare2@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 61.0f)
}

val dimenFooter by dimenFooter@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 64.0f)
}

val dimenDivider by dimenDivider@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 69.0f)
}

val dimenSheet by dimenSheet@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 70.0f)
}

val dimenNote by dimenNote@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 73.0f)
}

private val dimenSpare3 by dimenSpare3@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 75.0f)
}

val dimenSlot by dimenSlot@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 78.0f)
}

val dimenGrid by dimenGrid@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 80.0f)
}

val dimenTiny by dimenTiny@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 85.0f)
}

private val dimenSpare4 by dimenSpare4@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 90.0f)
}

val dimenExtra by dimenExtra@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 98.0f)
}

private val dimenSpare5 by dimenSpare5@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 99.0f)
}

val dimenTabHeight by dimenTabHeight@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 100.0f)
}

val dimenSubHeader by dimenSubHeader@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 102.0f)
}

val dimenLabel by dimenLabel@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 120.0f)
}

private val dimenSpare6 by dimenSpare6@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 130.0f)
}

val dimenTile by dimenTile@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 132.0f)
}

private val dimenSpare7 by dimenSpare7@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 150.0f)
}

private val dimenSpare8 by dimenSpare8@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 160.0f)
}

private val dimenSpare9 by dimenSpare9@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 172.0f)
}

private val dimenSpare10 by dimenSpare10@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 200.0f)
}

val dimenEnd by dimenEnd@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 212.0f)
}

val dimenRadius by dimenRadius@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 237.0f)
}

private val dimenSpare11 by dimenSpare11@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 240.0f)
}

private val dimenSpare12 by dimenSpare12@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 245.0f)
}

val dimenStroke by dimenStroke@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 250.0f)
}

val dimenSpare13 by dimenSpare13@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 257.0f)
}

val dimenShadow by dimenShadow@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 263.0f)
}

private val dimenSpare14 by dimenSpare14@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 300.0f)
}

private val dimenSpare15 by dimenSpare15@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 310.0f)
}

val dimenLarger by dimenLarger@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 340.0f)
}

val dimenMaxHeight by dimenMaxHeight@ lazy {
    DisplayUtils.dpToPxWithContext(App.b(), 360.0f)
}

// app is updated; treated as updated when the install times can't be read
val isAppUpdated: Boolean
    get() = try {
        // Both times equal to 1000 give false. When packageInfo is null, both fall back to 0 and
        // the result is false. Only an exception thrown while reading them, such as a failed
        // package lookup, reaches the catch.
        firstInstallTime != lastUpdateTime
    } catch (e: Exception) {
        true
    }

// The values above under the names callers use: getters as calls and the screen size.
@JvmName("getDimenBigOf")
fun getDimenBig() = dimenBig

/**
 * Each function here gets a JVM name with an Of suffix because the property's own getter already
 * compiles to the plain name; dimenBorderWidth's getter is getDimenBorderWidth(). Kotlin callers
 * still write getDimenBorderWidth(), and Java callers use getDimenBorderWidthOf().
 */
@JvmName("getDimenBorderWidthOf")
fun getDimenBorderWidth() = dimenBorderWidth

@JvmName("getDimenCardOf")
fun getDimenCard() = dimenCard

@JvmName("getDimenCellOf")
fun getDimenCell() = dimenCell

@JvmName("getDimenColumnOf")
fun getDimenColumn() = dimenColumn

@JvmName("getDimenCornerOf")
fun getDimenCorner() = dimenCorner

@JvmName("getDimenExtraLargeOf")
fun getDimenExtraLarge() = dimenExtraLarge

@JvmName("getDimenExtraSmallOf")
fun getDimenExtraSmall() = dimenExtraSmall

@JvmName("getDimenFooterOf")
fun getDimenFooter() = dimenFooter

@JvmName("getDimenFrameOf")
fun getDimenFrame() = dimenFrame

@JvmName("getDimenFullOf")
fun getDimenFull() = dimenFull

@JvmName("getDimenGridOf")
fun getDimenGrid() = dimenGrid

@JvmName("getDimenHalfOf")
fun getDimenHalf() = dimenHalf

@JvmName("getDimenHeaderOf")
fun getDimenHeader() = dimenHeader

@JvmName("getDimenIconOf")
fun getDimenIcon() = dimenIcon

@JvmName("getDimenInsetOf")
fun getDimenInset() = dimenInset

@JvmName("getDimenItemOf")
fun getDimenItem() = dimenItem

@JvmName("getDimenLabelOf")
fun getDimenLabel() = dimenLabel

@JvmName("getDimenMiddleOf")
fun getDimenMiddle() = dimenMiddle

@JvmName("getDimenMinOf")
fun getDimenMin() = dimenMin

@JvmName("getDimenPrimaryOf")
fun getDimenPrimary() = dimenPrimary

@JvmName("getDimenQuarterOf")
fun getDimenQuarter() = dimenQuarter

@JvmName("getDimenRightOf")
fun getDimenRight() = dimenRight

@JvmName("getDimenRoundOf")
fun getDimenRound() = dimenRound

@JvmName("getDimenRowOf")
fun getDimenRow() = dimenRow

@JvmName("getDimenSecondaryOf")
fun getDimenSecondary() = dimenSecondary

@JvmName("getDimenSlotOf")
fun getDimenSlot() = dimenSlot

@JvmName("getDimenSmallPadOf")
fun getDimenSmallPad() = dimenSmallPad

@JvmName("getDimenSmallestOf")
fun getDimenSmallest() = dimenSmallest

@JvmName("getDimenSpacingOf")
fun getDimenSpacing() = dimenSpacing

@JvmName("getDimenTertiaryOf")
fun getDimenTertiary() = dimenTertiary

@JvmName("getDimenTextSizeOf")
fun getDimenTextSize() = dimenTextSize

@JvmName("getDimenTopOf")
fun getDimenTop() = dimenTop

/**
 * Reads the stored debugEnabled, so the flag doesn't change for the life of the process.
 */
val isDebugEnabled: Boolean
    get() = debugEnabled

/** The larger mic item sizes (KtvAvatarMicOnView); the same flag KtvMicOnView reads for this choice. */
fun isLargeLayout(): Boolean = isDebugEnabled

/**
 * How far SmallJoinLiveLayout's new-style enter banner slides out: the screen width, so it leaves past
 * the right edge it came in from (the old style leaves by its own width the same way).
 */
fun getDimenLeaveOffset(): Float = widthPixels.toFloat()

/** The display size in pixels, read each time (it follows rotation). */
val widthPixels: Int
    get() = App.b().resources.displayMetrics.widthPixels

val heightPixels: Int
    get() = App.b().resources.displayMetrics.heightPixels

/** A screen narrower than 360 dp (the small-screen layouts, as UIUtils measures it). */
val isSmallScreen: Boolean
    get() = UIUtils.isSmallWidthDensityPixelPhone(App.b())

val screenWidth: Int
    /**
     * Renamed to screenWidthValue so its JVM name stays apart from getScreenWidth(). In Kotlin,
     * screenWidth, screenWidth(), getScreenWidth() and widthPixels all read the same live width.
     */
    @JvmName("screenWidthValue") get() = widthPixels

val screenHeight: Int
    /**
     * Same arrangement for height: the getter becomes screenHeightValue, and each form reads
     * heightPixels afresh.
     */
    @JvmName("screenHeightValue") get() = heightPixels

/**
 * Its JVM name is getScreenWidthOf, so Java sees getScreenWidthOf(), screenWidthValue() and
 * screenWidth() as three methods returning the same width.
 */
@JvmName("getScreenWidthOf")
fun getScreenWidth(): Int = widthPixels

@JvmName("getScreenHeightOf")
fun getScreenHeight(): Int = heightPixels

fun screenWidth(): Int = widthPixels

fun screenHeight(): Int = heightPixels

/**
 * Same rename as the dimension getters, because the property minSdkVersion already compiles a
 * getter named getMinSdkVersion().
 */
@JvmName("getMinSdkVersionOf")
fun getMinSdkVersion() = minSdkVersion

@JvmName("getPackageNameOf")
fun getPackageName() = packageName

@JvmName("getVersionNameOf")
fun getVersionName() = versionName

/**
 * The only public route to the private statusBarHeight.
 */
@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight() = statusBarHeight

/**
 * Returns the single shared placeholder Drawable, the same reference on every call.
 */
@JvmName("getPlaceholderDrawableOf")
fun getPlaceholderDrawable() = placeholderDrawable

// Offsets of the lucky-reel dialog and the gift panel, in px. The files give no values: these dp
// sizes are placeholders (README: values the files don't give).
fun descTopMarginMultiInvisible(): Float = DisplayUtils.dpToPx(App.instance, 8f)

/**
 * Unlike the cached dimensions above, these functions convert again through App.instance on every
 * call.
 */
fun descBottomMarginMultiInvisible(): Float = DisplayUtils.dpToPx(App.instance, 8f)

fun descTopMarginMultiVisible(): Float = DisplayUtils.dpToPx(App.instance, 12f)

fun slotViewOffset(): Float = DisplayUtils.dpToPx(App.instance, 20f)

fun numPopupOffsetX(): Float = DisplayUtils.dpToPx(App.instance, 20f)

fun numPopupOffsetY(): Float = DisplayUtils.dpToPx(App.instance, 40f)

/**
 * Converts 0 dp on each call through the same path as the offsets above.
 */
fun topOffset(): Float = DisplayUtils.dpToPx(App.instance, 0f)
    }
}
