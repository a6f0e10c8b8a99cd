/*
 * Cancels the toast stored on the host, if there is one, and clears that reference, then reports
 * success even when no toast was showing; without a host it falls back to the base class.
 */
package app.feedback;

import api.ApiHandler;
import ui.UiHost;

/**
 * 隐藏消息提示框
 */
public final class HideToastHandler extends ApiHandler {

    @Override
    public void invoke() {
        UiHost host = (UiHost) this.hostProvider.host;
        if (host != null) {
            if (host.toast != null) {
                host.toast.cancel();
                host.toast = null;
            }
            callback("success", null);
        } else {
            super.invoke();
        }
    }
}
