/*
 * Defines a fixed set of MvAnimationTemplate values as lazily built top-level properties, plus
 * plain functions that return them. Each property builds its object on first read and returns that
 * same instance afterwards, so templates can be compared by identity as well as by value. Only
 * template0 has textId -1 and no image, while the rest pair a string resource with a drawable.
 * Only template65 and template66 use level 1.
 */
package com.telmezo.android.renvolix.section.singnew.bean

import com.telmezo.android.renvolix.R

val template0: MvAnimationTemplate by lazy {
    MvAnimationTemplate(id = 0, tid = 0, level = 0, textId = -1)
}
val template16: MvAnimationTemplate by lazy {
    // tid is not unique here: this template and template112 both use 8, so only id tells them
    // apart.
    MvAnimationTemplate(id = 16, tid = 8, level = 0, textId = R.string.mv_template_name_16, imgLocalRes = R.drawable.template_16_cb)
}
val template32: MvAnimationTemplate by lazy {
    MvAnimationTemplate(id = 32, tid = 1, level = 0, textId = R.string.mv_template_name_32, imgLocalRes = R.drawable.template_32_mh)
}
val template48: MvAnimationTemplate by lazy {
    MvAnimationTemplate(id = 48, tid = 2, level = 0, textId = R.string.mv_template_name_48, imgLocalRes = R.drawable.vip_temp_48)
}
val template64: MvAnimationTemplate by lazy {
    MvAnimationTemplate(id = 64, tid = 3, level = 0, textId = R.string.mv_template_name_64, imgLocalRes = R.drawable.vip_temp_64)
}
val template65: MvAnimationTemplate by lazy {
    MvAnimationTemplate(id = 65, tid = 4, level = 1, textId = R.string.mv_template_name_65, imgLocalRes = R.drawable.vip_temp_65)
}
val template66: MvAnimationTemplate by lazy {
    MvAnimationTemplate(id = 66, tid = 5, level = 1, textId = R.string.mv_template_name_66, imgLocalRes = R.drawable.vip_temp_66)
}
val template80: MvAnimationTemplate by lazy {
    MvAnimationTemplate(id = 80, tid = 6, level = 0, textId = R.string.mv_template_name_80, imgLocalRes = R.drawable.template_80_fb)
}
val template96: MvAnimationTemplate by lazy {
    MvAnimationTemplate(id = 96, tid = 7, level = 0, textId = R.string.mv_template_name_96, imgLocalRes = R.drawable.template_96_js)
}
val template112: MvAnimationTemplate by lazy {
    MvAnimationTemplate(id = 112, tid = 8, level = 0, textId = R.string.mv_template_name_112, imgLocalRes = R.drawable.template_112_ld)
}

// The templates above in the accessor form that the preview screens call.
@JvmName("getTemplate0Fn") fun getTemplate0(): MvAnimationTemplate = template0
@JvmName("getTemplate16Fn") fun getTemplate16(): MvAnimationTemplate = template16
@JvmName("getTemplate32Fn") fun getTemplate32(): MvAnimationTemplate = template32
@JvmName("getTemplate48Fn") fun getTemplate48(): MvAnimationTemplate = template48
@JvmName("getTemplate64Fn") fun getTemplate64(): MvAnimationTemplate = template64
@JvmName("getTemplate65Fn") fun getTemplate65(): MvAnimationTemplate = template65
@JvmName("getTemplate66Fn") fun getTemplate66(): MvAnimationTemplate = template66
@JvmName("getTemplate80Fn") fun getTemplate80(): MvAnimationTemplate = template80
@JvmName("getTemplate96Fn") fun getTemplate96(): MvAnimationTemplate = template96
