package com.telmezo.android.renvolix.common.share.data

import android.app.Activity
import android.graphics.Bitmap
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.data.bean.MV
import org.json.JSONObject

data class ShareData constructor(
    val activity: Activity,
    var platform: Int = 0,
    var sourceType: Int = 0,
    var sourceId: String = "",
    var linkUrl: String? = null,
    var imageUrl: String? = null,
    var title: String? = null,
    var content: String? = null,
    var rewardCount: Int? = null,
    var extraJsonStr: String? = null,
    var sourceDay: String? = null,
    var sourceRank: Long? = null,
    var songDetailTab: String? = null,
    var listener: ShareListener? = null,
    var event: String? = null,
    val ownerUid: String? = null,
    val bgUrl: String? = null,
    var sourceValue: String? = null,
    var requestApi: Boolean = false,
    val fbContent: String? = null,
    val twContent: String? = null,
    val lineContent: String? = null,
    val copyContent: String? = null,
    val sysContent: String? = null,
    val mailContent: String? = null,
    var mv: MV? = null,
    var extraMap: HashMap<String, String>? = null,
    val isHighlight: Boolean = false,
    var avatarOutsideUrl: String? = null,
    var sharePhotoBitmap: Bitmap? = null,
    var avatarShareType: Int? = null,
    var isHost: Int? = null,
    var isInside: Int? = null,
    var tUserId: String? = null,
    var shareAvatarUid: String? = null
) {

    /**
     * The same data under the other names that callers agree on: shareType for the source type
     * (sourceType wins when both are given), itemId for the source id, rewardCoinCount, url,
     * shareImage, smsContent, shareFrom (the event) and callback (the listener).
     */
    constructor(
        context: Activity,
        platform: Int = 0,
        sourceType: Int? = null,
        sourceId: String? = null,
        linkUrl: String? = null,
        imageUrl: String? = null,
        title: String? = null,
        content: String? = null,
        rewardCount: Int? = null,
        extraJsonStr: String? = null,
        sourceDay: String? = null,
        sourceRank: Long? = null,
        songDetailTab: String? = null,
        listener: ShareListener? = null,
        event: String? = null,
        ownerUid: String? = null,
        bgUrl: String? = null,
        sourceValue: String? = null,
        requestApi: Boolean = false,
        fbContent: String? = null,
        twContent: String? = null,
        lineContent: String? = null,
        copyContent: String? = null,
        sysContent: String? = null,
        mailContent: String? = null,
        mv: MV? = null,
        extraMap: HashMap<String, String>? = null,
        isHighlight: Boolean = false,
        shareType: Int? = null,
        itemId: String? = null,
        rewardCoinCount: Int? = null,
        url: String? = null,
        shareImage: String? = null,
        smsContent: String? = null,
        shareFrom: String? = null,
        callback: ShareListener? = null
    ) : this(
        context, platform, sourceType ?: shareType ?: 0, sourceId ?: itemId ?: "", linkUrl ?: url,
        imageUrl ?: shareImage, title, content, rewardCount ?: rewardCoinCount, extraJsonStr, sourceDay,
        sourceRank, songDetailTab, listener ?: callback, event ?: shareFrom, ownerUid, bgUrl, sourceValue,
        requestApi, fbContent, twContent, lineContent, copyContent, sysContent ?: smsContent, mailContent,
        mv, extraMap, isHighlight
    )

    /**
     * The avatar photo share under the names its dialog uses: ownerActivity, action (the source
     * type), avatarLocalBmp (the photo to upload), uid (the avatar's owner) and resourceId (the
     * source id); isPrivate and avatarFrom are kept as given.
     */
    constructor(
        ownerActivity: Activity,
        action: Int,
        isPrivate: Boolean = false,
        avatarLocalBmp: Bitmap? = null,
        avatarShareType: Int? = null,
        isHost: Int? = null,
        avatarFrom: Int? = null,
        uid: String? = null,
        resourceId: String? = null
    ) : this(
        ownerActivity, sourceType = action, sourceId = resourceId ?: "", sharePhotoBitmap = avatarLocalBmp,
        avatarShareType = avatarShareType, isHost = isHost, shareAvatarUid = uid
    ) {
        this.isPrivate = isPrivate
        this.avatarFrom = avatarFrom
    }

    /** A private (not public) share. */
    var isPrivate: Boolean = false

    /** Where an avatar share comes from. */
    var avatarFrom: Int? = null

    /** The source type and id under the names the share panel reads them. */
    val objectType: Int get() = sourceType
    val objectId: String get() = sourceId

    /** The object's type id where the panel needs one (for a lounge, the member role). */
    var typeId: String? = null

    /**
     * Takes source id and source type from the given JSON; requestApi is set only when
     * a source type is present. Malformed JSON is logged and ignored.
     */
    fun applyExtraJson(extraString: String?) {
        // A null string changes nothing, so requestApi and the source fields keep their earlier
        // values.
        if (extraString == null) {
            return
        }
        try {
            val jsonObj = JSONObject(extraString)
            if (jsonObj.has("source_id")) {
                sourceId = jsonObj.getString("source_id")
            }
            if (jsonObj.has("source_type")) {
                // If source_type is not an int this throws, possibly after sourceId was already
                // replaced; requestApi and extraJsonStr then keep their old values.
                sourceType = jsonObj.getInt("source_type")
                requestApi = true
            } else {
                // Reset on every parsed string without source_type, so an earlier true does not
                // carry over.
                requestApi = false
            }
            // Reached only after every read succeeds, so a string that fails to parse is never
            // stored here.
            extraJsonStr = extraString
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
