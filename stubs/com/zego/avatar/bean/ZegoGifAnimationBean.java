// Stand-in for the Zego avatar SDK (not on Maven Central): the animations to record as a gif frame pack.
package com.zego.avatar.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ZegoGifAnimationBean {
    private final List<String> animations = new ArrayList<>();

    public void addPath(String path) {
        animations.add(path);
    }

    public List<String> getAnimations() {
        return animations;
    }

    public String toJson() {
        try {
            return new JSONObject().put("Animations", new JSONArray(animations)).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
