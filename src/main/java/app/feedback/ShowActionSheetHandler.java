/*
 * Shows a non-cancelable list dialog of the strings parsed from itemList. Item taps and cancels go
 * to listener classes that receive the host and this handler, which still holds the items array.
 */
package app.feedback;

import android.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiHandler;
import ui.ActionSheetCancelListener;
import ui.ActionSheetItemListener;
import ui.UiHost;

/**
 * 显示操作菜单
 */
public final class ShowActionSheetHandler extends ApiHandler {

    public String[] items;

    @Override
    public void invoke() {
        UiHost host = (UiHost) hostProvider.host;
        if (host != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(host.context, android.R.style.Theme_Holo_Light_Dialog);
            dialog.setItems(items, new ActionSheetItemListener(host, this));
            dialog.setOnCancelListener(new ActionSheetCancelListener(host, this));
            dialog.setCancelable(false);
            dialog.show();
        } else {
            super.invoke();
        }
    }

    @Override
    public void parseArgs(JSONObject data) throws JSONException {
        // itemList is required, so getJSONArray throws JSONException when it is absent; each entry
        // is read as a string.
        JSONArray itemList = data.getJSONArray("itemList");
        if (itemList != null) {
            items = new String[itemList.length()];
            for (int i = 0; i < itemList.length(); i++) {
                items[i] = itemList.optString(i);
            }
        }
        // itemColor is read, but its value is not used.
        data.optString("itemColor");
    }
}
