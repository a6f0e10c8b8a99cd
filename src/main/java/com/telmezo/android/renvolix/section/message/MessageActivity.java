/*
 * Hosts the message list screen by adding one list fragment to the message container, chosen from
 * the launching intent's "url" and "title" extras. With a URL, the fragment gets a "hasSecond"
 * flag and slide animations, and the URL is then opened in a web page; without one, the fragment
 * is added plainly. Closing the screen plays a reverse slide, and destroying it clears the shared
 * app cache.
 */
package com.telmezo.android.renvolix.section.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.baseview.KaraActivity;
import com.telmezo.android.renvolix.section.main.MessageFragment;
import com.telmezo.android.renvolix.section.webview.WebViewLauncher;
import com.telmezo.android.renvolix.utils.cache.AppCache;

import java.util.HashMap;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageActivity extends KaraActivity {
    /**
     * Map from view id to the view found for it, created on first use by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    /**
     * Entry point other screens use to start this activity.
     */
    public static final Launcher Companion = new Launcher(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    @Override
    protected ViewBinding bindingView() {
        // Inflated with no parent, so the layout is built on its own; the returned binding just
        // hands back this root view.
        View root = getLayoutInflater().inflate(R.layout.activity_message, null);
        return () -> root;
    }

    @Override
    public View getStatusBarView() {
        return null;
    }

    private final void initFragment() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as no URL, so
        // either one takes the plain branch.
        if (!TextUtils.isEmpty(url)) {
            MessageFragment fragment = MessageFragment.Companion.newInstance();
            Bundle args = new Bundle();
            // Only the URL path passes this flag; the plain branch gives the fragment no arguments
            // at all.
            args.putBoolean("hasSecond", true);
            fragment.setArguments(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .add(R.id.message_container, fragment)
                    .commit();
            // commit only schedules the transaction, so the web page is requested before the
            // fragment is necessarily attached.
            WebViewLauncher.open(this, url, title);
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.message_container, MessageFragment.Companion.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId = item != null ? item.getItemId() : null;
        // Only this one item id ends the screen; every item, this one included, still goes on to
        // the base handling.
        if (itemId != null && itemId.intValue() == 16908332) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Clears the cache reached through AppCache.getInstance() each time this activity is
        // destroyed, which includes recreation on a configuration change.
        AppCache.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit uses slide_in_left and slide_out_right, the same
        // pair the fragment transaction uses when popping.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Looks the id up once with findViewById and serves later calls from the map; a null result is
     * stored too, but because get returns null for it, the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(i));
        if(view == null) {
            view = this.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }
    /**
     * start launches MessageActivity with no extras, so initFragment always takes the plain branch
     * for it.
     */
    public static final class Launcher {
        public final void start(Activity context) {
            context.startActivity(new Intent((Context)context, MessageActivity.class));
        }

        private Launcher() {
        }

        /**
         * Ignores its marker argument and only defers to the private constructor; Companion is
         * built through it with null.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
