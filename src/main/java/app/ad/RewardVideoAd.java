/*
 * Reward video ad that answers load and show with true but starts no video; onNoAdModule reports
 * error 1008, and the nested factory builds the ad from the JSON's adUnitId.
 */
package app.ad;

import org.json.JSONException;
import org.json.JSONObject;

import ads.BaseAd;
import ads.BaseAd.BaseAdFactory;

/**
 * 暂不支持视频广告
 */
public final class RewardVideoAd extends AdModule {
    public RewardVideoAd(String adUnitId) {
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
        // Events other than load and show return false.
        switch (event) {
            case "load":
            case "show":
                return true;
        }
        return false;
    }

    public static class RewardVideoAdFactory extends BaseAdFactory {
        @Override
        public BaseAd create(JSONObject data) {
            try {
                // Without an adUnitId the JSONException is printed and create returns null instead
                // of an ad.
                String adUnitId = data.getString("adUnitId");
                return new RewardVideoAd(adUnitId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
