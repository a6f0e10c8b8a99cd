/*
 * Shows a web page for the current game result: the address is built from GameManager's result id
 * and loaded in a BrowserFragment placed in web_container. onCreate sets the layout before
 * initWebView so the container and the back button exist, and finish plays the same slide
 * animation as the rank screen.
 */
package com.ixnenex.karagame.business.page.result;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.GameManager;
import com.ixnenex.karagame.business.api.ApiUrls;
import com.ixnenex.karagame.business.analytics.Analytics;
import com.ixnenex.karagame.business.web.BrowserFragment;
import com.ixnenex.karagame.common.baseView.KaraActivity;
import com.ixnenex.karagame.common.util.StatusBarUtils;

import java.util.HashMap;

public final class ExtendShareWebActivity extends KaraActivity {


    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_share_web);
        initStatusBar();
        initWebView();
        Analytics.INSTANCE.track("pkm_result_more_moments", "enter");
    }

    private void initStatusBar() {
        StatusBarUtils.setStatusBar(this);
    }

    private void initWebView() {
        String url = ApiUrls.INSTANCE.buildShareUrl(GameManager.INSTANCE.getResultId());
        // On recreation the fragment manager restores the earlier fragment into the container, so
        // a new one is added only when none is found, avoiding two stacked pages.
        if (getSupportFragmentManager().findFragmentById(R.id.web_container) == null) {
            Fragment browserFragment = BrowserFragment.companion.newInstance(url, "", false);
            getSupportFragmentManager().beginTransaction().add(R.id.web_container,browserFragment).commit();
        }

        ((ImageView) findCachedView(R.id.back_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so it replaces the default exit transition.
        overridePendingTransition(R.anim.kg_slide_in_left, R.anim.kg_slide_out_right);
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        view = (View) this.viewCache.get(Integer.valueOf(i));
        // Cached the same way as in the rank screen; a null result is stored and looked up again
        // next time.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
