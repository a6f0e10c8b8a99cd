/*
 * Describes one play target: which remote stream a slot should play, with its mode, sender and
 * receiver ids, candidate URLs and matching pzb_data entries, and the fields filled in after
 * refinement. isValid checks the mode-dependent slot and uid rules, and isValidAfterRefined adds
 * the URL and stream-index checks on top of it. getSrid resolves the string room id, falling back
 * to the old numeric rid, and getKeySafely builds a key from it when none was set.
 * isSamePlayTarget compares only a chosen subset of fields, unlike hashCode and toString.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.List;
import java.util.Locale;

public class PlayTarget {

    /**
     * Placed between every part of the fallback key that getKeySafely builds.
     */
    public static final String KEY_SEPARATOR = "#$";

    /**
     * srid 是 rid 的替代字段，srid 为空时才使用 rid
     */
    @Deprecated
    private long rid;

    /**
     * Read through getSrid, which falls back to rid when this is null or empty.
     */
    private String srid;

    private String from_uid;
    private String to_uid;
    private int slot;
    private int diffnum;
    private int mode;

    private int push_tcs_mode;

    /**
     * Parallel to pzb_data; isValidAfterRefined requires both lists to have the same size.
     */
    private List<String> url;
    private List<String> pzb_data;

    private String link_extra_params;
    private boolean force_start;

    //refined fields
    private int play_stream_mode;
    private String enc_pzb_data;
    private String enc_url;
    private String link_pzb_data;
    private String link_url;

    private String key;

    /**
     * Mode 0 needs a sender and no receiver, while modes 1 and 2 need the receiver to equal
     * selfId; every mode needs slot in 0..8 inclusive, and any other mode is invalid. For example,
     * mode 1 with slot 9 fails even if to_uid matches.
     */
    public static boolean isValid(PlayTarget playTarget, String selfId) {
        switch (playTarget.mode) {
            case 0:
                return playTarget.slot >= 0 && playTarget.slot <= 8 && TextUtils.isEmpty(playTarget.to_uid) && !TextUtils.isEmpty(playTarget.from_uid);
            case 1:
            case 2:
                return playTarget.slot >= 0 && playTarget.slot <= 8 && TextUtils.equals(playTarget.to_uid, selfId);
        }
        return false;
    }

    /**
     * play_stream_mode is a 1-based index into url, so with three URLs and play_stream_mode 2,
     * url.get(1) must be non-empty. The null and range checks come first so that the && chain
     * stops before get can throw.
     */
    public static boolean isValidAfterRefined(PlayTarget playTarget, String selfId) {
        return playTarget.url != null && playTarget.pzb_data != null && playTarget.url.size() == playTarget.pzb_data.size()
                && isValid(playTarget, selfId) && 1 <= playTarget.play_stream_mode && playTarget.play_stream_mode <= playTarget.url.size()
                && playTarget.play_stream_mode <= playTarget.pzb_data.size()
                && !TextUtils.isEmpty(playTarget.url.get(playTarget.play_stream_mode - 1));
    }

    public int getDiffnum() {
        return diffnum;
    }

    public void setDiffnum(int diffnum) {
        this.diffnum = diffnum;
    }

    public int getPlay_stream_mode() {
        return play_stream_mode;
    }

    public void setPlay_stream_mode(int play_stream_mode) {
        this.play_stream_mode = play_stream_mode;
    }

    public String getEnc_pzb_data() {
        return enc_pzb_data;
    }

    public void setEnc_pzb_data(String enc_pzb_data) {
        this.enc_pzb_data = enc_pzb_data;
    }

    public String getEnc_url() {
        return enc_url;
    }

    public void setEnc_url(String enc_url) {
        this.enc_url = enc_url;
    }

    public String getLink_pzb_data() {
        return link_pzb_data;
    }

    public void setLink_pzb_data(String link_pzb_data) {
        this.link_pzb_data = link_pzb_data;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    @Deprecated
    public long getRid() {
        return rid;
    }

    @Deprecated
    public void setRid(long rid) {
        this.rid = rid;
    }

    public String getSrid() {
        // Never returns null: srid if non-empty, then rid as a decimal string when positive,
        // otherwise an empty string.
        if (!TextUtils.isEmpty(srid)) {
            return srid;
        }
        if (rid > 0) {
            return String.valueOf(rid);
        }

        return "";
    }

    public void setSrid(String srid) {
        this.srid = srid;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getPush_tcs_mode() {
        return push_tcs_mode;
    }

    public void setPush_tcs_mode(int push_tcs_mode) {
        this.push_tcs_mode = push_tcs_mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public List<String> getPzb_data() {
        return pzb_data;
    }

    public void setPzb_data(List<String> pzb_data) {
        this.pzb_data = pzb_data;
    }

    public boolean isForce_start() {
        return force_start;
    }

    public void setForce_start(boolean force_start) {
        this.force_start = force_start;
    }

    public String getLink_extra_params() {
        return link_extra_params;
    }

    public void setLink_extra_params(String link_extra_params) {
        this.link_extra_params = link_extra_params;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeySafely() {
        // key stays null here, so the fallback is rebuilt on every call rather than stored. With
        // mode 1, srid "abc", slot 2, diffnum 0 and from_uid "u", it gives
        // "play#$1#$abc#$2#$0#$u#$default#$default"; a null from_uid is formatted as "null".
        if (getKey() == null) {
            String baseKey = String.format(Locale.ENGLISH, "play%s%d%s%s%s%d%s%d%s%s",
                    KEY_SEPARATOR, getMode(),
                    KEY_SEPARATOR, getSrid(),
                    KEY_SEPARATOR, getSlot(),
                    KEY_SEPARATOR, getDiffnum(),
                    KEY_SEPARATOR, getFrom_uid());
            return String.format(Locale.ENGLISH,
                    "%s%s%s%s%s",
                    baseKey,
                    KEY_SEPARATOR, "default",
                    KEY_SEPARATOR, "default");
        } else {
            return getKey();
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit rid into an int, then mixes in each field with the usual multiply-by-31
        // pattern; key is left out, so targets that differ only in key hash the same.
        int result = (int) (rid ^ (rid >>> 32));
        result = 31 * result + (from_uid != null ? from_uid.hashCode() : 0);
        result = 31 * result + (to_uid != null ? to_uid.hashCode() : 0);
        result = 31 * result + slot;
        result = 31 * result + diffnum;
        result = 31 * result + mode;
        result = 31 * result + push_tcs_mode;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (pzb_data != null ? pzb_data.hashCode() : 0);
        result = 31 * result + (link_extra_params != null ? link_extra_params.hashCode() : 0);
        result = 31 * result + (force_start ? 1 : 0);
        result = 31 * result + play_stream_mode;
        result = 31 * result + (srid != null ? srid.hashCode() : 0);
        result = 31 * result + (enc_pzb_data != null ? enc_pzb_data.hashCode() : 0);
        result = 31 * result + (enc_url != null ? enc_url.hashCode() : 0);
        result = 31 * result + (link_pzb_data != null ? link_pzb_data.hashCode() : 0);
        result = 31 * result + (link_url != null ? link_url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlayTarget{" +
                "key=" + key +
                ", rid=" + rid +
                ", srid=" + srid +
                ", from_uid='" + from_uid + '\'' +
                ", to_uid='" + to_uid + '\'' +
                ", slot=" + slot +
                ", diffnum=" + diffnum +
                ", mode=" + mode +
                ", push_tcs_mode=" + push_tcs_mode +
                ", url=" + url +
                ", pzb_data=" + pzb_data +
                ", link_extra_params='" + link_extra_params + '\'' +
                ", force_start=" + force_start +
                ", play_stream_mode=" + play_stream_mode +
                ", enc_pzb_data='" + enc_pzb_data + '\'' +
                ", enc_url='" + enc_url + '\'' +
                ", link_pzb_data='" + link_pzb_data + '\'' +
                ", link_url='" + link_url + '\'' +
                '}';
    }

    /**
     * 判断是否相同播放器, 主要比较 playTarget 里面的重要字段
     */
    public boolean isSamePlayTarget(PlayTarget playTarget1) {
        // Compares rid, raw srid, slot, diffnum, both modes, play_stream_mode, both uids, url and
        // link_extra_params, and ignores pzb_data, the enc_ and link_ fields, force_start and key.
        // A null argument throws at the rid check.
        if (this == playTarget1) { return true; }
        if (rid != playTarget1.rid) { return false; }
        // Compares the stored srid, not getSrid, so a target with srid "5" and one with only rid 5
        // are treated as different.
        if (!TextUtils.equals(srid, playTarget1.srid)) { return false; }
        if (slot != playTarget1.slot) { return false; }
        if (diffnum != playTarget1.diffnum) { return false; }
        if (mode != playTarget1.mode) { return false; }
        if (push_tcs_mode != playTarget1.push_tcs_mode) { return false; }
        if (play_stream_mode != playTarget1.play_stream_mode) { return false; }
        if (from_uid != null ? !from_uid.equals(playTarget1.from_uid) : playTarget1.from_uid != null) { return false; }
        if (to_uid != null ? !to_uid.equals(playTarget1.to_uid) : playTarget1.to_uid != null) { return false; }
        if (url != null ? !url.equals(playTarget1.url) : playTarget1.url != null) { return false; }
        if (link_extra_params != null ? !link_extra_params.equals(playTarget1.link_extra_params) : playTarget1.link_extra_params != null) { return false; }

        return true;
    }
}
