/*
 * Describes one dialog for a room, with Gson filling each property from the JSON key named in its
 * SerializedName. Besides room id, type and source, it carries a title, a picture, texts, an open
 * URL, close behaviour, left and right buttons, two colour strings, a user, old and new level
 * info, and two String maps. The companion holds the numeric codes for subType and picStyle.
 * hasShow is a mutable flag kept outside the constructor.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON keep these defaults, such as contentMode 0, isClickBgClose 1 and the two
 * colour strings. hasShow is declared in the body, so equals, hashCode and copy ignore it, and a
 * copy starts with hasShow false.
 */
data class LiveWsCommonDialogBean(@SerializedName("room_id")
                                  val roomId: String? = null,
                                  @SerializedName("type")
                                  val type: Int? = null,
                                  @SerializedName("source")
                                  val source: String? = null,
                                  @SerializedName("extra")
                                  val extras: HashMap<String, String>? = null,
                                  @SerializedName("title")
                                  val title: String? = null,
                                  @SerializedName("pic")
                                  val pic: ImageInfo? = null,
                                  @SerializedName("pic_desc")
                                  val picDesc: String? = null,
                                  @SerializedName("open_text")
                                  val openText: String? = null,
                                  @SerializedName("open_url")
                                  val openUrl: String? = null,
                                  @SerializedName("display_close")
                                  val displayClose: Boolean? = null,
                                  @SerializedName("close_mode")
                                  val closeMode: Int? = null,
                                  @SerializedName("content")
                                  val content: String? = null,
                                  @SerializedName("content_mode")
                                  val contentMode: Int? = 0,
                                  @SerializedName("pic_style")
                                  val picStyle: Int? = 0,
                                  @SerializedName("right")
                                  val right: CommonDialogButton? = null,
                                  @SerializedName("left")
                                  val left: CommonDialogButton? = null,
                                  @SerializedName("is_click_bg_close")
                                  val isClickBgClose: Int? = 1,
                                  @SerializedName("em_color")
                                  val emColor: String? = "#FFE244",
                                  @SerializedName("normal_color")
                                  val normalColor: String? = "#FFFFFF",
                                  @SerializedName("user")
                                  val user: User? = null,
                                  @SerializedName("log_extra")
                                  val logExtras: HashMap<String, String>? = null,
                                  @SerializedName("sub_type")
                                  val subType: Int? = null,
                                  @SerializedName("pop_id")
                                  val popId: String? = null,
                                  @SerializedName("tag")
                                  val tag: String? = null,
                                  @SerializedName("old_level_info")
                                  val oldLevelInfo: LoungeBateLevelInfo? = null,
                                  @SerializedName("new_level_info")
                                  val newLevelInfo: LoungeBateLevelInfo? = null) {

        /**
         * 是否展示过
         */
        var hasShow: Boolean = false

        // subType is meant to hold one of the LOUNGE_LEVEL_SUB_TYPE values, 0 to 3, and picStyle
        // one of the picture-style values, 1 to 6. The picStyle default of 0 matches none of them.
        companion object {
                /**
                 * Sits outside both groups below, and its value 7 is higher than every
                 * picture-style code.
                 */
                const val LOUNGE_BATE_TYPE_7: Int = 7

                /**
                 * sub_type
                 * */
                const val LOUNGE_LEVEL_SUB_TYPE_UPGRADE = 0 // 升级
                const val LOUNGE_LEVEL_SUB_TYPE_RELEGATION = 1 // 降级
                const val LOUNGE_LEVEL_SUB_TYPE_DOWNGRADE = 2 // 跌落至
                const val LOUNGE_LEVEL_SUB_TYPE_RELEGATION_TIP = 3 // 今日还剩X次机会

                /**
                 * 图片样式
                 * */
                const val TITLE_PIC_TYPE = 1  //带底部通用的普通图片样式
                const val TITLE_PIC_TYPE_2 = 2  //不带底部通用的普通图片样式
                const val TITLE_PIC_TYPE_3 = 3  //四角闪光的样式
                const val TITLE_PIC_TYPE_4 = 4  //打开url背景全屏，无文字内容
                const val TITLE_PIC_TYPE_5 = 5  //打开url背景缘顶，无文字内容
                const val LOUNGE_LEVEL_TYPE_6 = 6  //歌厅默认弹窗的显示
        }
}
