/*
 * Test screen that loads a Midi object from the bundled asset midi.json in onCreate and gives it
 * to a MidiView in every onResume. Two buttons drive the view: one sets a fixed progress value and
 * the other sets a fixed score. A Companion helper starts the activity from any Context.
 */
package com.telmezo.basic.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.gson.Gson;
import com.telmezo.basic.R;
import com.telmezo.basic.view.midi.Midi;
import com.telmezo.basic.view.midi.MidiView;

import java.io.InputStreamReader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MidiActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate, before the first onResume reads it.
     */
    private Midi midi;
    private int midiProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.getDecorView().setBackgroundColor(-7829368);
        setContentView(R.layout.activity_midi);
        initMidi();
    }

    @Override
    protected void onResume() {
        // Runs after initMidi on each return to the foreground, so the view gets the same parsed
        // object again.
        super.onResume();
        ((MidiView) findViewById(R.id.midiView)).setMidi(midi);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Parses the asset and wires both buttons. Any failure is rethrown unchanged and ends
     * onCreate.
     */
    private final void initMidi() {
        try {
            try (InputStreamReader reader = new InputStreamReader(getAssets()
                    .open("midi.json"))) {
                midi =
                        new Gson()
                                .fromJson(reader, Midi.class);
            }
            ((Button) findViewById(R.id.progressBtn))
                    .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                        // Always passes 1000, so repeated taps set the same progress.
                        public final void onClick(View it) {
                            ((MidiView) MidiActivity.this.findViewById(R.id.midiView))
                                    .setProgress(1000L);
                        }
                    }));
            ((Button) findViewById(R.id.animationBtn))
                    .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                        // Always passes a score of 10.0.
                        public final void onClick(View it) {
                            ((MidiView) MidiActivity.this.findViewById(R.id.midiView))
                                    .setScore(10.0F);
                        }
                    }));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only ends the path for the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure makes the cast unchecked, so checked exceptions pass through without being
        // declared.
        throw (T) throwable;
    }

    public static final class Companion {
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Launches the activity with an explicit Intent and no extras.
            context.startActivity(new Intent(context, (Class) MidiActivity.class));
        }

        private Companion() {
        }

        /**
         * Ignores its marker argument, which is null when the static field is built.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
