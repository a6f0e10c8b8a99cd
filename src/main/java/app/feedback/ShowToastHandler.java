/*
 * Shows a long toast with the parsed title and stores it on the host so HideToastHandler can
 * cancel it later, then reports success.
 */
package app.feedback;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiHandler;
import ui.UiHost;

/**
 * 显示消息提示框
 */
public final class ShowToastHandler extends ApiHandler {

    public String title;

    @Override
    public void invoke() {
        UiHost host = (UiHost) hostProvider.host;
        if (host != null) {
            host.toast = Toast.makeText(host.context, title, Toast.LENGTH_LONG);
            host.toast.show();
            callback("success", null);
        } else {
            super.invoke();
        }
    }

    @Override
    public void parseArgs(JSONObject data) throws JSONException {
        title = data.getString("title");
        // Only title is used; icon, image, duration and mask are read with defaults and then
        // discarded, so the toast length is always LENGTH_LONG.
        data.optString("icon", "success");
        data.optString("image");
        data.optInt("duration", 1500);
        data.optBoolean("mask", false);
    }
}
