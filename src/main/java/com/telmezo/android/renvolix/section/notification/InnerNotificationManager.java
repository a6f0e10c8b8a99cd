/*
 * Turns push messages into in-app banners. After register adds the singleton as a PushManager
 * listener, each command-1001 message is queued as a PushData, unless push is turned off, and
 * showNext tries to display the oldest one. A banner appears only while the app is in the
 * foreground, the top activity is a MainActivity, and at least a minute has passed since the last
 * banner. Only the one-minute wait schedules a recheck through CheckRunnable; the other cases
 * leave the push queued. The banner is a NotificationView slid in at the top of the activity's
 * content and hidden after five seconds or opened on tap.
 */
package com.telmezo.android.renvolix.section.notification;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.common.analytics.Analytics2;
import com.telmezo.android.renvolix.common.baseview.KaraActivity;
import com.telmezo.android.renvolix.common.network.push.PushManager;
import com.telmezo.android.renvolix.common.settings.PushSettings;
import com.telmezo.android.renvolix.section.main.MainActivity;
import com.telmezo.android.renvolix.utils.JsonUtils;
import com.telmezo.android.renvolix.utils.ViewUtils;
import com.telmezo.android.renvolix.utils.executor.Executors;
import com.telmezo.basic.utils.UIUtils;

import java.util.LinkedList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class InnerNotificationManager implements PushManager.PushListener {
    /**
     * Wall-clock time of the last banner shown. It is 0 until the first one, so the first banner
     * is never held back by the one-minute rule.
     */
    private static long lastShownTime;
    /**
     * FIFO queue of pushes not yet shown: enqueue adds at the tail and showNext polls the head.
     */
    private static final LinkedList<PushData> pendingPushes;
    public static final InnerNotificationManager INSTANCE = new InnerNotificationManager();

    /**
     * Adds this singleton as a PushManager listener so that pushes reach onMessage.
     */
    public final void register() {
        PushManager.INSTANCE.addListener((PushManager.PushListener)this);
    }

    public final void showNext() {
        // With an empty queue there is nothing to do and nothing is rescheduled.
        if(!pendingPushes.isEmpty()) {
            if(!App.AppHolder.isForeground()) {
                // The push stays queued with no recheck set, so it waits until showNext runs
                // again, for example from the next onMessage or an already scheduled
                // CheckRunnable.
                b.a.a_2.b("Do not show when in background");
            } else if(System.currentTimeMillis() - lastShownTime < (long)60000) {
                // at most one notification per minute; retry once the minute is over
                b.a.a_2.b("push too frequent");
                // Example: last shown at 100000 ms and now 130000 ms gives 100000 + 60000 - 130000
                // + 1000 = 31000 ms, one second past the end of the minute, so the next check
                // passes the gap test.
                scheduleCheck(lastShownTime + (long)60000 - System.currentTimeMillis() + (long)1000);
            } else {
                KaraActivity activity = KaraActivity.TopActivityHolder.getTopActivity();
                // Any top activity other than a MainActivity leaves the push queued, with no
                // recheck scheduled.
                if(activity != null && activity instanceof MainActivity) {
                    // Removed before show checks it, so a push that show rejects (empty content or
                    // a finishing activity) is dropped for good.
                    PushData pending = pendingPushes.poll();
                    show((Activity)activity, pending.getContent(), pending.getOpenUrl());
                }

            }
        }
    }

    private final void scheduleCheck(long delayMillis) {
        Executors.INSTANCE.scheduler().schedule(delayMillis, (Runnable)CheckRunnable.INSTANCE);
    }

    private final void show(final Activity activity, String content, String openUrl) {
        CharSequence text = (CharSequence)content;
        if(text == null || text.length() == 0) {
            b.a.a_2.b("invalid content");
        } else if(activity.isFinishing()) {
            b.a.a_2.b("invalid activity context");
        } else {
            // Recorded only for banners actually shown, so rejected pushes do not start the
            // one-minute wait.
            lastShownTime = System.currentTimeMillis();
            final InnerNotificationManager.NotificationView view = new InnerNotificationManager.NotificationView((Context)activity);
            view.setText((CharSequence)INSTANCE.toSpanned(content), TextView.BufferType.SPANNABLE);
            view.setOnClickListener((View.OnClickListener)(new NotificationClickListener(view, content, activity, openUrl)));
            Window window = activity.getWindow();
            // The activity's content frame; the banner is added on top of what is already there.
            FrameLayout contentLayout = (FrameLayout)window.getDecorView().findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.gravity = 48;
            view.show((ViewGroup)contentLayout, (ViewGroup.LayoutParams)params);
            // With more pushes queued, a recheck is set 65 seconds out, just past the 60-second
            // gap that starts now, so the next banner does not have to wait for another push to
            // arrive.
            if(!pendingPushes.isEmpty()) {
                this.scheduleCheck(65000L);
            }

            // Logged only when a banner is really shown.
            Analytics2.logEvent$default(Analytics2.INSTANCE, "in_app_message", "show", false, 4, (Object)null);
        }
    }

    // <em> marks the highlighted part of the message
    private final Spanned toSpanned(String str) {
        // Example: "You have <em>3</em> new" becomes "You have <font color=#54E1EF><b>3</b></font>
        // new" before Html.fromHtml parses it. The false argument makes the match case-sensitive,
        // so "<EM>" is left untouched.
        Spanned spanned = Html.fromHtml(StringsKt.replace(StringsKt.replace(str, "<em>", "<font color=#54E1EF><b>", false), "</em>", "</b></font>", false));
        return spanned;
    }

    private final void enqueue(InnerNotificationManager.PushData pushData) {
        // No duplicate check, so equal PushData values queued twice are shown twice.
        pendingPushes.add(pushData);
    }

    @Override
    public void onMessage(JSONObject message) {
        // Compared by equals against Integer 1001, so the "command" value must come back as an
        // Integer to match.
        if(Intrinsics.areEqual(JsonUtils.opt(message, "command"), Integer.valueOf(1001))) {
            // Only an explicit false blocks the push; because areEqual is used, a null setting
            // lets it through.
            if(Intrinsics.areEqual(PushSettings.Companion.isPushEnabled(), Boolean.valueOf(false))) {
                b.a.a_2.b("App Push permission is not on");
            } else {
                Object data = JsonUtils.opt(message, "data");
                // Messages whose "data" is not a JSON object are ignored without queuing anything.
                if(data instanceof JSONObject) {
                    JSONObject dataJson = (JSONObject)data;
                    Object content = JsonUtils.opt(dataJson, "content");
                    Object openUrl = JsonUtils.opt(dataJson, "open_url");
                    // Non-string content or open_url values become null; a null content is still
                    // queued and later dropped by show.
                    this.enqueue(new InnerNotificationManager.PushData(
                            content instanceof String ? (String)content : null,
                            openUrl instanceof String ? (String)openUrl : null));
                    // Tries to show right away, so a push can appear as soon as it arrives if the
                    // gap and activity allow it.
                    this.showNext();
                }

            }
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * Private, so INSTANCE is the only manager.
     */
    private InnerNotificationManager() {
    }

    static {
        pendingPushes = new LinkedList<PushData>();
    }

    /**
     * A banner TextView that slides down from above its container on show, then slides back up and
     * removes itself after five seconds.
     */
    public static final class NotificationView extends TextView {
        public static final NotificationViewCompanion Companion = new NotificationViewCompanion(null);
        /**
         * 80dp converted to pixels, computed on first use and then reused by setupView and show.
         */
        private final Lazy actualHeight$delegate;
        /**
         * Posted with a five-second delay by setupView and removed in onDetachedFromWindow, so a
         * banner already taken off does not animate out later.
         */
        private final Runnable hideRunnable;

        private final void setupView() {
            this.setTextSize(14.0F);
            this.setGravity(16);
            this.setHeight(this.getActualHeight());
            this.setEllipsize(TextUtils.TruncateAt.END);
            this.setBackgroundResource(com.telmezo.android.renvolix.R.drawable.upload_bg);
            this.setTextColor(-1);
            int offset = (int)UIUtils.dp2px(16.0F, this.getContext());
            // The top padding is twice the others: with a 16dp offset the padding is 16dp on the
            // left, right and bottom and 32dp on top, all in pixels.
            this.setPadding(offset, offset * 2, offset, offset);
            // The five-second hide timer is started from the constructor, not from show.
            this.postDelayed(this.hideRunnable, 5000L);
        }

        public static final void hideView(InnerNotificationManager.NotificationView view) {
            view.animateOut();
        }

        public final void show(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
            // A null container shows nothing.
            if(container != null) {
                container.addView((View)this, layoutParams);
                // Starts one banner height above the top (for the 80dp banner, -80dp in pixels)
                // and animates to y 0 over 300 ms, which gives the slide-in.
                this.setY((float)this.getActualHeight() * -1.0F);
                this.animate().y(0.0F).setDuration(300L).setInterpolator((TimeInterpolator)(new AccelerateDecelerateInterpolator())).start();
            }
        }

        private final void animateOut() {
            // Moves up by its current height over 300 ms; only the end callback does work,
            // removing the view from its parent.
            this.animate().yBy((float)this.getHeight() * -1.0F).setDuration(300L).setInterpolator((TimeInterpolator)(new AccelerateDecelerateInterpolator())).setListener((Animator.AnimatorListener)(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewUtils.removeFromParent((View)NotificationView.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            })).start();
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Drops the pending hide so a banner that is no longer attached does not try to
            // animate later.
            this.removeCallbacks(this.hideRunnable);
        }

        private final int getActualHeight() {
            Lazy delegate = this.actualHeight$delegate;
            return ((Number)delegate.getValue()).intValue();
        }

        public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.actualHeight$delegate = LazyKt.lazy(new Function0<Integer>() {
                public int computeActualHeight() {
                    return (int)UIUtils.dp2px(80.0F, NotificationView.this.getContext());
                }

                @Override
                public Integer invoke() {
                    return Integer.valueOf(this.computeActualHeight());
                }
            });
            this.hideRunnable = (Runnable)(new Runnable() {
                @Override
                public final void run() {
                    InnerNotificationManager.NotificationView.hideView(NotificationView.this);
                }
            });
            // Must run after both fields above are assigned, because setupView reads the lazy
            // height and posts hideRunnable.
            this.setupView();
        }

        public NotificationView(Context context) {
            this(context, (AttributeSet)null);
        }

        public NotificationView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public static final class NotificationViewCompanion {
            private NotificationViewCompanion() {
            }

            public NotificationViewCompanion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * An immutable pair of content and URL, either of which may be null, with value equality over
     * both fields.
     */
    public static final class PushData {
        private final String content;
        private final String openUrl;

        public final String getContent() {
            return this.content;
        }

        public final String getOpenUrl() {
            return this.openUrl;
        }

        public PushData(String content, String openUrl) {
            this.content = content;
            this.openUrl = openUrl;
        }

        @Override
        public String toString() {

            return "InnerPushData(content=" + this.content + ", openUrl=" + this.openUrl + ")";
        }

        @Override
        public int hashCode() {
            String contentValue = this.content;
            // Null fields hash as 0; for example, content "a" (hash 97) with a null URL gives 97 *
            // 31 + 0 = 3007.
            int result = (contentValue != null?contentValue.hashCode():0) * 31;
            String openUrlValue = this.openUrl;
            return result + (openUrlValue != null?openUrlValue.hashCode():0);
        }

        @Override
        public boolean equals(Object o1) {
            // Equal when it is the same reference, or when both fields match, with null matching
            // null.
            if(this != o1) {
                if(o1 instanceof InnerNotificationManager.PushData) {
                    InnerNotificationManager.PushData other = (InnerNotificationManager.PushData)o1;
                    if(Intrinsics.areEqual((Object)this.content, (Object)other.content) && Intrinsics.areEqual((Object)this.openUrl, (Object)other.openUrl)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
