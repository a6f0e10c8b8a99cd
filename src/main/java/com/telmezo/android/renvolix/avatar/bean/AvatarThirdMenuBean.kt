/*
 * Gson model for one entry in the third-level avatar menu, which the shop and editor change as the
 * user works with it. JSON-backed fields cover ownership, price, expiry, colours, adjustments,
 * images and chip progress. Fields without @SerializedName hold local selection and download
 * state, but Gson still matches them by their Kotlin field name.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarThirdMenuBean {
    @SerializedName("priv_key")
    var privKey:String? = null
    @SerializedName("priv_id")
    var privId:String? = null
    @SerializedName("type")
    var type = 0

    @SerializedName("is_allow_takeoff")
    var isAllowTakeOff :Boolean = true

    @SerializedName("is_has")
    var isHas = false
    @SerializedName("price")
    var price = 0
    @SerializedName("expire_time")
    var expireTime:Long =0
    @SerializedName("adjust_list")
    var adjustList:MutableList<AvatarParamAdjustBean>?=null
    @SerializedName("left_icon")
    var leftIcon: ImageInfo?=null
    @SerializedName("color_list")
    var colorList: MutableList<AvatarColorBean>? =null

    //已经交互的操作过的模型
    var isSelected = false

    /**
     * Alias for isSelected. The JVM setter is renamed because the default name setSelected would
     * clash with the setter generated for isSelected.
     */
    @set:JvmName("setSelectedValue")
    var selected: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }
    var key:String? =null
    var typeOfOwnership: Int? = null

    /**
     * Download bookkeeping that the UI sets and reads. isDownloading, downloadPos and
     * downloadProgress track a download in progress, and alreadyDownload must be set by the caller
     * once a download succeeds.
     */
    var isDownloading = false
    var downloadPos = 0
    var downloadProgress = 0
    //下载成功需要手动判断
    var alreadyDownload = false
    var onlyRefresProgress = false
    var newTagIsReport = false


    @SerializedName("grade")
    var grade =0
    @SerializedName("clothing_type")
    var clothingType = 0
    @SerializedName("image")
    var image: ImageInfo?=null
    @SerializedName("grade_icon")
    var gradeIcon: ImageInfo?=null
    @SerializedName("sex_type")
    var sexType:Int? = null
    @SerializedName("tag_icon")
    var tagIcon: ImageInfo?=null
    @SerializedName("newly_red_point")
    var newlyRedPoint:Boolean = false
    @SerializedName("chip_current")
    var chipCurrent:Int = 0
    @SerializedName("chip_total")
    var chipTotal:Int = 0
    var countDownTime:Long = -1L
    @SerializedName("exclude_priv_key")
    var excludePrivKey:List<String>? = null
    @SerializedName("is_download")
    var needDownload = false
    @SerializedName("is_new")
    var isNew:Boolean = false


    //是否展示新tag
    fun showNewTag():Boolean{
        // Whether to show the new tag depends only on tagIcon, not on isNew or newlyRedPoint.
        return this.tagIcon !=null
    }


}
