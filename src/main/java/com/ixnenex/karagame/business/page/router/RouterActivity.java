/*
 * Reads the data URI from the launching intent, hands it to PageRouter along with this activity,
 * then finishes right away without setting any layout of its own.
 */
package com.ixnenex.karagame.business.page.router;

import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 跳转到对应的activity
 */

public final class RouterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        PageRouter.Companion.route(this, uri);
        finish();
    }
}
