/*
 * Accepts a style argument and reports success without applying anything. parseArgs throws
 * JSONException when style is missing.
 */
package app.feedback;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiHandler;
import ui.UiHost;

/**
 * 设置样式，仅读取参数并回调成功
 */
public final class StyleHandler extends ApiHandler {

    @Override
    public void invoke() {
        UiHost host = (UiHost) hostProvider.host;
        if (host != null) {
            callback("success", null);
        } else {
            super.invoke();
        }
    }

    @Override
    public void parseArgs(JSONObject data) throws JSONException {
        data.getString("style");
    }
}
