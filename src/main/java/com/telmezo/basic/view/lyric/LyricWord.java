/*
 * Holds one word of a word-by-word lyric: its text, timing, position, type, size and aspect ratio
 * read from JSON, plus view-side fields filled in during layout. The time getters shift the stored
 * times by an offset and clamp them at zero. getWordWidth measures the text with a Paint, and the
 * Parcel and JSON forms carry only the JSON-backed fields.
 */
package com.telmezo.basic.view.lyric;

import android.content.Context;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 逐字歌词 单字
 */
public class LyricWord implements Parcelable {
    public LyricAnnotation annotation;
    /**
     * 歌词单字内容
     */
    @SerializedName("text")
    public String text;

    //============逐字渲染需要的数据
    /**
     * 起始时间
     */
    @SerializedName("start_time")
    public double startTime;

    /**
     * 结束时间
     */
    @SerializedName("end_time")
    public double endTime;

    /**
     * X坐标
     */
    @SerializedName("x_pos")
    public int xPos;

    /**
     * 字类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 字号
     */
    @SerializedName("size")
    public int size;

    /**
     * 宽高比   (width / height)
     */
    @SerializedName("rate")
    public double rate;

    public LyricWord() {
    }

    /**
     * The long cast drops the fraction before the offset is added, and any result at or below zero
     * becomes 0. Example: startTime 120.7 with offset -200 gives 120 - 200 = -80, which is
     * returned as 0.
     */
    public long getStartTime(long offset) {
        long start = (long) this.startTime + offset;
        return start <= 0 ? 0 : start;
    }

    public long getEndTime(long offset) {
        long end = (long) this.endTime + offset;
        return end <= 0 ? 0 : end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JSONObject getJsonObj() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("text", this.text);
        jsonObj.put("start_time", this.startTime);
        jsonObj.put("end_time", this.endTime);
        jsonObj.put("x_pos", this.xPos);
        jsonObj.put("type", this.type);
        jsonObj.put("size", this.size);
        jsonObj.put("rate", this.rate);
        return jsonObj;
    }

    //=======================非接口数据=====================
    public int promptType = 0;
    /**
     * transient keeps this field out of Gson serialization. It is set by getWordWidth.
     */
    public transient float wordWidth;
    public int measuredWidth = 0;
    public int adjustWidth = 0;
    public Bias bias = Bias.CENTER;
    public int offsetX = 0;

    public String doubleTextForScore = null;

    /**
     * Blank or whitespace-only text is measured as "o", so such a word still takes up width. A
     * null paint returns 0 and leaves wordWidth unchanged.
     */
    public float getWordWidth(Paint paint, Context context) {
        if (paint == null) {
            return 0;
        }
        if (text == null || TextUtils.isEmpty(text.trim())) {
            wordWidth = paint.measureText("o");
        } else {
            wordWidth = paint.measureText(text);
        }

        wordWidth = Math.max(0, wordWidth);
        return wordWidth;
    }

    public void setAdjustWidth(int adjustWidth) {
        this.adjustWidth = adjustWidth;
    }

    public enum Bias {
        LEFT,
        RIGHT,
        CENTER
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. annotation and the view-side fields are not
        // written, so a copy gets their defaults.
        dest.writeString(this.text);
        dest.writeDouble(this.startTime);
        dest.writeDouble(this.endTime);
        dest.writeInt(this.xPos);
        dest.writeInt(this.type);
        dest.writeInt(this.size);
        dest.writeDouble(this.rate);
    }

    protected LyricWord(Parcel in) {
        this.text = in.readString();
        this.startTime = in.readDouble();
        this.endTime = in.readDouble();
        this.xPos = in.readInt();
        this.type = in.readInt();
        this.size = in.readInt();
        this.rate = in.readDouble();
    }

    public static final Parcelable.Creator<LyricWord> CREATOR = new Parcelable.Creator<LyricWord>() {
        @Override
        public LyricWord createFromParcel(Parcel source) {
            return new LyricWord(source);
        }

        @Override
        public LyricWord[] newArray(int size) {
            return new LyricWord[size];
        }
    };
}
