/*
 * Builds an FXAA effect from "fxaa.bundle" in the app's external files folder under
 * fu_beauty/baseBundle, and a() hands that effect to the shared engine through q.
 */
package com.faceunity.data;

import android.content.Context;

import control.ControlBundle;
import fxaa.FxaaEffect;
import singletons.BaseBundleData;

public class a_2 extends BaseBundleData {
    private com.faceunity.core.faceunity.c_2 a = com.faceunity.core.faceunity.c_2.g();
    private com.faceunity.core.faceunity.a_2 b = com.faceunity.core.faceunity.a_2.e();
    public final FxaaEffect c;

    public a_2(Context context) {
        c = new FxaaEffect(new ControlBundle(b(context, "fxaa.bundle")));
    }

    private String b(Context context, String s) {
        String path = context.getExternalFilesDir(null) + "/fu_beauty/baseBundle/";
        return path + s;
    }

    public void a() {
        a.q(c);
    }

}
