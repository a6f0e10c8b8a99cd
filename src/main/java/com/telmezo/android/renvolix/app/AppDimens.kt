package com.telmezo.android.renvolix.app

/** AppResourceCache's dimensions (px) as top-level values, for the files that import them so. */
val dimenCell: Float
    get() = AppResourceCache.dimenCell

val dimenGrid: Float
    get() = AppResourceCache.dimenGrid

val dimenCard: Float
    get() = AppResourceCache.dimenCard

val dimenSheet: Float
    get() = AppResourceCache.dimenSheet

val dimenAccent: Float
    get() = AppResourceCache.dimenAccent

val dimenRound: Float
    get() = AppResourceCache.dimenRound

val dimenCorner: Float
    get() = AppResourceCache.dimenCorner

val dimenInset: Float
    get() = AppResourceCache.dimenInset

val dimenOffset: Float
    get() = AppResourceCache.dimenOffset

val dimenSpacing: Float
    get() = AppResourceCache.dimenSpacing

val dimenMax: Float
    get() = AppResourceCache.dimenMax

val dimenMinHeight: Float
    get() = AppResourceCache.dimenMinHeight

val dimenLabel: Float
    get() = AppResourceCache.dimenLabel

/** The display width in px at first read (AppResourceCache.maxLines). */
val maxLines: Int
    get() = AppResourceCache.maxLines

/** maxLines under the dimension name (a width in px). */
val dimenMaxLines: Int
    get() = AppResourceCache.maxLines

/** The upload window's frame height without the HQ rewards: 45dp (the cache's first spare size; a placeholder). */
val dimenExtraSpare: Float by lazy {
    com.telmezo.android.renvolix.utils.DisplayUtils.dpToPxWithContext(App.b(), 45.0f)
}

val screenWidth: Int
    @JvmName("screenWidthValue") get() = AppResourceCache.widthPixels

fun getScreenWidth(): Int = AppResourceCache.widthPixels

/** The tab indicator's offset, line height and corner radius, as the other tab rows take them (5, 2, 1 dp). */
val indicatorXOffset: Float
    get() = AppResourceCache.dimenSmallest

val indicatorLineHeight: Float
    get() = AppResourceCache.dimenTop

val indicatorRoundRadius: Float
    get() = AppResourceCache.dimenRound

/** A share tab title's padding, as the song detail tabs have it (13, 8, 8 dp; placeholders). */
fun tabTitlePaddingTop(): Float = AppResourceCache.dimenLine

fun tabTitlePaddingRight(): Float = AppResourceCache.dimenColumn

fun tabTitlePaddingBottom(): Float = AppResourceCache.dimenColumn
