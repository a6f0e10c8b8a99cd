/*
 * A tappable headset reminder that toggles a tip panel and hides it again five seconds after
 * opening, with tip text chosen by whether singing can be scored. Taps go through
 * toggleVisibility, which cancels any pending auto-hide before flipping the panel; show and hide
 * set the panel directly and leave the timer alone. Detaching from the window cancels the timer.
 * Child views are looked up by id and cached.
 */
package com.telmezo.android.renvolix.section.sing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.analytics.Analytics2;
import com.telmezo.android.renvolix.common.config.AppConfigManager;

import java.util.HashMap;

public final class HeadsetReminderView extends LinearLayout implements HeadsetAwareView {

    /**
     * Posted only by toggleVisibility and removed on every toggle and on detach.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            FrameLayout layout_headset_text = (FrameLayout) findCachedView(R.id.layout_headset_text);
            layout_headset_text.setVisibility(View.GONE);
        }
    };

    @Override
    public long getDuration() {
        // Milliseconds, so the panel stays open 5000 ms after a tap opens it.
        return 5 * 1000L;
    }

    @Override
    public void show() {
        FrameLayout layout_headset_text = (FrameLayout) findCachedView(R.id.layout_headset_text);
        layout_headset_text.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        FrameLayout layout_headset_text = (FrameLayout) findCachedView(R.id.layout_headset_text);
        layout_headset_text.setVisibility(View.GONE);
    }

    public HeadsetReminderView(Context context) {
        this(context, null);
    }

    public HeadsetReminderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadsetReminderView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        // Inflates the reminder layout with this view as parent, so findCachedView can find the
        // panel and text by id.
        inflate(context, R.layout.layout_headset_reminder, this);

        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analytics2.INSTANCE.trackEvent("sing", "click_headset");
                HeadsetReminderView.this.toggleVisibility();
            }
        });

    }

    private final void toggleVisibility() {
        // Cancelling first keeps an older timer from closing a reopened panel: open at 0 s, close
        // at 2 s, reopen at 3 s, and the panel hides at 8 s, not 5 s.
        removeCallbacks(hideRunnable);

        FrameLayout layout_headset_text = (FrameLayout) findCachedView(R.id.layout_headset_text);
        if (layout_headset_text.getVisibility() == View.VISIBLE) {
            FrameLayout layout2 = (FrameLayout) findCachedView(R.id.layout_headset_text);
            layout2.setVisibility(View.GONE);
        } else {
            FrameLayout layout3 = (FrameLayout) findCachedView(R.id.layout_headset_text);
            layout3.setVisibility(View.VISIBLE);
            HeadsetReminderView.this.postDelayed(hideRunnable, getDuration());
        }
    }

    public final void setCanScore(boolean canScore) {
        // No-score text is the default; only canScore true with a configured score level below 1,
        // such as 0, shows the plain headphone tip.
        int stringId = R.string.Tips_WearHeadphoneNoScore;
        if (canScore) {
            if (AppConfigManager.INSTANCE.getConfig().getData().getSing().getScoreLevel() < 1) {
                stringId = R.string.Tips_WearHeadphone;
            } else {
                stringId = R.string.Tips_WearHeadphoneNoScore;
            }
        }
        ((TextView)findCachedView(R.id.text_headset)).setText(stringId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideRunnable);
    }

    private HashMap viewCache;

    /**
     * A null lookup is cached too, but since get then returns null it is looked up again on the
     * next call.
     */
    public View findCachedView(int key) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }

        View value = (View) viewCache.get(key);
        if (value == null) {
            value = findViewById(key);
            viewCache.put(key, value);
        }
        return value;
    }
}
