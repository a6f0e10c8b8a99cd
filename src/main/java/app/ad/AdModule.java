/*
 * Base for this package's ad types: reportError packs a message and numeric code into JSON and
 * emits it as the "_error" event.
 */
package app.ad;

import org.json.JSONException;
import org.json.JSONObject;

import ads.BaseAd;

public abstract class AdModule extends BaseAd {
  public AdModule(String adUnitId) {
  }

  public final void reportError(String errMsg, int errCode) {
    JSONObject error = new JSONObject();
    try {
      error.put("errMsg", errMsg);
      error.put("errCode", errCode);
    } catch (JSONException ignored) {
      // keys are constant, so this cannot fail
    }
    emit("_error", error);
  }
}
