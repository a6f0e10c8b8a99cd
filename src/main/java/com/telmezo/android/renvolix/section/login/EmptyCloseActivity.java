/*
 * Closes itself in onCreate right after the base activity's setup, so it shows nothing on screen.
 */
package com.telmezo.android.renvolix.section.login;

import android.os.Bundle;
import android.view.View;

import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity;

import java.util.HashMap;

public final class EmptyCloseActivity extends KaraBaseActivity {
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.finish();
    }

    /**
     * Looks up each id once and caches the view. A null result is stored too, but the map returns
     * null for it, so that id is looked up again on each call.
     */
    public View findViewByIdCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
