/*
 * Banner ad that accepts show, hide and style events but displays nothing. Its factory reads
 * adUnitId and a style object from JSON, and the position and size reach the constructor, which
 * does not keep them. onNoAdModule reports error 1008.
 */
package app.ad;

import org.json.JSONException;
import org.json.JSONObject;

import ads.BaseAd;
import ads.BaseAd.BaseAdFactory;

/**
 * 不支持这个广告
 */
public final class BannerAd extends AdModule {

    public BannerAd(String adUnitId, int left, int top, int width, int height) {
        super(adUnitId);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNoAdModule() {
        // requires the host to be attached
        host.getClass();
        reportError("没有广告模块", 1008);
    }

    @Override
    public final boolean handleEvent(String event, JSONObject data) {
        switch (event) {
            case "hide":
            case "show":
                return true;
            case "style":
                // style changes are accepted but not applied
                String prop = data.optString("prop");
                // A missing prop yields an empty string, which falls to default, so every style
                // event returns true.
                switch (prop) {
                    case "height":
                    case "top":
                    case "left":
                    case "width":
                        data.optInt("value");
                        return true;
                    default:
                        return true;
                }
            default:
                return false;
        }
    }

    public static class BannerAdFactory extends BaseAdFactory {
        @Override
        public final BaseAd create(JSONObject data) {
            try {
                // getString and getJSONObject throw if adUnitId or style is missing, and the
                // factory then returns null. Missing style fields become 0 through optInt, so a
                // style of {"left":10} gives top, width and height of 0.
                String adUnitId = data.getString("adUnitId");
                JSONObject style = data.getJSONObject("style");
                return new BannerAd(adUnitId, style.optInt("left"), style.optInt("top"), style.optInt("width"), style.optInt("height"));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
