package com.telmezo.basic.view.lyric;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The lyric range picker of the practise screen: a LyricSelectView whose selection is also read
 * as start/end time and start/end index.
 */
public class KaraLyricSelectView extends LyricSelectView {

    public KaraLyricSelectView(Context context) {
        super(context);
    }

    public KaraLyricSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KaraLyricSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Start time of the first selected line, -1 with no selection. */
    public long getSelectStartTime() {
        return getSelectStart();
    }

    /** End time of the last selected line, -1 with no selection. */
    public long getSelectEndTime() {
        return getSelectEnd();
    }

    public int getSelectStartIndex() {
        return getStartIndex();
    }

    public int getSelectEndIndex() {
        return getEndIndex();
    }
}
