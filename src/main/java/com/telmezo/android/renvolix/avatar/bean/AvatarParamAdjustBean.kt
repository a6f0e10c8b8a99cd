/*
 * Slider setting for one adjustable avatar parameter, mapping slider progress to a real value
 * through uiRatio.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarParamAdjustBean {
    @SerializedName(value = "name")
    var name: String? = null

    @SerializedName(value = "priv_key")
    var privKey: String? = null

    @SerializedName(value = "sex_type")
    var sexType: Int? = null

    @SerializedName(value = "value")
    var value: Int = 50

    @SerializedName(value = "min")
    var min: Float = -1F

    @SerializedName(value = "max")
    var max: Float = -1F

    @SerializedName(value = "ui_ratio")
    var uiRatio: Float = 1F    //ui ratio 正负遮罩比例

    /**
     * JvmName keeps this getter from clashing with getCalRatio() on the JVM.
     */
    val calRatio: Int @JvmName("calRatioValue") get() = getCalRatio()

    /**
     * Truncates 50 * uiRatio to an Int, e.g. 1.5 gives 75.
     */
    fun getCalRatio(): Int{
        return (50 * uiRatio).toInt()
    }

    /**
     * Divides progress by the ratio, then subtracts max: progress 75, ratio 50 and max 1 give 0.5.
     */
    fun getRealValue(calProgress: Int): Float{
        return calProgress.toFloat() / getCalRatio() - max
    }
}
