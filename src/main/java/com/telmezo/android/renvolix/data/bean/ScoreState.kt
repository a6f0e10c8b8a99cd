/*
 * Carries the result shown after a singing attempt, as parsed by Gson, and lets it travel through
 * Android Parcels. It includes rank, average and top score, head count, AI remark, pass and
 * challenge outcome, coin values and next level. writeToParcel and the Parcel constructor must
 * keep the same field order and encoding, because Parcel data carries no field names. Each
 * nullable non-string field is written as a 0/1 presence flag, followed by its value only when
 * present. Strings are written directly because Parcel can carry null strings.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 演唱分数展示
 */
data class ScoreState(
    @SerializedName("rank")
    var rank: Int? = null,
    @SerializedName("avg_score")
    var average: Double? = null,
    @SerializedName("total_people")
    var total: Int? = null,
    @SerializedName("top_score")
    var top: Double? = null,
    @SerializedName("ai_remark")
    var aiRemark: String? = null,
    @SerializedName("pass")
    var pass: Boolean? = null,
    @SerializedName("first_challenge_success")
    var firstChallengeSuccess: Boolean? = null,
    @SerializedName("resurrection_coin")
    var resurrectionCoin: String? = null,
    @SerializedName("skip_coin")
    var skipCoin: String? = null,
    @SerializedName("remain_ad_resurrection_times")
    var remainAdResurrectionTimes: Int? = null,
    @SerializedName("next_level")
    var nextLevel: ChallengeNextLevel? = null,
    @SerializedName("challenge_state")
    var challengeState: Int? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them, and each flag is read before its value.
     * For example, ints 1,5 give rank 5, while a lone 0 gives null and the next read moves on to
     * average.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) ChallengeNextLevel.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.rank!!)
        }
        if (this.average == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.average!!)
        }
        if (this.total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.total!!)
        }
        if (this.top == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.top!!)
        }
        parcel.writeString(this.aiRemark)
        if (this.pass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as an int after the presence flag. pass=false writes 1 then 0,
            // and the reader turns that 0 back into false, which stays distinct from null (a
            // single 0).
            parcel.writeInt(if (this.pass!!) 1 else 0)
        }
        if (this.firstChallengeSuccess == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.firstChallengeSuccess!!) 1 else 0)
        }
        parcel.writeString(this.resurrectionCoin)
        parcel.writeString(this.skipCoin)
        if (this.remainAdResurrectionTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.remainAdResurrectionTimes!!)
        }
        if (this.nextLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields inline here, so ChallengeNextLevel.CREATOR
            // must read them back at the same position in the constructor.
            this.nextLevel!!.writeToParcel(parcel, flags)
        }
        if (this.challengeState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.challengeState!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it as the static Parcelable.Creator field when
     * unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<ScoreState> {
        override fun createFromParcel(parcel: Parcel): ScoreState {
            return ScoreState(parcel)
        }

        override fun newArray(size: Int): Array<ScoreState?> {
            return arrayOfNulls(size)
        }
    }
}
