/*
 * Holds one lyric annotation: its text, rate, horizontal offset, index and size. Gson builds it
 * from JSON through the @SerializedName keys, getJsonObj writes the same keys back, and the Parcel
 * methods carry the same five fields. getAnnoWidth measures the annotation and caches the result
 * in measuredWidth. measuredWidth and adjustWidth are never serialized, so a copy made from a
 * Parcel starts with both at 0.
 */
package com.telmezo.basic.view.lyric;

import android.content.Context;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telmezo.basic.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LyricAnnotation implements Parcelable {
    @SerializedName("text")
    public String text;

    @SerializedName("rate")
    public double rate;

    @SerializedName("offset_x")
    public int offsetX;

    @SerializedName("index")
    public int index;

    @SerializedName("size")
    public int size;

    /**
     * Set only by getAnnoWidth, and never negative after it runs; it is excluded from JSON and
     * Parcel.
     */
    public int measuredWidth;

    public int adjustWidth;

    /**
     * rate and index start at -1 instead of 0, and Gson keeps these defaults for keys missing from
     * the JSON.
     */
    public LyricAnnotation() {
        this.rate = -1.0;
        this.index = -1;
        this.size = 0;
        this.measuredWidth = 0;
        this.adjustWidth = 0;
    }

    /**
     * Each field is read back in exactly the order writeToParcel writes it, so the two methods
     * must change together.
     */
    protected LyricAnnotation(Parcel in) {
        this.rate = -1.0;
        this.index = -1;
        this.size = 0;
        this.measuredWidth = 0;
        this.adjustWidth = 0;
        this.text = in.readString();
        this.rate = in.readDouble();
        this.offsetX = in.readInt();
        this.index = in.readInt();
        this.size = in.readInt();
    }

    /**
     * A null paint returns 0 and leaves the cached width as it was. A null or whitespace-only text
     * is measured as size passed through UIUtils.dp2px, and any other text as paint.measureText.
     * Either result is cut to an int and clamped at 0. For example, a text of "  " with size 12
     * gives (int) dp2px(12), and a measured 23.7 gives 23.
     */
    public float getAnnoWidth(Paint paint, Context context) {
        if (paint == null) {
            return 0.0f;
        }
        if (this.text == null || TextUtils.isEmpty(this.text.trim())) {
            this.measuredWidth = (int) UIUtils.dp2px((float) this.size, context);
        } else {
            this.measuredWidth = (int) paint.measureText(this.text);
        }
        this.measuredWidth = Math.max(0, this.measuredWidth);
        return (float) this.measuredWidth;
    }

    /**
     * With org.json, putting a null text removes the "text" key, so a null text is left out
     * instead of being written as null.
     */
    public JSONObject getJsonObj() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("text", this.text);
        jsonObject.put("rate", this.rate);
        jsonObject.put("offset_x", this.offsetX);
        jsonObject.put("index", this.index);
        jsonObject.put("size", this.size);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeDouble(this.rate);
        dest.writeInt(this.offsetX);
        dest.writeInt(this.index);
        dest.writeInt(this.size);
    }

    public static final Parcelable.Creator<LyricAnnotation> CREATOR = new Parcelable.Creator<LyricAnnotation>() {
        @Override
        public LyricAnnotation createFromParcel(Parcel source) {
            return new LyricAnnotation(source);
        }

        @Override
        public LyricAnnotation[] newArray(int size) {
            return new LyricAnnotation[size];
        }
    };
}
