/*
 * Hosts the sing-preview screen for one Song that arrives in the launch intent under "SONG", and
 * finishes at once if it is absent. onCreate commits a SingPreviewFragment and registers with the
 * event bus, and onDestroy unregisters. Audio-parameter events, except natural-scene ones, may
 * show a volume tip, limited by a timestamp preference to one tip per 24 hours. Fragments get view
 * models bound to the stored song through getViewModel. Album picks returned to onActivityResult
 * update that song's cover and photos. Back presses are routed by the type of the topmost
 * fragment.
 */
package com.telmezo.android.renvolix.section.sing;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.common.baseview.KaraActivity;
import app.eventbus.EventBusHelper;
import com.telmezo.android.renvolix.common.log.PreferenceStore;
import com.telmezo.android.renvolix.data.bean.ImageInfo;
import com.telmezo.android.renvolix.data.bean.Song;
import com.telmezo.android.renvolix.media.EffectSettings;
import com.telmezo.android.renvolix.section.playback.mvcover.MvCoverEvent;
import com.telmezo.android.renvolix.section.sing.broadcast.HeadsetPlugReceiver;
import com.telmezo.android.renvolix.section.sing.event.AudioParamEvent;
import com.telmezo.android.renvolix.utils.FragmentNavigator;
import com.telmezo.android.renvolix.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SingPreviewActivity extends KaraActivity {

    /**
     * Starts this activity with a song extra; see invoke.
     */
    public static final Launcher Companion = new Launcher(null);

    /**
     * Set only in onCreate when the intent carries a song; getViewModel and onActivityResult throw
     * if it is still unset.
     */
    public Song song;

    /**
     * Created lazily; maps a view id to its looked-up view for getCachedView.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_preview);

        Song song = (Song) getIntent().getParcelableExtra("SONG");
        // On this path the activity still registers below, so the unregister in onDestroy has a
        // matching register.
        if (song == null) {
            finish();
        } else {
            this.song = song;
            FragmentNavigator.commit(this, (Fragment) SingPreviewFragment.FACTORY.newInstance(),
                    R.id.fragment_container, false, null, 12, null);
        }
        EventBusHelper.INSTANCE.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAudioParamChange(AudioParamEvent event) {
        // Natural-scene changes skip both volume checks.
        if (event.isNaturalScene()) {
            return;
        }
        // Both checks read and write the same "last_low_alert_time" key, so when the first shows a
        // tip the second sees almost no elapsed time and stays silent.
        alertIfVolumeLow();
        alertIfVolumeLowAndNoHeadset();
    }

    private final void alertIfVolumeLow() {
        long curTime = System.currentTimeMillis();
        long lastLogTime = PreferenceStore.getPrefs(this).getLong("last_low_alert_time", 0L);
        // True when more than a day has passed: 24*3600*1000 = 86,400,000 ms, which fits in an
        // int. With no stored time the default 0 makes the elapsed time the whole epoch offset, so
        // the first check can fire.
        boolean logInOneDay = curTime - lastLogTime > 24 * 3600 * 1000;
        // The tip needs getSysVolume() to equal exactly 100 as well as the day gap. The new time
        // is stored only when the tip is shown.
        if (EffectSettings.INSTANCE.getSysVolume() == 100 && logInOneDay) {
            showAlert(getString(R.string.Tips_VolumeTooLow));
            PreferenceStore.getPrefs(this).edit().putLong("last_low_alert_time", curTime).apply();
        }
    }

    private final void alertIfVolumeLowAndNoHeadset() {
        long curTime = System.currentTimeMillis();
        long lastLogTime = PreferenceStore.getPrefs(this).getLong("last_low_alert_time", 0L);
        boolean logInOneDay = curTime - lastLogTime > 24 * 3600 * 1000;
        // Same conditions as alertIfVolumeLow, plus no headset reported for the application
        // context.
        if (EffectSettings.INSTANCE.getSysVolume() == 100 && logInOneDay
                && !HeadsetPlugReceiver.Companion.hasHeadset((Context) App.Companion.getApplication())) {
            showAlert(getString(R.string.Tips_VolumeTooLow));
            PreferenceStore.getPrefs(this).edit().putLong("last_low_alert_time", curTime).apply();
        }
    }

    private final void showAlert(String alertContent) {
        // A single positive button closes the dialog through the shared DismissListener.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(alertContent)
                .setPositiveButton(R.string.Common_Roger, DismissListener.INSTANCE)
                .create();
        dialog.show();
    }

    /**
     * Each view model is created through a factory built from this activity's song, scoped to the
     * given fragment. This throws if called before onCreate has stored a song.
     */
    public final <T extends ViewModel> T getViewModel(Fragment fragment, Class<T> viewModelClass) {
        Song song = this.song;
        if (song == null) {
            Intrinsics.throwUninitializedPropertyAccessException("song");
        }
        return ViewModelProviders.of(fragment,
                PreviewViewModelFactory.Companion.factory(song)).get(viewModelClass);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();
            // Runs whenever focus returns, for example after a dialog closes, so the bottom bar is
            // hidden again.
            ViewUtils.hideBottomBar(window);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.INSTANCE.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4097 with RESULT_OK is handled here; its selection comes back as an
        // ImageInfo list under "ALBUM_SELECT".
        if (requestCode == 4097 && resultCode == RESULT_OK) {
            ArrayList<ImageInfo> list = data != null ? data.<ImageInfo>getParcelableArrayListExtra("ALBUM_SELECT") : null;
            Song song = this.song;
            if (song == null) {
                Intrinsics.throwUninitializedPropertyAccessException("song");
            }
            // A missing or empty selection leaves the song untouched and posts no event.
            if (song == null || list == null || list.size() <= 0) {
                return;
            }
            // The first picked image becomes the cover and the whole list becomes the play photos.
            // Subscribers are then told through an MvCoverEvent of type TYPE_ALBUM.
            song.setCover(list.get(0));
            song.setPlayPhotos(list);
            org.greenrobot.eventbus.EventBus.getDefault().post(new MvCoverEvent(false, MvCoverEvent.TYPE_ALBUM));
        }
    }

    @Override
    public void onBackPressed() {
        // The last fragment in the manager's list is treated as the one on screen.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment curFragment = fragments != null ? CollectionsKt.lastOrNull(fragments) : null;
        // Preview hands back to cancelSing, and a score screen gets the default back behaviour. A
        // save screen ignores back, and anything else, including no fragment, finishes the
        // activity.
        if (curFragment instanceof SingPreviewFragment) {
            ((SingPreviewFragment) curFragment).cancelSing();
        } else if (curFragment instanceof SingScoreFragment) {
            super.onBackPressed();
        } else if (!(curFragment instanceof SingSaveFragment)) {
            finish();
        }
    }

    @Override
    public View getCachedView(int i) {
        // A cache miss, including an id whose earlier lookup returned null, falls through to
        // findViewById again.
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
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
         * Uses the same "SONG" key that onCreate reads; the activity is started with plain
         * startActivity, not for a result.
         */
        public final void invoke(Context ctx, Song song) {
            Intent intent = new Intent(ctx, SingPreviewActivity.class);
            intent.putExtra("SONG", (Parcelable) song);
            ctx.startActivity(intent);
        }
    }
}
