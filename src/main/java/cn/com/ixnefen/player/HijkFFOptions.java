/*
 * Collects FFmpeg-style options for an IjkMediaPlayer in six maps keyed by category, plus a map of
 * feature flags, and applyTo replays them onto a player. The String setters remove the key when
 * the value is null, and player strings whose names start with psp_ go to the PSP map. The copy
 * constructor builds new maps, so later edits to the copy or the source stay apart. Nothing
 * reaches a player until applyTo runs, so options set afterwards need another applyTo call.
 */
package cn.com.ixnefen.player;

import androidx.annotation.NonNull;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class HijkFFOptions {

    /**
     * The name starts with psp_, so passing it to setPlayerOption(String, String) stores it under
     * the PSP category.
     */
    public static final String PS_OPT_ARRC_PARAM = "psp_arrc_param";
    /**
     * These numbers are both the SparseArray keys and the category argument passed unchanged to
     * player.setOption.
     */
    private static final int OPT_CATEGORY_FORMAT = 1;
    private static final int OPT_CATEGORY_CODEC = 2;
    private static final int OPT_CATEGORY_SWS = 3;
    private static final int OPT_CATEGORY_PLAYER = 4;
    private static final int OPT_CATEGORY_SWR = 5;
    private static final int OPT_CATEGORY_PSP = 6;

    /**
     * Maps each category number to its name-to-value map. The setters store only String or Long
     * values, which applyTo's casts depend on.
     */
    private final SparseArray<Map<String, Object>> all_options;
    /**
     * applyTo leaves absent features untouched and sets present ones to the stored true or false.
     */
    private final HashMap<HijkFFFeatures, Boolean> ff_features;

    public HijkFFOptions() {

        HashMap<String, Object> format_options = new HashMap<>();
        HashMap<String, Object> player_options = new HashMap<>();
        HashMap<String, Object> codec_options = new HashMap<>();
        HashMap<String, Object> sws_options = new HashMap<>();
        HashMap<String, Object> swr_options = new HashMap<>();
        HashMap<String, Object> psp_options = new HashMap<>();

        ff_features = new HashMap<>();

        all_options = new SparseArray<>();
        all_options.put(OPT_CATEGORY_FORMAT, format_options);
        all_options.put(OPT_CATEGORY_CODEC, codec_options);
        all_options.put(OPT_CATEGORY_SWS, sws_options);
        all_options.put(OPT_CATEGORY_PLAYER, player_options);
        all_options.put(OPT_CATEGORY_SWR, swr_options);
        all_options.put(OPT_CATEGORY_PSP, psp_options);
    }

    /**
     * Expects the source to hold all six categories, which either constructor guarantees; new
     * HashMap on a missing category would throw NullPointerException.
     */
    public HijkFFOptions(HijkFFOptions options) {

        ff_features = new HashMap<>(options.ff_features);

        all_options = new SparseArray<>();
        all_options.put(OPT_CATEGORY_FORMAT, new HashMap<String, Object>(options.all_options.get(OPT_CATEGORY_FORMAT)));
        all_options.put(OPT_CATEGORY_CODEC, new HashMap<String, Object>(options.all_options.get(OPT_CATEGORY_CODEC)));
        all_options.put(OPT_CATEGORY_SWS, new HashMap<String, Object>(options.all_options.get(OPT_CATEGORY_SWS)));
        all_options.put(OPT_CATEGORY_PLAYER, new HashMap<String, Object>(options.all_options.get(OPT_CATEGORY_PLAYER)));
        all_options.put(OPT_CATEGORY_SWR, new HashMap<String, Object>(options.all_options.get(OPT_CATEGORY_SWR)));
        all_options.put(OPT_CATEGORY_PSP, new HashMap<String, Object>(options.all_options.get(OPT_CATEGORY_PSP)));
    }

    /**
     * Returns a fresh set with a user agent string and five long-valued options across the format,
     * player and codec categories. The numbers are passed to the player as written.
     */
    public static HijkFFOptions defaultOption() {
        HijkFFOptions options = new HijkFFOptions();
        options.setFormatOption("user_agent", "hijkplayer");
        options.setFormatOption("http-detect-range-support", 0L);
        options.setPlayerOption("overlay-format", 842225234L);
        options.setPlayerOption("framedrop", 1L);
        options.setPlayerOption("start-on-prepared", 1L);
        options.setCodecOption("skip_loop_filter", 48L);
        return options;
    }

    public void applyTo(IjkMediaPlayer player) {
        int category;
        // SparseArray keeps its keys sorted ascending, so categories are applied in the order
        // format, codec, sws, player, swr, psp.
        for (int index = 0; index < all_options.size(); index++) {
            category = all_options.keyAt(index);
            Map<String, Object> options = all_options.get(category);
            for (Map.Entry<String, Object> entry : options.entrySet()) {
                Object value = entry.getValue();
                // Any value that is not a String is cast to Long, which holds because
                // setLongOption stores only boxed longs.
                if (value instanceof String) {
                    player.setOption(category, entry.getKey(), (String) value);
                } else {
                    player.setOption(category, entry.getKey(), (Long) value);
                }
            }
        }

        // Features are applied after all options, in HashMap iteration order, which is
        // unspecified.
        for (HijkFFFeatures feature : ff_features.keySet()) {
            player.setFeature(feature, ff_features.get(feature));
        }
    }

    /**
     * An unknown category is ignored without error. An existing name is overwritten, so a later
     * long replaces an earlier String under the same key.
     */
    private void setLongOption(int category, String name, long value) {
        Map<String, Object> options = all_options.get(category);
        if (options == null) {
            return;
        }

        options.put(name, value);
    }

    private void setOption(int category, String name, String value) {
        Map<String, Object> options = all_options.get(category);
        if (options == null) {
            return;
        }
        // A null value means unset: the key is removed so applyTo won't send it. A stored null
        // would be cast to Long and then fail when unboxed.
        if (value != null) {
            options.put(name, value);
        } else {
            options.remove(name);
        }
    }

    public void setFormatOption(String name, String value) {
        setOption(OPT_CATEGORY_FORMAT, name, value);
    }

    public void setFormatOption(String name, long value) {
        setLongOption(OPT_CATEGORY_FORMAT, name, value);
    }

    public void setCodecOption(String name, String value) {
        setOption(OPT_CATEGORY_CODEC, name, value);
    }

    public void setCodecOption(String name, long value) {
        setLongOption(OPT_CATEGORY_CODEC, name, value);
    }

    public void setSwsOption(String name, String value) {
        setOption(OPT_CATEGORY_SWS, name, value);
    }

    public void setSwsOption(String name, long value) {
        setLongOption(OPT_CATEGORY_SWS, name, value);
    }

    /**
     * For example, psp_arrc_param goes to category 6 and framedrop to category 4. A null name
     * throws NullPointerException at startsWith.
     */
    public void setPlayerOption(@NonNull String name, String value) {
        if (name.startsWith("psp_")) {
            setOption(OPT_CATEGORY_PSP, name, value);
        } else {
            setOption(OPT_CATEGORY_PLAYER, name, value);
        }
    }

    /**
     * The long overload does not route by prefix, so a long-valued psp_ name is stored under the
     * player category.
     */
    public void setPlayerOption(String name, long value) {
        setLongOption(OPT_CATEGORY_PLAYER, name, value);
    }

    public void setSwrOption(String name, String value) {
        setOption(OPT_CATEGORY_SWR, name, value);
    }

    public void setSwrOption(String name, long value) {
        setLongOption(OPT_CATEGORY_SWR, name, value);
    }

    /**
     * Repeated calls overwrite the entry, so the last enable or disable before applyTo wins.
     */
    public void enableFeature(HijkFFFeatures feature) {
        ff_features.put(feature, true);
    }

    public void disableFeature(HijkFFFeatures feature) {
        ff_features.put(feature, false);
    }

}
