// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: the face beauty model. No engine renders it here; it keeps its switch, its filter
// (name and intensity) and each parameter by the name the SDK's bundle reads.
package com.faceunity.core.model.facebeauty;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public Object getParam(String name) {
        return params.get(name);
    }

    /** Switches the beauty on or off. */
    public void l(boolean enabled) {
        this.enabled = enabled;
    }

    /** The filter by name. */
    public void G0(String filterName) {
        params.put("filter_name", filterName);
    }

    /** The filter's intensity. */
    public void F0(double level) {
        params.put("filter_level", level);
    }

    public void t0(double value) {
        params.put("color_level", value);
    }

    public void d0(double value) {
        params.put("blur_level", value);
    }

    public void O0(double value) {
        params.put("red_level", value);
    }

    public void R0(double value) {
        params.put("sharpen", value);
    }

    public void w0(double value) {
        params.put("eye_bright", value);
    }

    public void T0(double value) {
        params.put("tooth_whiten", value);
    }

    public void Q0(double value) {
        params.put("remove_pouch_strength", value);
    }

    public void P0(double value) {
        params.put("remove_nasolabial_folds_strength", value);
    }

    public void H0(double value) {
        params.put("intensity_forehead", value);
    }

    public void M0(double value) {
        params.put("intensity_nose", value);
    }

    public void L0(double value) {
        params.put("intensity_mouth", value);
    }

    public void S0(double value) {
        params.put("intensity_smile", value);
    }

    public void f0(double value) {
        params.put("intensity_brow_height", value);
    }

    public void g0(double value) {
        params.put("intensity_brow_space", value);
    }

    public void z0(double value) {
        params.put("intensity_eye_height", value);
    }

    public void B0(double value) {
        params.put("intensity_eye_rotate", value);
    }

    public void J0(double value) {
        params.put("intensity_long_nose", value);
    }

    public void N0(double value) {
        params.put("intensity_philtrum", value);
    }

    public void p0(double value) {
        params.put("cheek_thinning", value);
    }

    public void m0(double value) {
        params.put("cheek_narrow", value);
    }

    public void n0(double value) {
        params.put("cheek_short", value);
    }

    public void q0(double value) {
        params.put("cheek_v", value);
    }

    public void o0(double value) {
        params.put("cheek_small", value);
    }

    public void j0(double value) {
        params.put("intensity_cheekbones", value);
    }

    public void K0(double value) {
        params.put("intensity_lower_jaw", value);
    }

    public void x0(double value) {
        params.put("intensity_eye_circle", value);
    }

    public void r0(double value) {
        params.put("intensity_chin", value);
    }

    public void s0(double value) {
        params.put("clarity", value);
    }

    public void i0(double value) {
        params.put("intensity_canthus", value);
    }

    public void h0(double value) {
        params.put("intensity_brow_thick", value);
    }

    public void C0(double value) {
        params.put("intensity_eye_space", value);
    }

    public void A0(double value) {
        params.put("intensity_eye_lid", value);
    }

    public void l0(double value) {
        params.put("cheek_long", value);
    }

    public void y0(double value) {
        params.put("eye_enlarging", value);
    }

    public void k0(double value) {
        params.put("cheek_circle", value);
    }

    public void u0(double value) {
        params.put("delspot_level", value);
    }

    public void I0(double value) {
        params.put("intensity_lip_thick", value);
    }

    public void E0(double value) {
        params.put("face_threed", value);
    }
}
