/*
 * Finishes attaching a newly created Unity player view to a SudUnityGame and sets up the load-game
 * notification. The view is placed behind the container's other children, and focus tracking and
 * playback start on the shared player manager. A ready handler is then either run at once or left
 * in LazyUtils until the game object becomes ready. That handler copies the framework type and
 * game path onto the owner before sending them, so destroyMG later reports the same values. Both
 * the view setup and the handler do nothing once the owner has been destroyed.
 */
package sud.game;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.bridge.LazyUtils;
import app.context.AppContext;
import logging.AppLogger;
import app.unity.SudUnityPlayer;
import app.unity.SudUnityPlayerMgr;
import app.unityview.ReadyCallback;
import app.unityview.ViewCallback;

import org.json.JSONObject;

import tech.renlefen.mgp.core.GameInfo;
import tech.renlefen.mgp.logger.SudLogger;

public class UnityViewCallback  implements ViewCallback {
    public final SudUnityGame owner;
    public final GameInfo gameInfo;
    public final String gamePath;

    public UnityViewCallback(SudUnityGame owner ,  GameInfo gameInfo , String gamePath){
        this.owner = owner;
        this.gameInfo = gameInfo;
        this.gamePath = gamePath;
    }

    @Override
    public void onUnityViewCreated(SudUnityPlayer magicView) {
        AppLogger.log("UnityRealSudFSTAPPImpl", "onCreateUnityView");
        SudLogger.d(SudUnityGame.TAG, "onCreateUnityView");
        if (owner.destroyed) {
            return;
        }

        owner.unityView = magicView;

        WindowManager windowManager = (WindowManager) AppContext.get().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        // Shifts the view right by the full real display width, for example 1080 on a
        // 1080-pixel-wide screen.
        magicView.setTranslationX(size.x);

        // Index 0 places it beneath any views already in the container, and it fills the container
        // in both directions.
        owner.container.addView(magicView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ViewTreeObserver vto = owner.container.getViewTreeObserver();
        // Removing the listener first keeps the singleton from being registered twice if a view is
        // created again for the same container.
        vto.removeOnWindowFocusChangeListener(SudUnityPlayerMgr.INSTANCE);
        owner.container.getViewTreeObserver().addOnWindowFocusChangeListener(SudUnityPlayerMgr.INSTANCE);

        magicView.requestFocus();
        SudUnityPlayerMgr.INSTANCE.resumePlayer();
        SudUnityPlayerMgr.INSTANCE.setWindowFocus(true);

        LazyUtils lazyUtils = LazyUtils.INSTANCE;
        ReadyCallback readyCallback = new ReadyCallback() {
            @Override
            public void onReady() {
                AppLogger.log("UnityRealSudFSTAPPImpl", "onSudMGSDKGameObjectReady");
                SudLogger.d(SudUnityGame.TAG, "onSudMGSDKGameObjectReady");

                //游戏还没销毁前可接受通知
                if (owner.destroyed) {
                    return;
                }

                int unityFrameworkType = gameInfo.unityFrameworkType;
                String gamePath = UnityViewCallback.this.gamePath;

                AppLogger.log("UnityRealSudFSTAPPImpl", "notifyLoadGame");
                SudLogger.d(SudUnityGame.TAG, "notifyLoadGame");

                owner.unityFrameworkType = unityFrameworkType;
                owner.gamePath = gamePath;

                String dataJson = "";
                try {
                    JSONObject dataJsonObj = new JSONObject();
                    dataJsonObj.put("mgId", owner.mgId);
                    dataJsonObj.put("unityFrameworkType", owner.unityFrameworkType);
                    dataJsonObj.put("gamePath", owner.gamePath);
                    dataJson = dataJsonObj.toString();
                } catch (Exception e) {
                    SudLogger.e(SudUnityGame.TAG, e.toString());
                }

                // LoadGameCallback only logs the outcome of this notification.
                owner.notifyStateChange("a2ms-notify-load-game", dataJson, new LoadGameCallback(owner));
            }
        };
        // If the game object is already ready, run the callback now instead of keeping it pending
        if (lazyUtils.gameObjectReady) {
            readyCallback.onReady();
            readyCallback = null;
        }
        // When the handler ran immediately this stores null, which also clears any earlier pending
        // handler. Otherwise this handler waits in LazyUtils and replaces any earlier one.
        lazyUtils.readyCallback = readyCallback;
    }
}
