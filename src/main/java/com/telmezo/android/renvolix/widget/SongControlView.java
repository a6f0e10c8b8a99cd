/*
 * Builds a karaoke settings panel from a layout, with two seek bars for vocal and companion
 * volume, a pitch stepper, and guide and echo switches, each seeded from the shared EffectSettings
 * singleton. User changes go three ways: the displayed numbers update at once, the optional
 * SeekListener is told of each change, and when a seek bar is released its value is written back
 * to EffectSettings and posted as an AudioParamEvent on the event bus. A delayed task sends
 * settings analytics two seconds after the last seek-bar release. Child views are looked up
 * through findCachedView, which memoizes findViewById results by id.
 */
package com.telmezo.android.renvolix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.common.analytics.Analytics2;
import app.eventbus.EventBusHelper;
import com.telmezo.android.renvolix.media.EffectSettings;
import com.telmezo.android.renvolix.section.sing.SingAnalytics;
import com.telmezo.android.renvolix.section.sing.broadcast.HeadsetPlugReceiver;
import com.telmezo.android.renvolix.section.sing.event.AudioParamEvent;
import app.selection.SingMenuCloseEvent;
import com.telmezo.android.renvolix.section.sing.view.CenterDiscreteProgress;
import com.telmezo.android.renvolix.utils.ToastUtils;
import com.telmezo.android.renvolix.utils.ViewUtils;

import java.util.HashMap;

/**
 * Acts as the change listener for both seek bars and tells them apart by view id.
 */
public final class SongControlView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Optional receiver of user-facing changes. Every call site checks it for null, so the view
     * works with no listener set.
     */
    private SeekListener seekListener;

    public final SeekListener getSeekListener() {
        return seekListener;
    }

    public final void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    /**
     * Field initializers run before the constructor bodies, so the Context and AttributeSet
     * constructors leave both rows visible.
     */
    private boolean guideVisible = true;

    private boolean echoVisible = true;

    @SuppressLint("InflateParams")
    public SongControlView(Context context, Boolean withGuide, boolean withEcho) {
        super(context);
        // A null withGuide counts as true, so the guide row is shown.
        guideVisible = withGuide != null ? withGuide : true;
        echoVisible = withEcho;
        // Inflates the layout into this view, so its children can be found by id. initViews runs
        // only for a non-null context.
        inflate(context, R.layout.layout_song_control, this);
        if (context != null) {
            initViews();
        }
    }

    public SongControlView(Context context) {
        // Chains to the AttributeSet constructor with null attributes and style 0.
        this(context, null);
    }

    public SongControlView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @SuppressLint("InflateParams")
    public SongControlView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        inflate(context, R.layout.layout_song_control, this);
        if (context != null) {
            initViews();
        }
    }

    private final void initViews() {
        ViewUtils.setVisible(findCachedView(R.id.layout_guide), guideVisible);
        ViewUtils.setVisible(findCachedView(R.id.layout_echo), echoVisible);

        SeekBar vocalBar = (SeekBar) findCachedView(R.id.sb_vocal);
        vocalBar.setOnSeekBarChangeListener(this);
        // The listener is attached before setProgress, so a value that differs from the bar's
        // current one already runs onProgressChanged and updates the number text. seekListener is
        // still null during construction, so nothing is forwarded.
        vocalBar.setProgress(EffectSettings.INSTANCE.getVocalVolume());
        SeekBar companionBar = (SeekBar) findCachedView(R.id.sb_companion);
        companionBar.setOnSeekBarChangeListener(this);
        companionBar.setProgress(EffectSettings.INSTANCE.getCompanionVolume());

        KaraSwitch guideSwitch = (KaraSwitch) findCachedView(R.id.switch_guide);
        // Shows the stored guide setting. Toggles are only forwarded to the listener and are not
        // written to EffectSettings here.
        guideSwitch.setCheck(EffectSettings.INSTANCE.isGuideEnabled());
        guideSwitch.setOnCheckListener(new KaraSwitch.OnCheckListener() {

            @Override
            public void onCheckChanged(View view, boolean check) {
                if (seekListener != null) {
                    seekListener.onGuideToggled(check);
                }
            }
        });
        // The echo switch is wired only when its row is shown, matching the early return in
        // setEchoEnabled.
        if (echoVisible) {
            KaraSwitch echoSwitch = (KaraSwitch) findCachedView(R.id.switch_echo);
            HeadsetPlugReceiver.Companion helper = HeadsetPlugReceiver.helper;
            Context context = echoSwitch.getContext();
            // Echo can be used only with a wired headset. With none connected, the switch ends up
            // disabled, unchecked and at half opacity, whatever the stored echo setting is.
            setEchoEnabled(helper.isWiredHeadsetConnected(context), EffectSettings.INSTANCE.isEchoEnabled());
            echoSwitch.setOnCheckListener(new KaraSwitch.OnCheckListener() {

                @Override
                public void onCheckChanged(View view, boolean check) {
                    if (seekListener != null) {
                        seekListener.onEchoToggled(check);
                    }
                }
            });
        }
        ((TextView) findCachedView(R.id.text_vocal_number)).setText(String.valueOf(EffectSettings.INSTANCE.getVocalVolume()));
        ((TextView) findCachedView(R.id.text_companion_number)).setText(String.valueOf(EffectSettings.INSTANCE.getCompanionVolume()));
        ((TextView) findCachedView(R.id.text_pitch_number)).setText(String.valueOf(EffectSettings.INSTANCE.getPitch()));

        ((CenterDiscreteProgress) findCachedView(R.id.pitch_progress)).setProgress(EffectSettings.INSTANCE.getPitch());
        ((ImageView) findCachedView(R.id.image_decrease)).setOnClickListener((View view) -> {
            ((CenterDiscreteProgress) findCachedView(R.id.pitch_progress)).decrease();
            // The progress widget steps first, and refreshPitch then reads the value that results.
            refreshPitch();
        });
        ((ImageView) findCachedView(R.id.image_increase)).setOnClickListener(v -> {
            ((CenterDiscreteProgress) findCachedView(R.id.pitch_progress)).increase();
            refreshPitch();
        });
        // Tapping the blank area closes the panel. It posts SingMenuCloseEvent for other listeners
        // and then hides this view.
        findCachedView(R.id.space_view).setOnClickListener(v -> {
            EventBusHelper.INSTANCE.post(new SingMenuCloseEvent());
            ViewUtils.hide(this);
        });
    }


    /**
     * Reloads both bars from EffectSettings. A value that changed goes through onProgressChanged,
     * which updates its number and reaches the listener with fromUser false.
     */
    public final void refreshProgress() {
        ((SeekBar) findCachedView(R.id.sb_vocal)).setProgress(EffectSettings.INSTANCE.getVocalVolume());
        ((SeekBar) findCachedView(R.id.sb_companion)).setProgress(EffectSettings.INSTANCE.getCompanionVolume());
    }

    /**
     * connected gates both enabled and checked, so streamEnabled alone cannot turn echo on. For
     * example, connected true and streamEnabled false gives an enabled, unchecked switch at full
     * opacity.
     */
    public final void setEchoEnabled(boolean connected, boolean streamEnabled) {
        if (!echoVisible) {
            return;
        }

        KaraSwitch echoSwitch = (KaraSwitch) findCachedView(R.id.switch_echo);
        echoSwitch.setEnabled(connected);
        echoSwitch.setCheck(connected && streamEnabled);
        echoSwitch.setAlpha(connected ? 1F : 0.5F);
    }

    /**
     * Also updates the flag, so a later commitTask run reports the new guide visibility.
     */
    public final void setGuideVisible(boolean isVisible) {
        guideVisible = isVisible;
        ViewUtils.setVisible(findCachedView(R.id.layout_guide), guideVisible);
    }


    /**
     * Compares against EffectSettings, so a step that leaves the value unchanged does nothing: no
     * text update, no save and no callback.
     */
    private final void refreshPitch() {
        int newPitch = ((CenterDiscreteProgress) findCachedView(R.id.pitch_progress)).getProgress();
        if (EffectSettings.INSTANCE.getPitch() == newPitch) {
            return;
        }
        ((TextView) findCachedView(R.id.text_pitch_number)).setText(String.valueOf(newPitch));
        EffectSettings.INSTANCE.setPitch(newPitch);
        if (seekListener != null) {
            seekListener.onPitchChanged(newPitch);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A null bar maps to NO_ID and falls through to default. Only the vocal callback passes
        // fromUser along.
        switch (seekBar != null ? seekBar.getId() : View.NO_ID) {
            case R.id.sb_vocal:
                ((TextView) findCachedView(R.id.text_vocal_number)).setText(String.valueOf(progress));
                if (seekListener != null) {
                    seekListener.onVocalChanged(progress, fromUser);
                }
                break;
            case R.id.sb_companion:
                ((TextView) findCachedView(R.id.text_companion_number)).setText(String.valueOf(progress));
                if (seekListener != null) {
                    seekListener.onCompanionChanged(progress);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Sends analytics only, once when a drag starts, not once for each progress step.
        switch (seekBar.getId()) {
            case R.id.sb_vocal:
                Analytics2.trackEvent$default(Analytics2.INSTANCE, "sing", "slide_voice", false, 4, null);
                break;
            case R.id.sb_companion:
                Analytics2.trackEvent$default(Analytics2.INSTANCE, "sing", "slide_sound", false, 4, null);
                break;
            default:
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Settings are saved and events posted only on release, so EffectSettings and
        // AudioParamEvent see the final value of a drag, not the values in between.
        switch (seekBar.getId()) {
            case R.id.sb_vocal:
                EffectSettings.INSTANCE.setVocalVolume(seekBar.getProgress());
                // If no headset is connected while the headset feature is on, the user gets a
                // toast and the feature is switched off.
                if (!HeadsetPlugReceiver.helper.isHeadsetConnected(App.Companion.getContext())
                        && EffectSettings.INSTANCE.isHeadsetFeatureEnabled()) {
                    ToastUtils.show(getContext(), R.string.Sing_OpenNo, 0);
                    EffectSettings.INSTANCE.setHeadsetFeatureEnabled(false);
                }
                // A Bluetooth headset conflicts with the wired feature. That feature is switched
                // off and the listener is asked to reset.
                if (HeadsetPlugReceiver.helper.isBluetoothHeadsetConnected()
                        && EffectSettings.INSTANCE.isWiredFeatureEnabled()) {
                    ToastUtils.show(getContext(), R.string.Sing_Bluetoothalert, 0);
                    EffectSettings.INSTANCE.setWiredFeatureEnabled(false);
                    if (seekListener != null) {
                        seekListener.onReset();
                    }
                }
                // The second argument is 0 for the vocal bar and 1 for the companion bar.
                EventBusHelper.INSTANCE.post(new AudioParamEvent(seekBar.getProgress(), 0, true));
                break;
            case R.id.sb_companion:
                EffectSettings.INSTANCE.setCompanionVolume(seekBar.getProgress());
                EventBusHelper.INSTANCE.post(new AudioParamEvent(seekBar.getProgress(), 1, true));
                break;
            default:
        }
        //2 seconds tracking
        removeCallbacks(commitTask);
        // Removing the pending task before reposting it debounces: several releases within 2 s
        // give a single trackSettings call, 2 s after the last one. Releases of bars with any
        // other id also reschedule it.
        postDelayed(commitTask, 2000L);
    }

    private final Runnable commitTask = new Runnable() {

        @Override
        public final void run() {
            // Reads guideVisible when the task runs, not when it was scheduled.
            SingAnalytics.INSTANCE.trackSettings(guideVisible);
        }
    };

    /**
     * Callbacks for panel changes. Apart from onPitchChanged, they fire before or without any
     * write to EffectSettings.
     */
    public interface SeekListener {

        void onVocalChanged(int progress, boolean fromUser);

        void onCompanionChanged(int progress);

        void onGuideToggled(boolean isGuideEnabled);

        void onPitchChanged(int pitch);

        void onReset();

        void onEchoToggled(boolean isEchoEnabled);
    }

    /**
     * Created lazily on first lookup and maps a view id to its View.
     */
    private HashMap _$_findViewCache;

    @SuppressLint("UseSparseArrays")
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = this.findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }
}
