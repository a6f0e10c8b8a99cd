package com.telmezo.android.renvolix.app

/**
 * The sizes that AppResourceCache keeps, under the names and getter forms that some callers use.
 */
object AppDrawables {

    @get:JvmName("dimenCellValue")
    val dimenCell
        get() = AppResourceCache.dimenCell

    val targetSdkVersion
        get() = AppResourceCache.targetSdkVersion

    fun getDimenTop() = AppResourceCache.dimenTop

    fun getDimenCell() = AppResourceCache.dimenCell

    fun getDimenColumn() = AppResourceCache.dimenColumn

    fun getDimenGrid() = AppResourceCache.dimenGrid

    fun getDimenHalf() = AppResourceCache.dimenHalf

    fun getMaxLines() = AppResourceCache.maxLines
}
