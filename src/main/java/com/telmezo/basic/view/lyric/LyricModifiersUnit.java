/*
 * Holds a pair of ints, size and type, both defaulting to 1. The values are read by Gson through
 * @SerializedName, written back as JSON by getJsonObj, and carried across a Parcel in the order
 * size then type.
 */
package com.telmezo.basic.view.lyric;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class LyricModifiersUnit implements Parcelable {
    @SerializedName("size")
    public int size;

    @SerializedName("type")
    public int type;

    /**
     * Gson keeps these defaults of 1 for any key missing from the JSON.
     */
    public LyricModifiersUnit() {
        this.size = 1;
        this.type = 1;
    }

    /**
     * The defaults are overwritten right away by the Parcel values, which are read in the same
     * order writeToParcel writes them.
     */
    protected LyricModifiersUnit(Parcel in) {
        this.size = 1;
        this.type = 1;
        this.size = in.readInt();
        this.type = in.readInt();
    }

    public JSONObject getJsonObj() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("size", this.size);
        jsonObject.put("type", this.type);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.size);
        dest.writeInt(this.type);
    }

    public static final Parcelable.Creator<LyricModifiersUnit> CREATOR = new Parcelable.Creator<LyricModifiersUnit>() {
        @Override
        public LyricModifiersUnit createFromParcel(Parcel source) {
            return new LyricModifiersUnit(source);
        }

        @Override
        public LyricModifiersUnit[] newArray(int size) {
            return new LyricModifiersUnit[size];
        }
    };
}
