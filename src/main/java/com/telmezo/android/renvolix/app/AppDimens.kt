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
