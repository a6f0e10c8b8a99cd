/*
 * Holds one truth-or-dare question, filled from JSON by Gson and passed between Android components
 * as a Parcel, which must write and read the six constructor fields in one order.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TruthOrDareQuestion(
    val id: String,
    val content: String,
    var isSelected: Boolean = false,
    @SerializedName("question_type")
    val questionType: Int,
    @SerializedName("is_punish")
    private val isPunish: Boolean = false,
    private val uid: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TruthOrDareQuestion> = QuestionCreator()
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; booleans travel as ints, so
     * any nonzero int reads as true.
     */
    class QuestionCreator : Parcelable.Creator<TruthOrDareQuestion> {
        override fun createFromParcel(parcel: Parcel): TruthOrDareQuestion {
            with(TruthOrDareQuestion(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString())) {
                return this
            }
        }

        override fun newArray(size: Int): Array<TruthOrDareQuestion?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Declared outside the constructor, so the data class's equals, hashCode and copy ignore it;
     * Gson skips transient fields and writeToParcel leaves it out, so the mark is lost after
     * either round trip.
     */
    @Transient
    private var markedUserAdded = false

    /**
     * Whether the question is the user's own: it has a uid, or the set dialog marked it so after
     * saving it.
     */
    var hasUid: Boolean
        get() = markedUserAdded || hasUid()
        set(value) {
            markedUserAdded = value
        }

    /**
     * True only for a non-null uid with at least one non-whitespace character; null, empty and
     * blank uids all give false.
     */
    fun hasUid(): Boolean {
        return uid?.let {
            it.isNotBlank()
        } ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, which: Int) {
        out.writeString(id)
        out.writeString(content)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(questionType)
        out.writeInt(if (isPunish) 1 else 0)
        out.writeString(uid)
    }
}
