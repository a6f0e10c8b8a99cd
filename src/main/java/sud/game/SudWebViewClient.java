/*
 * Adds nothing to WebViewClient except a DEFAULT_CODE constant of zero.
 */
package sud.game;

import android.webkit.WebViewClient;

public class SudWebViewClient extends WebViewClient {
    public static final int DEFAULT_CODE = 0;

    public SudWebViewClient(){}

}
