// Stand-in for the Unity player (com.unity3d.player, part of a Unity export, not on Maven Central; a game engine with native code):
// the view that runs a Unity game. No engine runs here: the view shows nothing, takes no input events
// (injectEvent answers false), and messages sent to the game go nowhere. Its private parts that the app reaches
// by reflection are there, empty, as on a device that has none of them.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    private Context mContext;
    private NetworkConnectivity m_NetworkConnectivity;
    private HFPStatus m_HFPStatus;
    private Camera2Wrapper m_Camera2Wrapper;
    private View mGlView;
    private AudioVolumeHandler m_AudioVolumeHandler;
    private OrientationLockListener m_OrientationLockListener;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        mContext = context;
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, "no game to take " + gameObject + "." + method);
    }

    public int getNetworkConnectivity() {
        return m_NetworkConnectivity == null ? 0 : m_NetworkConnectivity.getConnectivity();
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    private boolean updateDisplayInternal(int display, Surface surface) {
        return false;
    }

    private void sendSurfaceChangedEvent() {
    }
}
