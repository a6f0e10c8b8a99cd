/*
 * Hosts the publish screen for a recorded Song. onCreate takes song, refer and fromThere from the
 * launch intent on first creation, or from the saved state after recreation. onSaveInstanceState
 * writes the same three keys so that round trip succeeds. It then commits a SingPublishFragment
 * built from song and refer and attaches UploadManager. Results for request code 101 go to
 * UploadManager and every other code to ActivityResultHandler. A returned MV cover is also applied
 * to the song and persisted in LocalSongRepository under the song's local MV path. The nested
 * Launcher starts the activity and exposes three tag strings.
 */
package com.telmezo.android.renvolix.section.sing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.baseview.KaraActivity;
import com.telmezo.android.renvolix.common.upload.UploadManager;
import com.telmezo.android.renvolix.data.bean.ImageInfo;
import com.telmezo.android.renvolix.data.bean.Song;
import com.telmezo.android.renvolix.data.local.LocalSongRepository;
import com.telmezo.android.renvolix.utils.FragmentNavigator;
import com.telmezo.android.renvolix.utils.ViewUtils;
import com.telmezo.android.renvolix.widget.ActivityResultHandler;
import com.telmezo.basic.utils.AndroidBug5497AdjustWin;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingPublishActivity extends KaraActivity {

    public static final Launcher Companion = new Launcher(null);

    /**
     * The three tag constants are reachable through the static getters and through Launcher.
     */
    private static final String localPlaybackTag = "LocalPlayback";

    private static final String historyRvTag = "HistoryRv";

    private static final String singSaveTag = "SingSave";

    /**
     * Assigned in onCreate; any read before then throws UninitializedPropertyAccessException.
     */
    public Song song;

    /**
     * The activity name that Launcher.start passes as "FROM_THERE"; it is saved and restored but
     * not given to the fragment.
     */
    public String fromThere;

    /**
     * Passed to SingPublishFragment together with the song.
     */
    public String refer;

    public static final String getLocalPlaybackTag() {
        return localPlaybackTag;
    }

    public static final String getHistoryRvTag() {
        return historyRvTag;
    }

    public static final String getSingSaveTag() {
        return singSaveTag;
    }

    /**
     * Throws if onCreate has not yet set the value.
     */
    public final String getFromThere() {
        String s = fromThere;
        if (s == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromThere");
        }
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_publish);
        AndroidBug5497AdjustWin.assistActivity(this);

        // A fresh launch reads the intent extras; a recreation reads the bundle filled by
        // onSaveInstanceState. Each null value fails its check immediately, so every launch path
        // must supply all three extras, as Launcher.start does.
        if (savedInstanceState == null) {
            Parcelable parcelableExtra = getIntent().getParcelableExtra("SONG");
            Intrinsics.checkExpressionValueIsNotNull(parcelableExtra, "intent.getParcelableExtra(BundleKey.SONG)");
            this.song = (Song) parcelableExtra;
            String str = getIntent().getStringExtra("FROM_THERE");
            Intrinsics.checkExpressionValueIsNotNull(str, "intent.getStringExtra(BundleKey.FROM_THERE)");
            this.fromThere = str;
            String str2 = getIntent().getStringExtra("REFER");
            Intrinsics.checkExpressionValueIsNotNull(str2, "intent.getStringExtra(BundleKey.REFER)");
            this.refer = str2;
        } else {
            Parcelable parcelable = savedInstanceState.getParcelable("SONG");
            Intrinsics.checkExpressionValueIsNotNull(parcelable, "savedInstanceState.getParcelable(BundleKey.SONG)");
            this.song = (Song) parcelable;
            String str = savedInstanceState.getString("FROM_THERE");
            Intrinsics.checkExpressionValueIsNotNull(str, "savedInstanceState.getString(BundleKey.FROM_THERE)");
            this.fromThere = str;
            String str2 = savedInstanceState.getString("REFER");
            Intrinsics.checkExpressionValueIsNotNull(str2, "savedInstanceState.getString(BundleKey.REFER)");
            this.refer = str2;
        }
        // The fragment needs both song and refer, so both must be set by the branches above.
        SingPublishFragment.Factory factory = SingPublishFragment.FACTORY;
        Song song = this.song;
        if (song == null) {
            Intrinsics.throwUninitializedPropertyAccessException("song");
        }
        String str3 = this.refer;
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refer");
        }
        FragmentNavigator.commit(this, factory.newInstance(song, str3), R.id.fragment_container, false, null, 12, null);
        // Attached here so UploadManager is linked to this activity; onActivityResult later gives
        // it request code 101.
        UploadManager.INSTANCE.attach(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each of the three keys matches what onCreate's restore branch reads; leaving one out
        // would make recreation throw.
        if (outState != null) {
            Song song = this.song;
            if (song == null) {
                Intrinsics.throwUninitializedPropertyAccessException("song");
            }
            outState.putParcelable("SONG", song);
        }
        if (outState != (Bundle) null) {
            String str = this.fromThere;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fromThere");
            }
            outState.putString("FROM_THERE", str);
        }
        if (outState != (Bundle) null) {
            String str2 = this.refer;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refer");
            }
            outState.putString("REFER", str2);
        }
        // super is called after the extra state has been written.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window win = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(win, "window");
            // Re-hides the bottom bar each time the window regains focus.
            ViewUtils.hideBottomBar(win);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is also the request code Launcher.start uses. It goes to UploadManager whatever the
        // result code, and every other code goes to ActivityResultHandler.
        if (requestCode == 101) {
            UploadManager.INSTANCE.handleResult((Activity) SingPublishActivity.this);
        } else {
            ActivityResultHandler.handle(requestCode, resultCode, data);
        }
        // This check runs after the dispatch above, so a 10010 result reaches both
        // ActivityResultHandler and the cover update.
        if (requestCode == 10010 && resultCode == RESULT_OK && data != null) {
            ImageInfo imageInfo = data.getParcelableExtra("MVCOVER_URL");
            // The cover is changed only when the extra is present.
            if (imageInfo != null) {
                Song song = this.song;
                if (song == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("song");
                }
                // The in-memory song is updated first, then the repository entry keyed by the
                // song's local MV path gets the song's current cover.
                song.setCover(imageInfo);
                LocalSongRepository repository = LocalSongRepository.Companion.getInstance();
                Song song2 = this.song;
                if (song2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("song");
                }
                String localMvPath = song2.getLocalMvPath();
                Song song3 = this.song;
                if (song3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("song");
                }
                repository.updateCover(localMvPath, song3.getCover());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private HashMap viewCache;

    /**
     * Keys are boxed ids. A miss, or an earlier null lookup, queries findViewById again.
     */
    @Override
    public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Launcher {

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Forwards to the static tag getters.
         */
        public final String getLocalPlayback() {
            return SingPublishActivity.getLocalPlaybackTag();
        }

        public final String getHistoryRv() {
            return SingPublishActivity.getHistoryRvTag();
        }

        public final String getSingSave() {
            return SingPublishActivity.getSingSaveTag();
        }

        /**
         * All four arguments must be non-null. The extras use the keys that onCreate reads, with
         * activityName stored as "FROM_THERE".
         */
        public final void start(Context ctx, Song song, String refer, String activityName) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(song, "song");
            Intrinsics.checkParameterIsNotNull(refer, "refer");
            Intrinsics.checkParameterIsNotNull(activityName, "activityName");
            Intent intent = new Intent(ctx, SingPublishActivity.class);
            intent.putExtra("SONG", (Parcelable) song);
            intent.putExtra("REFER", refer);
            intent.putExtra("FROM_THERE", activityName);
            // An Activity caller launches with request code 101 so it can receive a result; any
            // other context uses a plain start.
            if (ctx instanceof Activity) {
                ((Activity) ctx).startActivityForResult(intent, 101);
            } else {
                ctx.startActivity(intent);
            }
        }
    }
}
