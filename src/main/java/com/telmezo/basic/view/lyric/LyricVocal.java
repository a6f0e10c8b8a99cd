/*
 * Holds, for a duet lyric, which line indices each singer has. It stores solo lists under the
 * line-type codes A to D, shared lists under AB, AC and BD, and derived red, blue and chorus
 * lists. checkLyricChorusType reads lyricLineTypes and picks one of three pairings or the invalid
 * type, logging an event when it cannot. convertLyricLineToValid then depends on that choice, so
 * it must run afterwards: it gives unassigned lines to the pairing's second singer and copies the
 * pairing's lists into red, blue and chorus. Only the ten index lists travel through a Parcel or
 * into the JSONObject.
 */
package com.telmezo.basic.view.lyric;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telmezo.basic.utils.BasicLibAppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LyricVocal implements Parcelable {

    public static final String LYRIC_LINE_TYPE_A = "A";
    public static final String LYRIC_LINE_TYPE_B = "B";
    public static final String LYRIC_LINE_TYPE_C = "C";
    public static final String LYRIC_LINE_TYPE_D = "D";
    public static final String LYRIC_LINE_TYPE_AB = "AB";
    public static final String LYRIC_LINE_TYPE_AC = "AC";
    public static final String LYRIC_LINE_TYPE_BD = "BD";

    public static final String CHORUS_TYPE_INVALID = "vocal_invalid";
    public static final String CHORUS_TYPE_AB = "vocal_ab";
    public static final String CHORUS_TYPE_AC = "vocal_ac";
    public static final String CHORUS_TYPE_BD = "vocal_bd";

    /**
     * Each group holds the line types allowed for one pairing: its two solo codes and their shared
     * code. checkLyricChorusType tests whether lyricLineTypes is a subset of a group.
     */
    public static final ArrayList<String> CHORUS_GROUP_AB = new ArrayList<>();
    public static final ArrayList<String> CHORUS_GROUP_AC = new ArrayList<>();
    public static final ArrayList<String> CHORUS_GROUP_BD = new ArrayList<>();

    static {
        CHORUS_GROUP_AB.add(LYRIC_LINE_TYPE_A);
        CHORUS_GROUP_AB.add(LYRIC_LINE_TYPE_B);
        CHORUS_GROUP_AB.add(LYRIC_LINE_TYPE_AB);

        CHORUS_GROUP_AC.add(LYRIC_LINE_TYPE_A);
        CHORUS_GROUP_AC.add(LYRIC_LINE_TYPE_C);
        CHORUS_GROUP_AC.add(LYRIC_LINE_TYPE_AC);

        CHORUS_GROUP_BD.add(LYRIC_LINE_TYPE_B);
        CHORUS_GROUP_BD.add(LYRIC_LINE_TYPE_D);
        CHORUS_GROUP_BD.add(LYRIC_LINE_TYPE_BD);
    }

    /**
     * Indices into the lyric line list for lines sung by A. Like the other six keyed lists, it has
     * no initializer, so it can be null, and every method below checks for null before use.
     */
    @SerializedName(LYRIC_LINE_TYPE_A)
    public ArrayList<Integer> aVocal;

    @SerializedName(LYRIC_LINE_TYPE_B)
    public ArrayList<Integer> bVocal;

    @SerializedName(LYRIC_LINE_TYPE_C)
    public ArrayList<Integer> cVocal;

    @SerializedName(LYRIC_LINE_TYPE_D)
    public ArrayList<Integer> dVocal;

    @SerializedName(LYRIC_LINE_TYPE_AB)
    public ArrayList<Integer> abVocal;

    @SerializedName(LYRIC_LINE_TYPE_AC)
    public ArrayList<Integer> acVocal;

    @SerializedName(LYRIC_LINE_TYPE_BD)
    public ArrayList<Integer> bdVocal;

    /**
     * Filled only by convertLyricLineToValid. These lists start empty, so isNoVocal, getJsonObj
     * and the parcel code can read them without null checks.
     */
    public ArrayList<Integer> redVocal = new ArrayList<>();
    public ArrayList<Integer> blueVocal = new ArrayList<>();

    public ArrayList<Integer> chorusVocal = new ArrayList<>();

    /**
     * Stays CHORUS_TYPE_INVALID until checkLyricChorusType picks a pairing; with the invalid type,
     * neither switch in convertLyricLineToValid does anything.
     */
    public String lyricChorusType = CHORUS_TYPE_INVALID;

    /**
     * The line-type codes found in the lyric; checkLyricChorusType accepts a list of one to three
     * codes.
     */
    public ArrayList<String> lyricLineTypes = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    public LyricVocal() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Red, blue and chorus are read into their
     * existing empty lists instead of being replaced. lyricChorusType and lyricLineTypes are not
     * carried, so an unparcelled copy has their defaults.
     */
    protected LyricVocal(Parcel in) {
        aVocal = in.readArrayList(null);
        bVocal = in.readArrayList(null);
        cVocal = in.readArrayList(null);
        dVocal = in.readArrayList(null);
        abVocal = in.readArrayList(null);
        acVocal = in.readArrayList(null);
        bdVocal = in.readArrayList(null);
        in.readList(redVocal, null);
        in.readList(blueVocal, null);
        in.readList(chorusVocal, null);
    }

    public static final Creator<LyricVocal> CREATOR = new Creator<LyricVocal>() {
        @Override
        public LyricVocal createFromParcel(Parcel in) {
            return new LyricVocal(in);
        }

        @Override
        public LyricVocal[] newArray(int size) {
            return new LyricVocal[size];
        }
    };

    /**
     * Null or empty lists are skipped, so the JSON leaves those keys out instead of holding empty
     * arrays.
     */
    private void putJsonList(String key, ArrayList<Integer> list, JSONObject jsonObj) throws JSONException {
        if (jsonObj == null || list == null || list.size() <= 0) {
            return;
        }

        JSONArray listJson = new JSONArray();
        for (Integer item : list) {
            listJson.put(item);
        }
        jsonObj.put(key, listJson);
    }

    public JSONObject getJsonObj() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        putJsonList(LYRIC_LINE_TYPE_A, this.aVocal, jsonObj);
        putJsonList(LYRIC_LINE_TYPE_B, this.bVocal, jsonObj);
        putJsonList(LYRIC_LINE_TYPE_C, this.cVocal, jsonObj);
        putJsonList(LYRIC_LINE_TYPE_D, this.dVocal, jsonObj);
        putJsonList(LYRIC_LINE_TYPE_AB, this.abVocal, jsonObj);
        putJsonList(LYRIC_LINE_TYPE_AC, this.acVocal, jsonObj);
        putJsonList(LYRIC_LINE_TYPE_BD, this.bdVocal, jsonObj);

        // The derived lists have no line-type code, so they use their field names as keys.
        putJsonList("redVocal", this.redVocal, jsonObj);
        putJsonList("blueVocal", this.blueVocal, jsonObj);
        putJsonList("chorusVocal", this.chorusVocal, jsonObj);

        return jsonObj;
    }

    /**
     * True only when chorus, red and blue are all empty, which includes the case where
     * convertLyricLineToValid has not yet filled them.
     */
    public boolean isNoVocal() {
        if (!this.chorusVocal.isEmpty()) return false;
        return this.redVocal.isEmpty() && this.blueVocal.isEmpty();
    }

    /**
     * extra is passed unchanged to every logged event. A null list logs an event but keeps the
     * current lyricChorusType. Example: ["A","AB"] is a subset of CHORUS_GROUP_AB, giving
     * CHORUS_TYPE_AB; ["A","B","C"] fits no group and is invalid.
     */
    public void checkLyricChorusType(HashMap<String, String> extra) {
        if (lyricLineTypes == null) {
            BasicLibAppLog.INSTANCE.onEvent("sing", "lyric_line_types_empty", extra);
            return;
        }
        if (lyricLineTypes.size() < 1 || lyricLineTypes.size() > 3) {
            lyricChorusType = CHORUS_TYPE_INVALID;
            BasicLibAppLog.INSTANCE.onEvent("sing", "lyric_line_types_invalid_a", extra);
            return;
        }
        // A single code is accepted only if it is a shared code, so ["A"] alone becomes invalid.
        if (lyricLineTypes.size() == 1) {
            if (lyricLineTypes.contains(LYRIC_LINE_TYPE_AB)) lyricChorusType = CHORUS_TYPE_AB;
            else if (lyricLineTypes.contains(LYRIC_LINE_TYPE_AC)) lyricChorusType = CHORUS_TYPE_AC;
            else if (lyricLineTypes.contains(LYRIC_LINE_TYPE_BD)) lyricChorusType = CHORUS_TYPE_BD;
            else {
                lyricChorusType = CHORUS_TYPE_INVALID;
                BasicLibAppLog.INSTANCE.onEvent("sing", "lyric_line_types_invalid_b", extra);
            }
        } else {
            // Groups are tried in the order AB, AC, BD, and the first match wins; for example,
            // ["A","A"] fits both AB and AC and yields CHORUS_TYPE_AB.
            if (CHORUS_GROUP_AB.containsAll(lyricLineTypes)) lyricChorusType = CHORUS_TYPE_AB;
            else if (CHORUS_GROUP_AC.containsAll(lyricLineTypes)) lyricChorusType = CHORUS_TYPE_AC;
            else if (CHORUS_GROUP_BD.containsAll(lyricLineTypes)) lyricChorusType = CHORUS_TYPE_BD;
            else {
                lyricChorusType = CHORUS_TYPE_INVALID;
                BasicLibAppLog.INSTANCE.onEvent("sing", "lyric_line_types_invalid_c", extra);
            }
        }
    }

    /**
     * Walks the indices 0 to lyricLines.size()-1 and appends to dstVocal each one that none of the
     * three lists contains. Example: with 4 lines, src [0], chorus [2] and dst [], dst becomes
     * [1,3]. A null dstVocal receives nothing.
     */
    public void convertEmptyLineToValid(List<LyricLine> lyricLines,
                                        ArrayList<Integer> srcVocal,
                                        ArrayList<Integer> dstVocal,
                                        ArrayList<Integer> chorVocal) {
        for (int i = 0; i < lyricLines.size(); i++) {
            if (srcVocal != null && srcVocal.contains(i)) continue;
            if (dstVocal != null && dstVocal.contains(i)) continue;
            if (chorVocal != null && chorVocal.contains(i)) continue;
            if (dstVocal != null) dstVocal.add(i);
        }
    }

    /**
     * 将未归属任何演唱者的歌词行补入第二演唱者, 使其成为合法的歌词,
     * 然后按合唱类型填充红、蓝、合唱行
     */
    public void convertLyricLineToValid(List<LyricLine> lyricLines) {
        // With no lines there is nothing to fill, and red, blue and chorus are left untouched.
        if (lyricLines == null || lyricLines.isEmpty()) return;
        switch (lyricChorusType) {
            case CHORUS_TYPE_AB:
                // The destination list is created here so that convertEmptyLineToValid has a list
                // to append the unassigned indices to.
                if (this.bVocal == null) this.bVocal = new ArrayList<>();
                convertEmptyLineToValid(lyricLines, this.aVocal, this.bVocal, this.abVocal);
                break;
            case CHORUS_TYPE_AC:
                if (this.cVocal == null) this.cVocal = new ArrayList<>();
                convertEmptyLineToValid(lyricLines, this.aVocal, this.cVocal, this.acVocal);
                break;
            case CHORUS_TYPE_BD:
                if (this.dVocal == null) this.dVocal = new ArrayList<>();
                convertEmptyLineToValid(lyricLines, this.bVocal, this.dVocal, this.bdVocal);
                break;
        }
        // Runs after the fill so that blue includes the lines just added. Red, blue and chorus are
        // appended to, not cleared, so each further call adds the same indices again.
        switch (lyricChorusType) {
            case CHORUS_TYPE_AB:
                if (this.aVocal != null) this.redVocal.addAll(this.aVocal);
                if (this.bVocal != null) this.blueVocal.addAll(this.bVocal);
                if (this.abVocal != null) this.chorusVocal.addAll(this.abVocal);
                break;
            case CHORUS_TYPE_AC:
                if (this.aVocal != null) this.redVocal.addAll(this.aVocal);
                if (this.cVocal != null) this.blueVocal.addAll(this.cVocal);
                if (this.acVocal != null) this.chorusVocal.addAll(this.acVocal);
                break;
            case CHORUS_TYPE_BD:
                // In the BD pairing, B becomes red and D becomes blue.
                if (this.bVocal != null) this.redVocal.addAll(this.bVocal);
                if (this.dVocal != null) this.blueVocal.addAll(this.dVocal);
                if (this.bdVocal != null) this.chorusVocal.addAll(this.bdVocal);
                break;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor.
        dest.writeList(aVocal);
        dest.writeList(bVocal);
        dest.writeList(cVocal);
        dest.writeList(dVocal);
        dest.writeList(abVocal);
        dest.writeList(acVocal);
        dest.writeList(bdVocal);
        dest.writeList(redVocal);
        dest.writeList(blueVocal);
        dest.writeList(chorusVocal);
    }
}
