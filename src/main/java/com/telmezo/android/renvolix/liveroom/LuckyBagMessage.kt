/*
 * Holds one lucky-bag (packet) entry read from JSON through its serialized field names and passed
 * between Android components as a Parcelable. Camel-case getters expose the snake-case fields.
 * Ordering is by tx_date, and equality and hashing go by id alone. writeToParcel and CREATOR must
 * stay in the same field order for a round trip to rebuild the same object.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

class LuckyBagMessage constructor(@SerializedName("packet_id") var id: String = "",
                                  @SerializedName("target_id") var target_id: String = "",
                                  @SerializedName("o_amount") var o_amount: Long = 0,
                                  @SerializedName("user") var user: User? = null,
                                  @SerializedName("tx_date") var tx_date: Long = 0,
                                  @SerializedName("display_due") var end_time: Long = 0,
                                  @SerializedName("countdown_due") var countdown_due: Long = 0) : Parcelable, Comparable<LuckyBagMessage> {

    // The camel-case names the icon view and the dialog read the fields by.
    val targetId: String get() = target_id
    val txDate: Long get() = tx_date
    val endTime: Long get() = end_time
    val countdownDue: Long get() = countdown_due

    /**
     * Never returns 0: equal tx_date values give 1 both ways, so with a.tx_date = b.tx_date = 5,
     * a.compareTo(b) and b.compareTo(a) both return 1.
     */
    override fun compareTo(other: LuckyBagMessage): Int {
        if (this.tx_date < other.tx_date) {
            return -1
        } else {
            return 1
        }
    }

    override fun describeContents(): Int  = 0


    /**
     * An empty id never matches, so a message with id "" is not equal even to itself, while
     * hashCode still hashes that empty id.
     */
    override fun equals(other: Any?): Boolean {

        return (other != null) && (other is LuckyBagMessage) && other.id.isNotEmpty() && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Writes seven values in a fixed order; createFromParcel reads them back positionally, so
     * adding or reordering a field must change both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(target_id)
        parcel.writeLong(o_amount)
        parcel.writeParcelable(user, flags)
        parcel.writeLong(tx_date)
        parcel.writeLong(end_time)
        parcel.writeLong(countdown_due)
    }

    companion object CREATOR : Parcelable.Creator<LuckyBagMessage> {
        override fun createFromParcel(parcel: Parcel): LuckyBagMessage {
            // Arguments follow the constructor order, which matches the write order above; the
            // user is read with this class's class loader.
            return LuckyBagMessage(parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readParcelable(LuckyBagMessage::class.java.classLoader), parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<LuckyBagMessage?> = arrayOfNulls(size)
    }


}
