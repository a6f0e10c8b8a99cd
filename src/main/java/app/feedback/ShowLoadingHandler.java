/*
 * Shows a loading overlay inside the host's container: a spinner, an optional caption and an
 * optional full-size mask, then reports success. The views are created on first use and kept on
 * the host, so later calls only change the text and visibility. Their sizes stay the ones computed
 * the first time. parseArgs must run before invoke, because invoke reads title without a null
 * check.
 */
package app.feedback;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiHandler;
import ui.UiHost;

/**
 * 显示 loading 提示框
 */
public final class ShowLoadingHandler extends ApiHandler {

    public String title;
    public boolean mask;

    @Override
    public void invoke() {
        UiHost host = (UiHost) hostProvider.host;
        if (host != null) {
            // Resets through hideLoading before showing again, then raises the container above its
            // siblings so the overlay is drawn on top.
            host.hideLoading();
            host.container.bringToFront();
            int containerWidth = host.container.getWidth();
            int containerHeight = host.container.getHeight();

            if (host.progressBar == null) {
                // The spinner is a tenth of the container in each direction, centered; for
                // example, a 1080x1920 container gives a 108x192 spinner.
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(containerWidth / 10, containerHeight / 10, Gravity.CENTER);

                host.progressBar = new ProgressBar(host.context);
                host.container.addView(host.progressBar, layout);
            }
            host.progressBar.setVisibility(View.VISIBLE);

            // An empty title adds no caption.
            if (!title.isEmpty()) {
                if (host.textView == null) {
                    host.textView = new TextView(host.context);

                    FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layout.gravity = Gravity.CENTER_HORIZONTAL;
                    // The caption sits below the centered spinner at 55% of the container height;
                    // for example, 1920 gives a top margin of 1056.
                    layout.topMargin = containerHeight * 55 / 100;

                    host.container.addView(host.textView, layout);
                }
                host.textView.setText(title);
                host.textView.setVisibility(View.VISIBLE);
            }
            if (mask) {
                // A transparent button the size of the container is added after the other
                // children, so it lies over the spinner, the caption and everything under the
                // container.
                if (host.maskButton == null) {
                    host.maskButton = new Button(host.context);

                    FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // -1: append at the end of the child list
                    host.container.addView(host.maskButton, -1, layout);
                    host.maskButton.setBackgroundColor(Color.TRANSPARENT);
                }
                host.maskButton.setVisibility(View.VISIBLE);
            }

            host.container.setVisibility(View.VISIBLE);

            callback("success", null);
        } else {
            super.invoke();
        }
    }

    @Override
    public void parseArgs(JSONObject data) throws JSONException {
        // title is required, so getString throws JSONException when it is missing; mask defaults
        // to false.
        title = data.getString("title");
        mask = data.optBoolean("mask");
    }
}
