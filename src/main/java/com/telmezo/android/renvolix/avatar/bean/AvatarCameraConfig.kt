/*
 * Camera settings read by Gson; the no-arg constructor sets the defaults below, so they stay for
 * any key the JSON omits.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarCameraConfig {
    @SerializedName("bone_camera")
    var boneCamera: Boolean = false
    @SerializedName("follow_bone")
    var followBone: Boolean = false
    @SerializedName("horizontal_offset")
    var horizontalOffset: Float = 0F
    @SerializedName("id_name")
    var idName: String = "001"
    @SerializedName("distance")
    var distance: Float = 6.0f
    @SerializedName("near")
    var near: Float = 0.01f
    /**
     * far and view_distance are Int, so their JSON values must be whole numbers for Gson to parse
     * them.
     */
    @SerializedName("far")
    var far: Int = 300
    @SerializedName("vertical_offset")
    var verticalOffset: Float = 0.8f
    @SerializedName("vertical_angle")
    var verticalAngle: Float = 5.0f
    @SerializedName("view_distance")
    var viewDistance: Int = 30
    @SerializedName("bone_name")
    var boneName: String = ""
}
