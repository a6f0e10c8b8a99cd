/*
 * Holds a parsed lyric (meta, lines of timed words, raw text and per-line singing marks) and
 * answers timing queries for a scrolling lyric view. Times are read from the words, with
 * meta.lyricShift passed in when meta exists and 0 otherwise. Lines are located by comparing a
 * time against the start of the following line. UGC lyrics (lyricSource 2) carry only text, and
 * checkChangeUgcLyric turns that text into lines. addVocalMark colours lines and blocks while
 * Glide loads avatars, so it must run off the main thread.
 */
package com.telmezo.basic.view.lyric;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.annotations.SerializedName;
import com.telmezo.basic.R;
import com.telmezo.basic.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serialized by Gson through the SerializedName keys, by getJsonObj with the same keys, and as a
 * Parcelable that carries only meta and the lines.
 */
public class Lyric implements Parcelable {

    /**
     * Its lyricSource selects the draw type, and its lyricShift is the time offset applied by
     * every timing query.
     */
    @SerializedName("meta")
    public LyricMeta meta;
    /**
     * Ordered lines; the lookup methods assume their start times ascend.
     */
    @SerializedName("lines")
    public List<LyricLine> lyricLineList;
    /**
     * Set true only after both avatars load and get their bounds, so a later addVocalMark call
     * skips reloading them.
     */
    @SerializedName("isMarked")
    public Boolean isMarked = false;

    /**
     * Both singers are assigned by addVocalMark.
     */
    public LyricUser songOwner;
    public LyricUser songPartner;
    /**
     * These are transient, so Gson skips them. They are filled by addVocalMark, possibly later
     * from an asynchronous fallback load.
     */
    public transient Drawable ownerHeader = null;
    public transient Drawable partnerHeader = null;

    /**
     * Newline-separated plain text; only UGC lyrics use it to build lines.
     */
    @SerializedName("text")
    public String text;

    @SerializedName("lyricHasPrompt")
    public Boolean lyricHasPrompt = false;

    /**
     * 歌词绘制的四种方式
     */
    public static int LYRIC_DRAW_WORD = 0;                          // 根据歌词单词绘制歌词
    public static int LYRIC_DRAW_LINE = 1;                          //  歌词行绘制歌词
    public static int LYRIC_DRAW_UGC = 2;                           //  ugc歌词的绘制
    public static int LYRIC_DRAW_INVALID = -1;                      //  无效


    /**
     * Singer info used to choose the avatar; a .gif suffix on userHeader selects animated loading.
     */
    public static class LyricUser {
        public String uid = "";
        public String userHeader = "";
        public int userGender = 0;
    }


    public Lyric() {
    }


    /**
     * <p>
     * 描述： UGC音乐歌词切分成行
     * <p>
     */
    public static void checkChangeUgcLyric(Lyric lyric) {
        if (lyric == null) {
            return;
        }

        // Only lyrics with lyricSource 2 and non-empty text are rebuilt. meta must be non-null;
        // a missing lyricLineList is created before the new lines are appended to it.
        if (lyric.meta.lyricSource == 2 && lyric.text != null && !lyric.text.isEmpty()) {
            // Existing lines are discarded, so repeated calls rebuild the list from text instead
            // of appending duplicates.
            if (lyric.lyricLineList == null) {
                lyric.lyricLineList = new ArrayList<>();
            } else {
                lyric.lyricLineList.clear();
            }

            String text = lyric.text.trim();

            if (text.startsWith("\n")) {
                text = text.substring(1);
            }

            if (text.endsWith("\n") && text.length() > 1) {
                text = text.substring(0, text.length() - 1);
            }

            // Interior empty segments are kept and trailing ones dropped. For example, "a\n\nb"
            // yields three lines with an empty middle line.
            String[] split = text.split("\n");

            // Each text line becomes a line holding one untimed word with the whole line's text.
            for (String s : split) {

                LyricLine lyricLine = new LyricLine();
                lyricLine.lyricWordList = new ArrayList<>();
                LyricWord word = new LyricWord();
                word.text = s;

                lyricLine.lyricWordList.add(word);

                lyric.lyricLineList.add(lyricLine);
            }
        }
    }

    /**
     * 为每行歌词设置演唱标记和颜色，并加载演唱者头像
     *
     * @param marks 逗号分隔的演唱标记（H、T、HT）
     */
    @SuppressLint("CheckResult")
    @WorkerThread
    public void addVocalMark(String marks, LyricUser owner, LyricUser partner, String maleOrFemale,
                             int drawType, Context context) {
        if (marks != null && !marks.isEmpty()) {
            // An empty or null gender defaults to "H". Draw types 2 and 4 swap H and T, so the
            // partner's part is matched instead.
            String sex = TextUtils.isEmpty(maleOrFemale) ? "H" : maleOrFemale;
            if (drawType == 2 || drawType == 4) {
                sex = sex.equalsIgnoreCase("H") ? "T" : "H";
            }

            // Marks pair with lines by index; the loop stops at the shorter of the two.
            String[] sexMark = marks.split(",");

            for (int i = 0; i < Math.min(lyricLineList.size(), sexMark.length); i++) {
                if (sexMark[i].equalsIgnoreCase(sex)) {
                    lyricLineList.get(i).vocalMark = 1;
                } else if (sexMark[i].equalsIgnoreCase("HT")) {
                    lyricLineList.get(i).vocalMark = 2;
                } else if (sexMark[i].equalsIgnoreCase(" ")) {
                    lyricLineList.get(i).vocalMark = -1;
                } else {
                    lyricLineList.get(i).vocalMark = 0;
                }

                // Colour depends only on the raw mark, not on the swapped sex.
                if (sexMark[i].equalsIgnoreCase("T")) {
                    lyricLineList.get(i).lineColor = Color.parseColor("#68D3FF");
                } else if (sexMark[i].equalsIgnoreCase("HT")) {
                    lyricLineList.get(i).lineColor = Color.parseColor("#37D7A6");
                } else {
                    lyricLineList.get(i).lineColor = Color.parseColor("#F36CFF");
                }
            }

            songOwner = owner;
            songPartner = partner;

            if (!isMarked) {

                // Avatars are square at 8% of screen width; on a 1080-pixel screen that is 86
                // pixels.
                int size = (int) (UIUtils.getScreenWidth(context) * 0.08f);

                RequestOptions options = new RequestOptions().override(size, size).error(R.drawable.singing_avatar_empty).placeholder(R.drawable.singing_avatar_empty);
                // submit().get() waits for each load in turn, which is why the method is a
                // worker-thread call. A failure stops the remaining loads and leaves isMarked
                // false.
                try {

                    if (songOwner != null && songOwner.userHeader != null && songOwner.userHeader.endsWith(".gif")) {
                        ownerHeader = Glide.with(context.getApplicationContext()).asGif().load(songOwner.userHeader).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).submit().get();

                    } else {
                        // With no owner, the notice default drawable is loaded instead of a URL.
                        Bitmap resource = Glide.with(context.getApplicationContext()).asBitmap().load(songOwner == null ? R.drawable.message_notice_default : songOwner.userHeader).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).submit().get();
                        ownerHeader = new BitmapDrawable(context.getResources(), resource);
                    }

                    if (songPartner != null && songPartner.userHeader != null &&
                            songPartner.userHeader.endsWith(".gif")) {
                        partnerHeader = Glide.with(context.getApplicationContext()).asGif().load(songPartner.userHeader).apply(options).submit().get();

                    } else {
                        // With no partner, the placeholder is empty2 when sex is "T", and the
                        // regular empty avatar otherwise.
                        Bitmap resource = Glide.with(context.getApplicationContext()).asBitmap().load(songPartner == null ? (sex.equalsIgnoreCase("T") ? R.drawable.singing_avatar_empty2 : R.drawable.singing_avatar_empty) : songPartner.userHeader).apply(options).submit().get();

                        partnerHeader = new BitmapDrawable(context.getResources(), resource);
                    }

                    // Drawables need bounds before a Canvas can draw them; intrinsic size is used.
                    ownerHeader.setBounds(0, 0, ownerHeader.getIntrinsicWidth(), ownerHeader.getIntrinsicHeight());
                    partnerHeader.setBounds(0, 0, partnerHeader.getIntrinsicWidth(), partnerHeader.getIntrinsicHeight());
                    isMarked = true;

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // If the blocking loads left a header null, a default image is requested
                    // asynchronously. The field is set later in the callback, so it may still be
                    // null when this method returns.
                    if (ownerHeader == null) {
                        Glide.with(context.getApplicationContext()).asBitmap().load(R.drawable.message_notice_default).apply(options).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ownerHeader = new BitmapDrawable(context.getResources(), resource);
                                ownerHeader.setBounds(0, 0, ownerHeader.getIntrinsicWidth(), ownerHeader.getIntrinsicHeight());

                            }
                        });
                    }
                    if (partnerHeader == null) {
                        Glide.with(context.getApplicationContext()).asBitmap().load(sex.equalsIgnoreCase("T") ? R.drawable.singing_avatar_empty2 : R.drawable.singing_avatar_empty).apply(options).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                partnerHeader = new BitmapDrawable(context.getResources(), resource);
                                partnerHeader.setBounds(0, 0, partnerHeader.getIntrinsicWidth(), partnerHeader.getIntrinsicHeight());
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * 描述：是否可以滚动歌词
     */
    public boolean canScrollLyric() {

        // Only word-timed and line-timed lyrics (source 0 or 1) scroll; UGC and invalid sources do
        // not.
        if (this.meta != null && (this.meta.lyricSource == LYRIC_DRAW_WORD || this.meta.lyricSource == LYRIC_DRAW_LINE)) {
            return true;
        }

        return false;
    }

    /**
     * 描述：获取第一行的开始时间
     */
    public long getFirstLineTime() {
        return getLineTime(0);
    }

    /**
     * 描述：获取最后一个单词的结束时间（包含offset）
     */
    public long getEndWordTime() {

        // Returns 0 when there are no lines or the last line has no words.
        if (lyricLineList == null || lyricLineList.isEmpty()) {
            return 0;
        }

        // Only the last word of the last line is read, so the value assumes that word ends latest.
        List<LyricWord> lyricWordList = lyricLineList.get(lyricLineList.size() - 1).lyricWordList;

        if (lyricWordList == null || lyricWordList.isEmpty()) {
            return 0;
        }

        if (this.meta != null) {
            return lyricWordList.get(lyricWordList.size() - 1).getEndTime(this.meta.lyricShift);

        } else {
            return lyricWordList.get(lyricWordList.size() - 1).getEndTime(0);
        }
    }

    /**
     * 描述：获取某行歌词的开始时间
     */
    public long getLineTime(int index) {
        if (lyricLineList == null || lyricLineList.isEmpty()) {
            return 0;
        }
        // Out-of-range indexes, empty lists and wordless lines all return 0 rather than throwing.
        if (index >= lyricLineList.size() || index < 0) {
            return 0;
        }
        List<LyricWord> lyricWordList = lyricLineList.get(index).lyricWordList;
        if (lyricWordList == null || lyricWordList.isEmpty()) {
            return 0;
        }
        if (this.meta != null) {
            return lyricWordList.get(0).getStartTime(this.meta.lyricShift);
        } else {
            return lyricWordList.get(0).getStartTime(0);
        }
    }

    /**
     * <p>
     * 描述：根据当前时间获取当前应该获址哪一行的位置 最好传入时间轴时间 不要包括歌词的offset
     * <p>
     *
     * @return 当前应该展示的歌词位置
     */
    public int findLyricPosition(long time) {
        // lyricLineList must be non-null here. A time of exactly 0 maps to the first line without
        // searching.
        if (time == 0 || lyricLineList.isEmpty()) {
            return 0;
        }
        long lyricShift = 0;
        if (this.meta != null) {
            lyricShift = this.meta.lyricShift;
        }
        int position = 0;
        // Picks the first line whose next line starts after time; on reaching the last line it
        // returns that line. With starts 1000, 5000 and 9000: 6000 gives 1, 10000 gives 2, and 500
        // gives 0.
        for (int i = 0; i < lyricLineList.size(); i++) {
            int tempIndex = (i + 1 < lyricLineList.size()) ? (i + 1) : i;
            if (time < lyricLineList.get(tempIndex).getLineWordStartTime(lyricShift) || tempIndex == i) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * 获取时间之间的歌词行 不是时间轴时间 还需要歌词的offset
     *
     * @param offNewStart offStart
     * @param offNewEnd   offEnd
     * @return 所指定的歌词行 直接解析
     */
    public Range<Integer> findLyricRange(long offNewStart, long offNewEnd) {

        if (offNewStart == 0 && offNewEnd == 0) {
            return Range.create(0, 0);
        }

        if (lyricLineList.isEmpty()) {
            return Range.create(0, 0);
        }
        long lyricShift = 0;
        if (this.meta != null) {
            lyricShift = this.meta.lyricShift;
        }

        int startPosition = 0;
        boolean isStartFounded = false;
        int endPosition = 0;
        boolean isEndFounded = false;
        for (int i = 0; i < lyricLineList.size(); i++) {
            LyricLine currentLine = lyricLineList.get(i);
            int tempIndex = (i + 1 < lyricLineList.size()) ? (i + 1) : i;
            LyricLine neLine = lyricLineList.get(tempIndex);

            // st, et and neEt are computed but only neSt is compared.
            long st = currentLine.getLineWordStartTime(lyricShift);
            long et = currentLine.getLineWordEndTime(lyricShift);

            long neSt = neLine.getLineWordStartTime(lyricShift);
            long neEt = neLine.getLineWordEndTime(lyricShift);

            // Start is strict and end is inclusive at the next line's start. With starts 1000,
            // 5000 and 9000, (4000, 5000) gives [0, 0] while (4000, 6000) gives [0, 1].
            if ((offNewStart < neSt || tempIndex == i) && !isStartFounded) {
                startPosition = i;
                isStartFounded = true;
            }


            // The loop stops once both bounds are found; the last line always satisfies both
            // through tempIndex == i.
            if ((offNewEnd <= neSt || tempIndex == i) && !isEndFounded) {
                endPosition = i;
                isEndFounded = true;
            }

            if (isStartFounded && isEndFounded) {
                break;
            }
        }
        return Range.create(startPosition, endPosition);
    }


    /**
     * <p>
     * 描述：是单词歌词还是行歌词
     * <p>
     */
    public int getDrawType() {
        if (this.meta != null) {
            return this.meta.lyricSource;
        }
        // -1 marks a missing meta, which no valid lyricSource equals.
        return LYRIC_DRAW_INVALID;
    }

    /**
     * <p>
     * 描述：歌词是否有效
     * <p>
     */
    public static boolean isValid(Lyric lyric) {

        // The && chain groups before ||. A UGC lyric (source 2) is therefore valid even with no
        // lines. Any other lyric needs non-empty lines, a non-null first line, and a last line
        // whose first word has unshifted start plus end above 0.
        return lyric != null
                && lyric.lyricLineList != null
                && lyric.lyricLineList.size() > 0
                && lyric.lyricLineList.get(0) != null
                && lyric.lyricLineList.get(lyric.lyricLineList.size() - 1).lyricWordList != null
                && lyric.lyricLineList.get(lyric.lyricLineList.size() - 1).lyricWordList.size() > 0
                && lyric.lyricLineList.get(lyric.lyricLineList.size() - 1).lyricWordList.get(0) != null
                && (lyric.lyricLineList.get(lyric.lyricLineList.size() - 1).lyricWordList.get(0).getStartTime(0)
                + lyric.lyricLineList.get(lyric.lyricLineList.size() - 1).lyricWordList.get(0).getEndTime(0)) > 0
                || (lyric != null && lyric.meta != null && lyric.meta.lyricSource == 2);
    }

    /**
     * <p>
     * 描述： 是否是单词歌词
     * <p>
     */
    public boolean isDrawWordLyric() {
        return meta != null && this.meta.lyricSource == LYRIC_DRAW_WORD;
    }

    /**
     * <p>
     * 描述： 是否是行歌词
     * <p>
     */
    public boolean isDrawLineLyric() {
        return meta != null && this.meta.lyricSource == LYRIC_DRAW_LINE;
    }

    /**
     * <p>
     * 描述： 是否是ugc歌词
     * <p>
     */
    public boolean isUgcLyric() {
        return meta != null && this.meta.lyricSource == LYRIC_DRAW_UGC;
    }

    /**
     * <p>
     * 描述： 当前所滚动到的位置如果和最后一行一样
     * <p>
     */
    public boolean isSelectedLast(int position, int targetPosition) {
        // True only when both positions are equal and point at the last line.
        return
                position == targetPosition
                        &&
                        lyricLineList != null
                        &&
                        !lyricLineList.isEmpty()
                        &&
                        (position == (lyricLineList.size() - 1) && targetPosition == (lyricLineList.size() - 1));
    }


    /**
     * <p>
     * 描述：index是否有效
     * <p>
     *
     * @param index 当前需要数组中的下标
     * @param list  传入需要判断的数组
     */
    public static <T> boolean isIndexValid(int index, List<T> list) {
        // A null or empty list rejects every index.
        if (index < 0 || list == null || list.size() == 0 || index >= list.size()) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * 描述：获取某一行的歌词
     * <p>
     */

    public LyricLine getLyricLine(int index) {
        if (!isIndexValid(index, lyricLineList)) {
            return null;
        }
        return lyricLineList.get(index);
    }

    public JSONObject getJsonObj() throws JSONException {

        JSONObject json = new JSONObject();

        // meta and lines are written only when present, and null lines are skipped. text,
        // lyricHasPrompt and isMarked are put on every call.
        if (meta != null) {
            json.put("meta", meta.getJsonObj());
        }

        if (lyricLineList != null && lyricLineList.size() > 0) {
            JSONArray array = new JSONArray();
            for (LyricLine lyricLine : lyricLineList) {
                if (lyricLine != null) {
                    array.put(lyricLine.getJsonObj());
                }
            }
            json.put("lines", array);
        }
        json.put("text", text);

        json.put("lyricHasPrompt", lyricHasPrompt);

        json.put("isMarked", isMarked);

        return json;
    }


    /**
     * ================================Parcelable================================
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only meta and the line list are parcelled. text, isMarked, the singers and the headers
        // are lost, so an unparcelled UGC lyric depends on lines already built.
        dest.writeParcelable(this.meta, flags);
        dest.writeTypedList(this.lyricLineList);
    }

    protected Lyric(Parcel in) {
        // Must read in the same order writeToParcel wrote.
        this.meta = in.readParcelable(LyricMeta.class.getClassLoader());
        this.lyricLineList = in.createTypedArrayList(LyricLine.CREATOR);
    }

    public static final Creator<Lyric> CREATOR = new Creator<Lyric>() {
        @Override
        public Lyric createFromParcel(Parcel source) {
            return new Lyric(source);
        }

        @Override
        public Lyric[] newArray(int size) {
            return new Lyric[size];
        }
    };
}
