// Stand-in for Tencent's LiteAV SDK (com.tencent.liteav:LiteAVSDK_*: served, but native code that cannot load on this JVM):
// the view that a live player or TRTC draws remote video in. Nothing draws here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
