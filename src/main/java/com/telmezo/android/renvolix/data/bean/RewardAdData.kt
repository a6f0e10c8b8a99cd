/*
 * Decodes a reward-ad response in two steps. Gson first fills the raw fields. parseList then turns
 * each reward_ad_list entry into a RewardAd, with its per-id configs, and adds it to list, which
 * getAdByPosition searches.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.GsonUtils
import org.json.JSONObject

data class RewardAdData(
    @SerializedName("preload_ad_list")
    val preloadAdList: List<PreloadRewardAdConfig>? = null,
    @SerializedName("reward_ad_list")
    val originListJson: List<Any>? = null,
    @SerializedName("aid_ads")
    val aidAds: XConfig.LaunchAd? = null,
    @SerializedName("ad_use_up_msg")
    val adUseUpMsg: String? = null
) {

    /**
     * Starts empty and grows only through parseList; each call of parseList appends the entries
     * again.
     */
    val list: MutableList<RewardAd> = mutableListOf()

    /**
     * Returns the first entry whose position equals the argument, or null. A null argument matches
     * an entry with no position.
     */
    fun getAdByPosition(position: String? = "default_ad"): RewardAd? {
        if (list.isEmpty()) {
            return null
        }
        list.forEach {
            if (position == it.position) {
                return it
            }
        }
        return null
    }

    /**
     * Each entry is turned back into JSON and read twice. Gson reads the typed fields, and
     * JSONObject reads the keys named in batch_ad_ids. For example, batch_ad_ids ["a"] with
     * "a":{"unit_id":"u1","type":"t"} gives adConfigMap["a"] = RewardAdConfig("u1","t").
     */
    fun parseList(): RewardAdData {
        if (originListJson != null) {
            originListJson.forEach {
                val gson = GsonUtils.getInstance().gson
                val itJson = gson.toJson(it)
                val baseDanceItem =
                    gson.fromJson<RewardAd>(itJson, object : TypeToken<RewardAd>() {}.type)
                val rootObject = JSONObject(itJson)
                if (baseDanceItem?.batchAdIds != null) {
                    baseDanceItem.batchAdIds.forEach { id ->
                        val item = rootObject.optJSONObject(id)
                        // Ids that have no object under their name are skipped; a missing unit_id
                        // or type becomes an empty string.
                        item?.also { data ->
                            baseDanceItem.adConfigMap[id] = RewardAdConfig(
                                data.optString("unit_id"),
                                data.optString("type")
                            )
                        }
                    }
                }
                baseDanceItem?.also { list.add(it) }
            }
        }
        // Returns this so the call can be chained.
        return this
    }
}
