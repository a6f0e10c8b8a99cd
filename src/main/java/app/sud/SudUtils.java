/*
 * Helpers that build the game page address from a fixed base plus SudConfig.urlQuery and query
 * parameters, and that create encoded random ids.
 */
package app.sud;

import android.app.Application;

import util.NetworkUtils2;
import util.StringEncoder;

import java.util.UUID;

import base.AppContext;

public class SudUtils {
    public static String buildUrl() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://mgp.renlefen.tech/");
        if (SudConfig.urlQuery != null) {
            stringBuilder.append(SudConfig.urlQuery);
        }
        // With urlQuery "game" this gives the base plus "game?platform=2", then "&netType=" and
        // the network type when an Application is available.
        stringBuilder.append("?platform=");
        stringBuilder.append(2);
        Application application = AppContext.getApplication();
        if(application != null){
            stringBuilder.append("&netType=");
            stringBuilder.append(NetworkUtils2.getNetworkType(application));
        }
        return stringBuilder.toString();
    }

    public static String createId(){
        return StringEncoder.encode(UUID.randomUUID().toString());
    }
}
