/*
 * Builds an alert dialog from the parsed title, message and button texts, and shows it. The
 * confirm and cancel buttons are handled by listener classes that receive this handler. A
 * dismissal reports directly through respond, which sends the confirm and cancel flags in a
 * success callback.
 */
package app.feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiHandler;
import ui.ModalCancelListener;
import ui.ModalConfirmListener;
import ui.UiHost;

/**
 * 显示模态窗
 */
public final class ShowModalHandler extends ApiHandler {

    public String title;
    public String content;
    public boolean showCancel;
    public String cancelText;
    public String confirmText;

    @Override
    public void invoke() {
        UiHost host = (UiHost) hostProvider.host;
        if (host != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(host.context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            // Back or outside dismissal is allowed only when no cancel button is shown, so a
            // dialog without that button can still be closed.
            dialog.setCancelable(!showCancel);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    // A dismissal is reported as a cancel: confirm is false and cancel is true.
                    respond(false, true);
                }
            });
            dialog.setPositiveButton(confirmText, new ModalConfirmListener(host, this));
            if (showCancel) {
                dialog.setNegativeButton(cancelText, new ModalCancelListener(host, this));
            }
            dialog.create().show();
        } else {
            super.invoke();
        }
    }

    @Override
    public void parseArgs(JSONObject data) throws JSONException {
        title = data.getString("title");
        content = data.optString("content");
        // showCancel defaults to true when absent; the two color keys are read, but their values
        // are unused.
        showCancel = data.optBoolean("showCancel", true);
        cancelText = data.optString("cancelText");
        data.optString("cancelColor");
        confirmText = data.optString("confirmText");
        data.optString("confirmColor");
    }

    public void respond(boolean confirm, boolean cancel) {
        try {
            JSONObject result = new JSONObject();
            result.put("confirm", confirm);
            result.put("cancel", cancel);
            callback("success", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
