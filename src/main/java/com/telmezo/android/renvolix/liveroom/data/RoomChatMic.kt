/*
 * Describes one mic seat of a live room, built by Gson from the `@SerializedName` fields, plus
 * client-side state (relation, bigImage, singState, micDynamicStyleState, presenter and owner
 * flags) declared in the class body without `@SerializedName`. When a fresh seat object arrives,
 * `hasChange` compares the server fields and user identity, `setLocalData` copies the non-null
 * local values onto the new object, and `stateChange` checks the values that affect display. The
 * Parcelable code writes the constructor fields and then three body fields, and the parcel
 * constructor reads them back in that same order.
 */
package com.telmezo.android.renvolix.liveroom.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.ActivityUtils

data class RoomChatMic(
        @SerializedName("user")
        val user: User? = null,
        @SerializedName("mic_id")
        val micId: Long? = null,
        @SerializedName("mic_status")
        var micStatus: Int = 0,
        // 4 音频正常  3音频被禁
        @SerializedName("mic_stream_status")
        val micStreamStatus: Int = 0,
        @SerializedName("rd_type")
        var rdType: Int = 0,//0 普通的 1 房主
        @SerializedName("on_time")
        val onTime: Long = 0,
        @SerializedName("get_mic_room_id")
        var micRoomId: String? = null,
        @SerializedName("index")
        val index: Int = 0) : Parcelable {
    //用于表示上麦位的图片
    var bigImage: RoomChatMicImage? = null
    var relation: Int? = null

    //用户演唱状态
    var singState: Int? = null

    //是否是主播
    var isPresenter: Boolean = false

    //主播或者房主设置的麦位是否禁麦
    var designChange: Boolean = false

    //房主的麦是否是已经取消静麦的，true 说明已经取消静麦
    var ownerOnMic = true

    //主播的麦是否是已经取消静麦的，true 说明已经取消静麦
    var presenterOnMic = true

    //麦位上表情动态状态
    var micDynamicStyleState: Int? = null
    /**
     * This returns true only when micDynamicStyleState is exactly 1, so null or any other value
     * counts as not playing.
     */
    fun micDynamicPlaying(): Boolean {
        return micDynamicStyleState == 1
    }

    /**
     * 判断该麦位的用户及麦位信息是否有变化
     */
    fun hasChange(nUser: RoomChatMic?): Boolean {
        // This returns true when nUser is null or when any listed server field, the uid or the
        // avatarJson differs. If both users are null their uids compare equal. relation, bigImage,
        // singState and the boolean flags are ignored here.
        return !(user?.uid == nUser?.user?.uid && nUser != null && micStreamStatus == nUser.micStreamStatus
                && micStatus == nUser.micStatus && micId == nUser.micId && index == nUser.index
                && micRoomId == nUser.micRoomId && onTime == nUser.onTime && rdType == nUser.rdType && user?.avatarJson == nUser.user?.avatarJson)
    }

    /**
     * 将本地数据设置给新数据
     * 包括用户用于显示的亲密度信息
     * 暂时为关系数据
     * 大图表情动态效果
     */
    fun setLocalData(nUser: RoomChatMic?) {
        // Only non-null local values are copied, so a null here never clears a value the new
        // object already has, and a null nUser makes the whole call do nothing.
        if (relation != null && nUser != null) {
            nUser.relation = relation
        }
        if (bigImage != null && nUser != null) {
            nUser.bigImage = bigImage
        }
        if (singState != null && nUser != null) {
            nUser.singState = singState
        }
        if (micDynamicStyleState != null && nUser != null) {
            nUser.micDynamicStyleState = micDynamicStyleState
        }
    }

    /**
     * 判断该麦位的状态是否改变
     */
    fun stateChange(nUser: RoomChatMic?): Boolean {
        // Unlike `hasChange`, this ignores user, index, rdType, onTime and micRoomId but includes
        // relation and bigImage. bigImage is compared with the data-class equality of
        // RoomChatMicImage.
        return nUser == null || micStreamStatus != nUser.micStreamStatus || micStatus != nUser.micStatus
                || micId != nUser.micId || relation != nUser.relation || bigImage != nUser.bigImage
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        // `writeValue` is used instead of `writeLong` so a null micId can be stored, and the
        // constructor's `readValue` with an `as? Long` cast gives the null back.
        parcel.writeValue(micId)
        parcel.writeInt(micStatus)
        parcel.writeInt(micStreamStatus)
        parcel.writeInt(rdType)
        parcel.writeLong(onTime)
        parcel.writeString(micRoomId)
        parcel.writeInt(index)
        // These three are written after index and must stay in this order to match the reads at
        // the end of the parcel constructor.
        parcel.writeValue(relation)
        parcel.writeValue(singState)
        parcel.writeValue(micDynamicStyleState)
        ActivityUtils.writeExtras(this, parcel)
    }

    companion object CREATOR : Parcelable.Creator<RoomChatMic> {
        override fun createFromParcel(parcel: Parcel): RoomChatMic {
            return RoomChatMic(parcel)
        }

        override fun newArray(size: Int): Array<RoomChatMic?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields not read here keep their declared defaults in the rebuilt object, so isPresenter is
     * false, designChange is false, ownerOnMic and presenterOnMic are true, and bigImage is null.
     */
    constructor(parcel: Parcel) : this(
            user = parcel.readParcelable(User::class.java.classLoader),
            micId = parcel.readValue(Long::class.java.classLoader) as? Long,
            micStatus = parcel.readInt(),
            micStreamStatus = parcel.readInt(),
            rdType = parcel.readInt(),
            onTime = parcel.readLong(),
            micRoomId = parcel.readString(),
            index = parcel.readInt()) {
        // These three are read after the primary constructor, in the same order they follow index
        // when written.
        relation = parcel.readValue(Int::class.java.classLoader) as? Int
        singState = parcel.readValue(Int::class.java.classLoader) as? Int
        micDynamicStyleState = parcel.readValue(Int::class.java.classLoader) as? Int
    }
}
