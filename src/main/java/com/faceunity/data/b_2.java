/*
 * Holds a face-beauty model built by FaceBeautyLoader and pushes it to the shared engine through
 * t. Parameter changes arrive as name and value pairs in e, or as a tag and progress in d, and
 * they are written to the model object only; a() is what hands the model to the engine. c reloads
 * the model for a new context and applies it at once.
 */
package com.faceunity.data;

import android.content.Context;

import androidx.annotation.NonNull;

import loader.FaceBeautyLoader;
import singletons.BaseBeautyData;

public class b_2 extends BaseBeautyData {

    /**
     * Obtained through c_2.g(), as in the other data classes of this package.
     */
    private com.faceunity.core.faceunity.c_2 a = com.faceunity.core.faceunity.c_2.g();

    public com.faceunity.core.model.facebeauty.b_2 b;

    private int c = 0;

    /**
     * Loads the model straight away but does not apply it until a() is called.
     */
    b_2(Context context) {
        b = FaceBeautyLoader.load(context);
    }

    /**
     * Hands the current model, possibly null, to the engine; it is called by c and by the
     * manager's a().
     */
    public void a() {
        a.t(b);
    }

    /**
     * Does nothing when the engine's f() returns null.
     */
    public void b(boolean isEnabled) {
        if (a.f() != null) {
            a.f().l(isEnabled);
        }
    }

    /**
     * The old model is dropped, so later d and e calls change only the new object.
     */
    public void c(Context context) {
        this.b = FaceBeautyLoader.load(context);
        this.a();
    }

    /**
     * A null model makes this a no-op; the tag is set before the progress value.
     */
    public void d(@NonNull String tag, double progress, int groupId) {
        if (b == null) return;
        b.G0(tag);
        b.F0(progress);
    }

    /**
     * Values are passed on as given, with no range check here; the switch is case-sensitive, and
     * any name not listed changes nothing.
     */
    public void e(@NonNull String paramName, double paramValue) {
        if (b == null) return;
        switch (paramName) {
            case "color_level":
                b.t0(paramValue);
                break;
            case "blur_level":
                b.d0(paramValue);
                break;
            case "red_level":
                b.O0(paramValue);
                break;
            case "sharpen":
            case "face_shape_level":
                b.R0(paramValue);
                break;
            case "eye_bright":
                b.w0(paramValue);
                break;
            case "tooth_whiten":
                b.T0(paramValue);
                break;
            case "remove_pouch_strength":
                b.Q0(paramValue);
                break;
            case "remove_nasolabial_folds_strength":
                b.P0(paramValue);
                break;
            case "intensity_forehead":
                b.H0(paramValue);
                break;
            case "intensity_nose":
                b.M0(paramValue);
                break;
            case "intensity_mouth":
                b.L0(paramValue);
                break;
            case "intensity_smile":
                b.S0(paramValue);
                break;
            case "intensity_brow_height":
                b.f0(paramValue);
                break;
            case "intensity_brow_space":
                b.g0(paramValue);
                break;
            case "intensity_eye_height":
                b.z0(paramValue);
                break;
            case "intensity_eye_rotate":
                b.B0(paramValue);
                break;
            case "intensity_long_nose":
                b.J0(paramValue);
                break;
            case "intensity_philtrum":
                b.N0(paramValue);
                break;
            case "cheek_thinning":
                b.p0(paramValue);
                break;
            case "cheek_narrow":
                b.m0(paramValue);
                break;
            case "cheek_short":
                b.n0(paramValue);
                break;
            case "cheek_v":
                b.q0(paramValue);
                break;
            case "cheek_small":
                b.o0(paramValue);
                break;
            case "intensity_cheekbones":
                b.j0(paramValue);
                break;
            case "intensity_lower_jaw":
                b.K0(paramValue);
                break;
            case "intensity_eye_circle":
                b.x0(paramValue);
                break;
            case "intensity_chin":
                b.r0(paramValue);
                break;
            case "clarity":
                b.s0(paramValue);
                break;
            case "intensity_canthus":
                b.i0(paramValue);
                break;
            case "intensity_brow_thick":
                b.h0(paramValue);
                break;
            case "intensity_eye_space":
                b.C0(paramValue);
                break;
            case "intensity_eye_lid":
                b.A0(paramValue);
                break;
            case "cheek_long":
                b.l0(paramValue);
                break;
            case "eye_enlarging":
                b.y0(paramValue);
                break;
            case "cheek_circle":
                b.k0(paramValue);
                break;
            case "delspot_level":
                b.u0(paramValue);
                break;
            case "intensity_lip_thick":
                b.I0(paramValue);
                break;
            case "face_threed":
                b.E0(paramValue);
                break;
        }
    }
}
