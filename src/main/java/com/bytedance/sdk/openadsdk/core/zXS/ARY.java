/*
 * Captures one touch gesture and, when the view is clicked, passes it to the subclass through the
 * abstract VM callback. onTouch and onClick log the event and report it to CreativeInfoManager,
 * then hand off to the long-named methods that do the work. A down records the start raw position,
 * the time and the input device, and resets the movement totals. Moves and the up record the
 * latest raw position, and each event stores its size, pressure and time in VPy. The click
 * callback runs only when oXa.VM() is true, and it reads what the last touch left, so before any
 * touch it sees the -1 defaults.
 */
package com.bytedance.sdk.openadsdk.core.zXS;

import android.graphics.Point;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.ewQ;
import com.bytedance.sdk.openadsdk.core.settings.oXa;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public abstract class ARY implements View.OnClickListener, View.OnTouchListener {

    /**
     * Movement threshold in pixels; it is 8 unless the static block replaces it with ewQ.zXS()
     * when ewQ.VM() is non-null.
     */
    protected static int yVj_2 = 8;
    /**
     * These are static, so all instances share them. ACTION_DOWN resets them and ACTION_MOVE
     * updates them.
     */
    private static float VM = 0;
    private static float zXS_3 = 0;
    private static float ARY_3 = 0;
    private static float fug_3 = 0;
    private static long VK_3 = 0;

    static {
        if (ewQ.VM() != null) {
            yVj_2 = ewQ.zXS();
        }
    }

    /**
     * Raw screen coordinates: qXH_2 and qV come from the down event, and wu and FSn from the
     * latest move or up; -1 means not yet set.
     */
    protected float qXH_2 = -1;
    protected float qV = -1;
    protected float wu = -1;
    protected float FSn = -1;
    protected long NAn = -1;
    protected long Bw = -1;
    protected int DY = -1;
    protected int AT_2 = -1024;
    protected int sHS = -1;
    protected View iL;
    protected boolean XNb_2 = true;

    /**
     * Keyed by masked action, so it keeps only the newest entry per action, and each move
     * overwrites the previous move.
     */
    public SparseArray<VM> VPy = new SparseArray<VM>();
    /**
     * Down position truncated to int, used as the reference for the XNb_2 drift check.
     */
    private int tYp_3 = 0;
    private int wyH = 0;

    /**
     * Per-event record: action code (0 down, 1 or 2 move, 3 up, 4 cancel, -1 any other action),
     * touch size, pressure and wall-clock time.
     */
    public static class VM {
        public int VM;
        public double zXS;
        public double ARY;
        public long fug;

        public VM(int action, double size, double pressure, long timeMillis) {
            this.VM = action;
            this.zXS = size;
            this.ARY = pressure;
            this.fug = timeMillis;
        }
    }

    protected abstract void VM(View view, float downRawX, float downRawY, float rawX, float rawY, SparseArray<VM> pointers, boolean isValid);

    /**
     * Walks the tree depth first. At the first child accepted by zXS.ARY it returns whether the
     * point lies inside that child's screen rectangle, edges included, and later siblings are not
     * checked; for example, a child at (100, 200) sized 50 by 40 contains (150, 240).
     */
    private boolean VM(View layout, Point point) {
        if (layout instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) layout;
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                if (zXS.ARY(child)) {
                    final int[] location = new int[2];
                    child.getLocationOnScreen(location);
                    if (layout.isShown() && point.x >= location[0] && point.x <= (location[0] + child.getWidth()) && point.y >= location[1] && point.y <= (location[1] + child.getHeight())) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (VM(child, point)) {
                        return true;
                    }
                }
            }

            return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/core/zXS/ARY;->onClick(Landroid/view/View;)V");
        CreativeInfoManager.onViewClicked("com.bytedance.sdk", v);
        safedk_ARY_onClick_2195e8395aad0790fabfa6338bd6b9ec(v);
    }

    public void safedk_ARY_onClick_2195e8395aad0790fabfa6338bd6b9ec(View v) {
        if (!oXa.VM()) {
            return;
        }
        VM(v, qXH_2, qV, wu, FSn, VPy, XNb_2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/core/zXS/ARY;->onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        CreativeInfoManager.onViewTouched("com.bytedance.sdk", v, event);
        return safedk_ARY_onTouch_0083a29f6201bc5f9a3ce215795a54e7(v, event);
    }

    public boolean safedk_ARY_onTouch_0083a29f6201bc5f9a3ce215795a54e7(View view, MotionEvent event) {
        AT_2 = event.getDeviceId();
        DY = event.getToolType(0);
        sHS = event.getSource();

        int eventAction = -1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tYp_3 = (int) event.getRawX();
                wyH = (int) event.getRawY();
                qXH_2 = event.getRawX();
                qV = event.getRawY();
                NAn = System.currentTimeMillis();
                DY = event.getToolType(0);
                AT_2 = event.getDeviceId();
                sHS = event.getSource();
                VK_3 = System.currentTimeMillis();
                ARY_3 = 0;
                fug_3 = 0;
                // These view-relative coordinates seed the move totals, while the XNb_2 check uses
                // raw screen coordinates instead.
                VM = event.getX();
                zXS_3 = event.getY();
                XNb_2 = true;
                iL = view;
                eventAction = 0;
                com.bytedance.sdk.openadsdk.core.VK.ARY.VM(event);

                break;
            case MotionEvent.ACTION_MOVE:
                // The first move of a gesture is measured from the down position, because VM and
                // zXS_3 are reset on down.
                ARY_3 += Math.abs(event.getX() - VM);
                fug_3 += Math.abs(event.getY() - zXS_3);
                VM = event.getX();
                zXS_3 = event.getY();

                // 1 once more than 200 ms have passed and the accumulated movement exceeds the slop, otherwise 2
                if ((System.currentTimeMillis() - VK_3 > 200) && (ARY_3 > yVj_2 || fug_3 > yVj_2)) {
                    eventAction = 1;
                } else {
                    eventAction = 2;
                }

                wu = event.getRawX();
                FSn = event.getRawY();
                // For example, a down at raw x 100.7 stores 100, and a move to 108.2 differs by
                // 8.2, which is at least 8, so XNb_2 becomes false and stays false until the next
                // down.
                if (Math.abs(wu - tYp_3) >= yVj_2 || Math.abs(FSn - wyH) >= yVj_2) {
                    XNb_2 = false;
                }

                break;
            case MotionEvent.ACTION_UP:

                wu = event.getRawX();
                FSn = event.getRawY();
                Bw = System.currentTimeMillis();
                eventAction = 3;
                if (Math.abs(wu - tYp_3) >= yVj_2 || Math.abs(FSn - wyH) >= yVj_2) {
                    XNb_2 = false;
                }

                Point point = new Point();
                point.x = (int) wu;
                point.y = (int) FSn;
                // Returning true consumes the up when the release point falls in an accepted view
                // under the parent and the touched view itself is not accepted; VPy then gets no
                // up entry.
                if (view != null && !zXS.ARY(view) && VM((View) view.getParent(), point)) {
                    return true;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                eventAction = 4;

                break;
        }

        VPy.put(event.getActionMasked(), new VM(eventAction, event.getSize(), event.getPressure(), System.currentTimeMillis()));
        // Returning false lets the view handle the touch itself, so its click still fires.
        return false;
    }

    public boolean wyH() {
        return XNb_2;
    }
}
