/*
 * Holds the visible title, content and sound of a push, nested inside PushMessage both in JSON and
 * in its Parcel.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PushMessageDisplay(@SerializedName("title") internal var title: String = "",
                         @SerializedName("content") internal var content: String = "",
                         @SerializedName("sound") internal val sound: Int = 0) : Parcelable {

    /**
     * Strings missing from the parcel fall back to empty, matching the constructor defaults, so
     * title and content are never null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt()) {
    }

    fun getContent(): String {
        return content
    }

    fun getSound(): Int {
        return sound
    }

    fun getTitle(): String {
        return title
    }

    /**
     * Replaces only content in place; title and sound keep their values.
     */
    fun setContent(content: String) {
        this.content = content
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Produces JSON-shaped text that PushMessage.toMap uses as its message value. For example,
     * title "Hi", content "Go" and sound 1 give {"title":"Hi","content":"Go","sound":1}.
     */
    override fun toString(): String {
        return """{"title":"$title","content":"$content","sound":$sound}"""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(sound)
    }

    companion object CREATOR : Parcelable.Creator<PushMessageDisplay> {
        override fun createFromParcel(parcel: Parcel): PushMessageDisplay {
            return PushMessageDisplay(parcel)
        }

        override fun newArray(size: Int): Array<PushMessageDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
