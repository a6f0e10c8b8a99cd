/*
 * Test screen that loads lyric data from the bundled asset lyric.json with Gson and shows its
 * lines in a LyricSelectView; a Companion helper starts it from any Context.
 */
package com.telmezo.basic.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;

import com.google.gson.Gson;
import com.telmezo.basic.R;
import com.telmezo.basic.view.lyric.Lyric;
import com.telmezo.basic.view.lyric.LyricSelectView;

import java.io.InputStreamReader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LyricSelectActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.getDecorView().setBackgroundColor(-7829368);
        setContentView(R.layout.activity_lyric_select);
        initLyricView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The reader is closed by try-with-resources. Any failure, such as a missing asset or
     * malformed JSON, is rethrown unchanged and ends onCreate.
     */
    private final void initLyricView() {
        try {
            Lyric lyric;
            try (InputStreamReader reader = new InputStreamReader(getAssets()
                    .open("lyric.json"))) {
                lyric = new Gson().fromJson(reader, Lyric.class);
            }
            ((LyricSelectView) findViewById(R.id.lyric_select_view)).setLyricLines(lyric.lyricLineList);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only lets the compiler treat this as
            // the end of the path.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of erasure the cast to T is unchecked at run time, so a checked exception passes
        // through as it is.
        throw (T) throwable;
    }

    public static final class Companion {
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Starts the activity with an explicit Intent and no extras.
            context.startActivity(new Intent(context, (Class) LyricSelectActivity.class));
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; the static field passes null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
