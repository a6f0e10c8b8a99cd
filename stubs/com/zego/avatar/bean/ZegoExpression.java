// Stand-in for the Zego avatar SDK (not on Maven Central): one detected expression: its coefficients and head angles, carried as JSON in the stream's SEI.
package com.zego.avatar.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZegoExpression {
    public float[] expressions = new float[0];
    public float angleX;
    public float angleY;
    public float angleZ;

    public String expressionToJson() {
        try {
            JSONArray array = new JSONArray();
            for (float v : expressions) {
                array.put((double) v);
            }
            return new JSONObject().put("expressions", array)
                    .put("angleX", (double) angleX).put("angleY", (double) angleY).put("angleZ", (double) angleZ)
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** The expression that expressionToJson wrote, or null when the text is not one. */
    public static ZegoExpression jsonToExpression(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("expressions");
            ZegoExpression expression = new ZegoExpression();
            expression.expressions = new float[array.length()];
            for (int i = 0; i < array.length(); i++) {
                expression.expressions[i] = (float) array.getDouble(i);
            }
            expression.angleX = (float) object.optDouble("angleX", 0);
            expression.angleY = (float) object.optDouble("angleY", 0);
            expression.angleZ = (float) object.optDouble("angleZ", 0);
            return expression;
        } catch (JSONException e) {
            return null;
        }
    }
}
