/*
 * Holds song-level lyric metadata: descriptive strings, a lyric shift, a source code and an
 * optional nested LyricVocal. Gson fills it through the @SerializedName keys, getJsonObj writes
 * those keys back, and the Parcel methods carry every field in one fixed order. The nested vocal
 * is converted through its own getJsonObj and Parcelable code.
 */
package com.telmezo.basic.view.lyric;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class LyricMeta implements Parcelable {
    @SerializedName("artist")
    public String artist;

    @SerializedName("lyricist")
    public String lyricist;

    @SerializedName("rhythm_track")
    public String rhythmTrack;

    @SerializedName("voice_track")
    public String voiceTrack;

    @SerializedName("composer")
    public String composer;

    @SerializedName("duration")
    public String duration;

    @SerializedName("title")
    public String title;

    @SerializedName("lyric_shift")
    public int lyricShift;

    @SerializedName("lyric_source")
    public int lyricSource;

    @SerializedName("vocal")
    public LyricVocal vocal;

    /**
     * Leaves every string and vocal null and both ints at 0. Gson keeps these values for keys
     * missing from the JSON.
     */
    public LyricMeta() {
    }

    /**
     * The read order must match writeToParcel exactly. The vocal is resolved with the class loader
     * of Lyric and then cast to LyricVocal.
     */
    protected LyricMeta(Parcel in) {
        this.artist = in.readString();
        this.lyricist = in.readString();
        this.rhythmTrack = in.readString();
        this.voiceTrack = in.readString();
        this.composer = in.readString();
        this.duration = in.readString();
        this.title = in.readString();
        this.lyricShift = in.readInt();
        this.lyricSource = in.readInt();
        this.vocal = (LyricVocal) in.readParcelable(Lyric.class.getClassLoader());
    }

    /**
     * With org.json, putting a null string removes that key, so null strings are left out. The two
     * ints are always written. vocal is added only when it is non-null, which avoids calling
     * getJsonObj on null.
     */
    public JSONObject getJsonObj() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("artist", this.artist);
        jsonObject.put("lyricist", this.lyricist);
        jsonObject.put("rhythm_track", this.rhythmTrack);
        jsonObject.put("voice_track", this.voiceTrack);
        jsonObject.put("composer", this.composer);
        jsonObject.put("duration", this.duration);
        jsonObject.put("title", this.title);
        jsonObject.put("lyric_shift", this.lyricShift);
        jsonObject.put("lyric_source", this.lyricSource);
        if (this.vocal != null) {
            jsonObject.put("vocal", this.vocal.getJsonObj());
        }
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.artist);
        dest.writeString(this.lyricist);
        dest.writeString(this.rhythmTrack);
        dest.writeString(this.voiceTrack);
        dest.writeString(this.composer);
        dest.writeString(this.duration);
        dest.writeString(this.title);
        dest.writeInt(this.lyricShift);
        dest.writeInt(this.lyricSource);
        // Android's Parcel writes a null marker for a null vocal, and readParcelable then returns
        // null in the Parcel constructor.
        dest.writeParcelable(this.vocal, flags);
    }

    public static final Parcelable.Creator<LyricMeta> CREATOR = new Parcelable.Creator<LyricMeta>() {
        @Override
        public LyricMeta createFromParcel(Parcel source) {
            return new LyricMeta(source);
        }

        @Override
        public LyricMeta[] newArray(int size) {
            return new LyricMeta[size];
        }
    };
}
