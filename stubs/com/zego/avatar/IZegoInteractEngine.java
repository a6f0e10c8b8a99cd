// Stand-in for the Zego avatar SDK (not on Maven Central): the expression detection engine's API, with the members
// that the app calls. The first commit's ZegoInteractEngine implements it over native code.
package com.zego.avatar;

import com.zego.avatar.bean.ZegoExpression;
import com.zego.avatar.bean.ZegoExpressionDetectMode;

public interface IZegoInteractEngine {
    interface OnExpressionCallback {
        void onExpression(ZegoExpression expression);
    }

    void setCustomAudioDelegate(AudioDataDelegate delegate);

    void startDetectExpression(ZegoExpressionDetectMode detectMode, OnExpressionCallback callback);

    void stopDetectExpression();

    /** The model of the detect mode in use (ZegoExpressionDetectMode.getModel()), 0 when none. */
    int getDetectExpressionMode();
}
