/*
 * Mini player bar that shows the current MV's title and singer from the PlayerManager singleton,
 * with a play/pause button, a close button and a progress bar. setupViews fills the views, wires
 * both buttons and registers the view as a PlayerListener. Player callbacks are posted to a
 * main-looper handler, which refreshes the UI and starts or stops a single progress subscription.
 * The host calls resume() to restart progress updates, refresh the UI and sync visibility with the
 * manager, and calls releaseProgress() to stop the updates. Detaching disposes the subscription
 * and unregisters the listener.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.analytics.Analytics2;
import com.telmezo.android.renvolix.data.bean.MV;
import com.telmezo.android.renvolix.data.bean.User;
import com.telmezo.android.renvolix.player.PlayerManager;
import com.telmezo.android.renvolix.player.PlayerManager.PlayerListener;
import com.telmezo.android.renvolix.utils.RxUtils;
import com.telmezo.android.renvolix.utils.ViewUtils;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import logging.log.Logger;

public final class MainPlayerView extends RelativeLayout implements PlayerListener {
    private final Handler mainHandler;
    /**
     * Lazily created map from view id to the child view, filled by findChildView.
     */
    private HashMap viewCache;
    /**
     * The one live progress subscription, or null. startProgressUpdates replaces it and
     * stopProgressUpdates clears it.
     */
    private Disposable progressDisposable;

    private VisibilityChangeListener visibilityChangeListener;

    public interface VisibilityChangeListener {
        /**
         * [MainPlayerView]显示或隐藏时回调
         */
        void onVisibilityChanged(boolean visible);
    }

    public MainPlayerView(Context context) {
        this(context, null);
    }

    public MainPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bound to the main looper, so the player callbacks below change views on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Inflation must come first, because findChildView searches the inflated children.
        RelativeLayout.inflate(context, R.layout.layout_player_view, this);

        if (context != null) {
            this.setupViews();
        }
    }

    public final VisibilityChangeListener getVisibilityChangeListener() {
        return this.visibilityChangeListener;
    }

    public final void setVisibilityChangeListener(VisibilityChangeListener listener) {
        this.visibilityChangeListener = listener;
    }

    /**
     * The title and singer are cleared when there is no MV, user or screen name. Both branches
     * wire the same click listeners and add the same player listener.
     */
    private final void setupViews() {
        TextView title = (TextView) this.findChildView(R.id.title);
        MV mv = PlayerManager.Companion.getInstance().getCurrentMv();
        title.setText(mv != null ? mv.getTitle() : null);

        TextView singer = (TextView) this.findChildView(R.id.singer);
        mv = PlayerManager.Companion.getInstance().getCurrentMv();
        if (mv != null) {
            User user = mv.getUser();
            if (user != null) {
                String screenName = user.getScreenName();
                if (screenName != null) {
                    singer.setText(screenName);
                    this.findChildView(R.id.imageClose)
                            .setOnClickListener((OnClickListener) (new OnClickListener() {
                                public final void onClick(View view) {
                                    invokeCancel(MainPlayerView.this);
                                }
                            }));

                    this.findChildView(R.id.imageControl)
                            .setOnClickListener((OnClickListener) (new OnClickListener() {
                                public final void onClick(View view) {
                                    invokeTogglePlayback(MainPlayerView.this);
                                }
                            }));
                    // This return skips the fallback path below, which repeats the wiring with an
                    // empty singer.
                    PlayerManager.Companion.getInstance().addListener((PlayerListener) this);
                    return;
                }
            }
        }

        singer.setText((CharSequence) null);
        this.findChildView(R.id.imageClose)
                .setOnClickListener((OnClickListener) (new OnClickListener() {
                    public final void onClick(View view) {
                        invokeCancel(MainPlayerView.this);
                    }
                }));

        this.findChildView(R.id.imageControl)
                .setOnClickListener((OnClickListener) (new OnClickListener() {
                    public final void onClick(View view) {
                        invokeTogglePlayback(MainPlayerView.this);
                    }
                }));
        PlayerManager.Companion.getInstance().addListener((PlayerListener) this);
    }

    /**
     * Re-reads the current MV from the manager and updates the title, singer, control icon and
     * progress bar. It uses the same icon mapping as togglePlayback: playing_layer_play while
     * playing.
     */
    private final void refreshUi() {
        TextView title = (TextView) this.findChildView(R.id.title);
        MV mv = PlayerManager.Companion.getInstance().getCurrentMv();
        title.setText(mv != null ? mv.getTitle() : null);

        TextView singer = (TextView) this.findChildView(R.id.singer);
        mv = PlayerManager.Companion.getInstance().getCurrentMv();
        if (mv != null) {
            User user = mv.getUser();
            if (user != null) {
                String screenName = user.getScreenName();
                if (screenName != null) {
                    singer.setText(screenName);
                    ((ImageView) this.findChildView(R.id.imageControl))
                            .setImageResource(PlayerManager.Companion.getInstance()
                                    .isPlaying()
                                    ? R.drawable.playing_layer_play
                                    : R.drawable.playing_layer_pause);
                    ProgressBar progressBar = (ProgressBar) this.findChildView(R.id.progressBar);
                    int progress = 100;

                    try {
                        // Multiplying by 100L first keeps the math in long, so small positions do
                        // not truncate to 0. For example, position 30000 and duration 120000 give
                        // 3000000 / 120000 = 25. A zero duration throws ArithmeticException, and
                        // the catch sets the progress to 0. The starting value of 100 is always
                        // overwritten.
                        progress = (int) ((100L * PlayerManager.Companion.getInstance()
                                .getPosition()) / PlayerManager.Companion.getInstance().getDuration());
                    } catch (Exception e) {
                        progress = 0;
                    }

                    progressBar.setProgress(progress);
                    return;
                }
            }
        }

        singer.setText((CharSequence) null);
        ((ImageView) this.findChildView(R.id.imageControl))
                .setImageResource(PlayerManager.Companion.getInstance()
                        .isPlaying() ? R.drawable.playing_layer_play
                        : R.drawable.playing_layer_pause);
        ProgressBar progressBar = (ProgressBar) this.findChildView(R.id.progressBar);
        int progress = 100;

        try {
            progress = (int) ((100L * PlayerManager.Companion.getInstance()
                    .getPosition()) / PlayerManager.Companion.getInstance().getDuration());
        } catch (Exception e) {
            progress = 0;
        }

        progressBar.setProgress(progress);
    }

    /**
     * Records an analytics event and then pauses or plays. The icon is set at once instead of
     * waiting for a player callback.
     */
    private final void togglePlayback() {
        if (PlayerManager.Companion.getInstance().isPlaying()) {
            Analytics2.trackEvent$default(Analytics2.INSTANCE, "feed", "click_miniplayer_pause", false, 4, null);
            PlayerManager.Companion.getInstance().pause();
            ((ImageView) this.findChildView(R.id.imageControl)).setImageResource(R.drawable.playing_layer_pause);
        } else {
            Analytics2.trackEvent$default(Analytics2.INSTANCE, "feed", "click_miniplayer_play", false, 4, null);
            // Calls play with its default argument.
            PlayerManager.play$default(PlayerManager.Companion.getInstance(), 0L, 1, null);
            ((ImageView) this.findChildView(R.id.imageControl)).setImageResource(R.drawable.playing_layer_play);
        }
    }

    /**
     * Pauses and stops playback, then hides the view. The listener is notified here directly
     * because hiding does not go through syncVisibility.
     */
    private final void cancel() {
        Analytics2.trackEvent$default(Analytics2.INSTANCE, "feed", "click_miniplayer_cancel", false, 4, null);
        PlayerManager.Companion.getInstance().pause();
        PlayerManager.Companion.getInstance().stop();
        ViewUtils.setVisible((View) this, false);
        VisibilityChangeListener listener = this.visibilityChangeListener;
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
    }

    private final void startProgressUpdates() {
        Disposable disposable = this.progressDisposable;
        if (disposable != null) {
            // Disposing the old subscription first keeps repeated starts, such as resume followed
            // by onPlayStarted, from leaving two subscriptions writing to the bar.
            RxUtils.dispose(disposable);
        }
        this.progressDisposable = PlayerManager.Companion.getInstance().getProgressObservable().subscribe(
                (Consumer) (new Consumer() {
                    @Override
                    public void accept(Object value) {
                        // Each emitted value is a Long that is cast to int and used directly as
                        // the bar's progress.
                        Long it = (Long) value;
                        ProgressBar progressBar = (ProgressBar) findChildView(R.id.progressBar);
                        progressBar.setProgress((int) it.longValue());
                    }
                }));
    }

    private final void stopProgressUpdates() {
        Disposable disposable = this.progressDisposable;
        if (disposable != null) {
            RxUtils.dispose(disposable);
        }

        // Clearing the field records that no subscription is live.
        this.progressDisposable = (Disposable) null;
    }

    /**
     * 停止progress的刷新
     * */
    public final void releaseProgress() {
        this.stopProgressUpdates();
    }

    /**
     * 恢复progress和ui的刷新，并同步显隐状态
     * */
    public final void resume() {
        this.startProgressUpdates();
        this.refreshUi();
        syncVisibility();
    }

    /**
     * Acts only when the current state differs from the manager's, so the listener hears only real
     * changes. GONE and INVISIBLE both count as hidden.
     */
    private final void syncVisibility() {
        boolean visible = PlayerManager.Companion.getInstance().isPlayerVisible();
        if ((getVisibility() == View.VISIBLE) != visible) {
            ViewUtils.setVisible(this, visible);
            VisibilityChangeListener listener = this.visibilityChangeListener;
            if (listener != null) {

                listener.onVisibilityChanged(visible);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Disposable disposable = this.progressDisposable;
        if (disposable != null) {
            RxUtils.dispose(disposable);
        }

        // Unregistering means the manager stops calling back into a detached view.
        PlayerManager.Companion.getInstance().removeListener((PlayerListener) this);
    }

    @Override
    public void onPlayStarted() {
        // Refreshes the views and starts the progress subscription.
        this.mainHandler.post((Runnable) (new Runnable() {
            public final void run() {
                invokeRefreshInfo(MainPlayerView.this);
                invokeStartProgress(MainPlayerView.this);
            }
        }));
    }

    @Override
    public void onPlayStopped() {
        // Refreshes the views and ends the progress subscription.
        this.mainHandler.post((Runnable) (new Runnable() {
            public final void run() {
                invokeRefreshInfo(MainPlayerView.this);
                invokeStopProgress(MainPlayerView.this);
            }
        }));
    }

    @Override
    public void onPlayResumed() {
        // Only the control icon changes; the progress subscription is left as it is.
        this.mainHandler.post((Runnable) (new Runnable() {
            public final void run() {
                ((ImageView) findChildView(R.id.imageControl)).setImageResource(R.drawable.playing_layer_play);
            }
        }));
    }

    @Override
    public void onPlayerReleased() {
    }

    @Override
    public void onMvChanged(MV mv) {
        // The mv argument is not read; refreshUi fetches the current MV from the manager itself.
        this.mainHandler.post((Runnable) (new Runnable() {
            public final void run() {
                invokeRefreshInfo(MainPlayerView.this);
            }
        }));
    }

    @Override
    public void onPlayError(Exception e) {
        // Errors are only logged; the UI is left unchanged.
        Logger.e("error, " + (e != null ? e.getMessage() : null));
    }

    /**
     * Ids are boxed as Integer keys. A failed lookup stores null, and because get then returns
     * null, that id is searched again on the next call.
     */
    public View findChildView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            cachedView = this.findViewById(viewId);
            this.viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    /**
     * Static entry points that the click listeners and posted runnables call to reach the private
     * methods.
     */
    public static final void invokeCancel(MainPlayerView view) {
        view.cancel();
    }

    public static final void invokeTogglePlayback(MainPlayerView view) {
        view.togglePlayback();
    }

    public static final void invokeRefreshInfo(MainPlayerView view) {
        view.refreshUi();
    }

    public static final void invokeStartProgress(MainPlayerView view) {
        view.startProgressUpdates();
    }

    public static final void invokeStopProgress(MainPlayerView view) {
        view.stopProgressUpdates();
    }
}
