// Stand-in for the Unity player (com.unity3d.player, part of a Unity export, not on Maven Central; a game engine with native code):
// the player's view of the network: 0 none, 1 mobile data, 2 a local network (Wi-Fi, Ethernet).
package com.unity3d.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class NetworkConnectivity {
    private final Context context;

    public NetworkConnectivity(Context context) {
        this.context = context;
    }

    int getConnectivity() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return 0;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return 2;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 1 : 0;
    }
}
