/*
 * Hides the host's loading indicator and reports success; without a host it falls back to the base
 * class handling.
 */
package app.feedback;

import api.ApiHandler;
import ui.UiHost;

/**
 * 隐藏 loading
 */
public final class HideLoadingHandler extends ApiHandler {

    @Override
    public void invoke() {
        UiHost host = (UiHost) hostProvider.host;
        if (host != null) {
            host.hideLoading();
            callback("success", null);
        } else {
            super.invoke();
        }
    }
}
