/*
 * Turns one recommendation-feed JSON object into a RecommendItem, choosing the payload class from
 * its "type" string. The nested "data" object is turned back into JSON text and parsed again with
 * the shared Gson from GsonUtils, while id, id_str, Ctime and badges are read straight from the
 * outer object. Types with no branch keep the raw JSON text as their payload. A flag set inside
 * the branches decides whether the item reports its original type or one chosen by the branch.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class RecommendItemDeserializer: JsonDeserializer<RecommendItem> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RecommendItem {
        val gson = GsonUtils.getInstance()
        // Safe calls turn a missing object or key into null; a null type matches no branch, so the
        // payload stays the raw data text.
        val type = json?.asJsonObject?.get("type")?.asString
        val id = json?.asJsonObject?.get("id")?.asInt
        val idStr = json?.asJsonObject?.get("id_str")?.asString
        // If "data" is absent this is null, and Gson's fromJson returns null for a null string, so
        // the parsed payload is null too.
        val mJsonStr = json?.asJsonObject?.get("data")?.toString()
        val createTime = json?.asJsonObject?.get("Ctime")?.asLong
        // The raw JSON text is the default payload for any type that no branch below matches.
        var data: Any? = mJsonStr
        var dtype = type
        // Stays true unless a branch needs its own dtype kept when the type is settled after the
        // when block.
        var deserialized = true
        when (type) {
            "song" -> data = gson.fromJson<Song>(mJsonStr, object : TypeToken<Song>() {}.type)
            "live" -> data = gson.fromJson<LiveInfo>(mJsonStr, object : TypeToken<LiveInfo>() {}.type)
            "wish" -> data = gson.fromJson<Wish>(mJsonStr, object : TypeToken<Wish>() {}.type)
            "room" -> data = gson.fromJson<RecommendRoomGroupData>(mJsonStr, object : TypeToken<RecommendRoomGroupData>() {}.type)
            "banner_group" -> data = gson.fromJson<RecommendBannerData>(mJsonStr, object : TypeToken<RecommendBannerData>() {}.type)
            "hot_recommend_user" -> data = gson.fromJson<RecommendUserResp>(mJsonStr, object : TypeToken<RecommendUserResp>() {}.type)
            "ad" -> data = gson.fromJson<AdBean>(mJsonStr, object : TypeToken<AdBean>() {}.type)
            "hashtag" -> data = gson.fromJson<List<MvHashTag>>(mJsonStr, object : TypeToken<List<MvHashTag>>() {}.type)
            "lounge" -> data = gson.fromJson<RoomInfo>(mJsonStr, object :TypeToken<RoomInfo>(){}.type)
            "mv_forward" -> {
                data = gson.fromJson<MV>(mJsonStr, object : TypeToken<MV>() {}.type)
                // The forwarded MV takes its ctime from the outer Ctime, with 0 when that key is
                // absent.
                if (data != null) {
                    data.ctime = createTime ?: 0
                } else {
                    deserialized = false
                }
            }
            "family" -> data = gson.fromJson<FeedFamilyData>(mJsonStr, object :TypeToken<FeedFamilyData>(){}.type)
            "top_families" -> data = gson.fromJson<List<FeedFamilyGroupData>>(mJsonStr, object :TypeToken<List<FeedFamilyGroupData>>(){}.type)
            "config" -> data = gson.fromJson<MvClassificationData>(mJsonStr, object :TypeToken<MvClassificationData>(){}.type)
            "user_rec" -> data = gson.fromJson<ImmersiveUserRec>(mJsonStr, object : TypeToken<ImmersiveUserRec>() {}.type)
            "semi_mv", "music_video" ->{
                data = gson.fromJson<MV>(mJsonStr, object : TypeToken<MV>() {}.type)
            }
            "user_rec_multi" ->{
                // Multi and single recommendations share one class; only the reported type tells
                // them apart.
                data = gson.fromJson(mJsonStr, UserRecMultiItem::class.java)
            }
            "user_rec_single" -> {
                data = gson.fromJson(mJsonStr, UserRecMultiItem::class.java)
            }
            "top_relation"-> {
                data = gson.fromJson(mJsonStr,MomentUserInteraction::class.java)
            }
            "poke_recommend"-> {
                data = gson.fromJson(mJsonStr,PokeRecommend::class.java)
            }
            "game_room" -> data = gson.fromJson(mJsonStr,SudGameRoomItem::class.java)
            "game_cards" -> data = gson.fromJson(mJsonStr,GameRecCardsItem::class.java)
            "pk_banner" -> data = gson.fromJson<PkBannerData>(mJsonStr, object : TypeToken<PkBannerData>() {}.type)
            "top_banner_group" -> data = gson.fromJson<RecommendBannerData>(mJsonStr, object : TypeToken<RecommendBannerData>() {}.type)
            "wish_reply"->{
                // wish replies are shown as music videos, so the type is not reset below
                data = gson.fromJson<MV>(mJsonStr, object : TypeToken<MV>() {}.type)
                dtype = "music_video"
                deserialized = false
            }
            "bind_mobile" -> data = FeedPlaceholder(type)
            "user_hit_call" -> data = FeedPlaceholder(type)
            "star_recomend_banner" -> data = gson.fromJson<RecommendStarBannerData>(mJsonStr,object : TypeToken<RecommendStarBannerData>() {}.type)
            "match_follows" -> data = gson.fromJson<List<FeedMatchFollow>>(mJsonStr, object : TypeToken<List<FeedMatchFollow>>() {}.type)
            "follow_rec" -> data = gson.fromJson<FocusUserGroupData>(mJsonStr, object : TypeToken<FocusUserGroupData>() {}.type)
        }
        // Example: "song" leaves the flag true and reports "song", while "wish_reply" clears it
        // and keeps "music_video".
        if(!type.isNullOrEmpty() && deserialized){
            dtype = type
        }
        // A missing badges key gives a null element, for which Gson's fromJson returns null, so
        // badges is null.
        var badges: List<RecommendBadge>? = gson.fromJson<List<RecommendBadge>>(json?.asJsonObject?.get("badges")?.asJsonArray,object :TypeToken<List<RecommendBadge>>(){}.type)
        // Both the numeric id and id_str are passed on as read, and either may be null.
        return RecommendItem(data, idStr, id, dtype, badges,createTime)
    }
}
