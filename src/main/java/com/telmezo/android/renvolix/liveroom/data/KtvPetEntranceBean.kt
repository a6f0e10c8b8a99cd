/*
 * Gathers what the pet entrance needs from one JSON payload: event start, end and current
 * timestamps, whether the entrance displays, adoption state, owned pets, a lounge pet and level, a
 * slot count, a per-slot coin list and a Wallet.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Wallet

/**
 * highRankPet and lowRankPet are typed List<Any?>, so Gson fills them with its generic maps, lists
 * and numbers, not KtvPet objects.
 */
class KtvPetEntranceBean(
    @SerializedName("current_timestamp")
    val currentTimestamp: Long? = null,
    @SerializedName("event_end_timestamp")
    val eventEndTimestamp: Long? = null,
    @SerializedName("event_start_timestamp")
    val eventStartTimestamp: Long? = null,
    @SerializedName("display_entrance")
    val displayEntrance: Boolean? = null,
    @SerializedName("has_adopted")
    val hasAdopted: Boolean? = null,
    @SerializedName("high_rank_pet")
    val highRankPet: List<Any?>? = null,
    @SerializedName("low_rank_pet")
    val lowRankPet: List<Any?>? = null,
    @SerializedName("pets")
    val pets: List<KtvPet?>? = null,
    @SerializedName("pet_slot_coin_list")
    val petSlotCoinList: List<Int?>? = null,
    @SerializedName("lounge_level")
    val loungeLevel: Int? = null,
    @SerializedName("lounge_pet")
    val loungePet: KtvPet? = null,
    @SerializedName("pet_slot_num")
    val petSlotNum: Int? = null,
    @SerializedName("wallet")
    val wallet: Wallet? = null,
    @SerializedName("event_id")
    val eventId: Long? = null
)
