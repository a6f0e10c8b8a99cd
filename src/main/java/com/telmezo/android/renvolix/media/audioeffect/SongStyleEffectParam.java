package com.telmezo.android.renvolix.media.audioeffect;

import java.util.Map;

/**
 * One style's entry in effect_output.json: its effect for each EQ sub id.
 */
public class SongStyleEffectParam {

    public int songStyleId;

    public Map<Integer, AudioEffect> effects;

    /**
     * The stored effect for this EQ sub id, or null when the style has none.
     */
    public AudioEffect getSpecailEffectBySubId(int subId) {
        return effects == null ? null : effects.get(subId);
    }
}
