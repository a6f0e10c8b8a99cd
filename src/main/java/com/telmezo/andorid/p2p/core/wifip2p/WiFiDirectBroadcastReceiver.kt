/*
 * Logs every Wi-Fi Direct broadcast action and reacts to two of them. When the P2P connection
 * comes up, it asks the manager for connection details, which arrive later through the stored
 * listener. When this device's state changes, it logs the device status. The manager, channel and
 * listener are state that onReceive reads each time a connection event arrives.
 */
package com.telmezo.andorid.p2p.core.wifip2p

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.os.Parcelable
import android.util.Log

class WiFiDirectBroadcastReceiver: BroadcastReceiver() {

    private lateinit var wifiP2pManager: WifiP2pManager
    private lateinit var channel: WifiP2pManager.Channel
    private lateinit var connectionInfoListener: WifiP2pManager.ConnectionInfoListener;


    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
             intent?.action?.let {
                 Log.d("wifi_p2p", it)
                 // Any other action is only logged.
                 when(it){
                     WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                         val networkInfo =  intent?.getParcelableExtra<Parcelable>(WifiP2pManager.EXTRA_NETWORK_INFO)
                         val connected = (networkInfo as NetworkInfo).isConnected
                         if(connected){
                             Log.d("wifi_p2p", "Connected to p2p network. Requesting network details")
                             // The details are not returned here: the platform delivers them
                             // asynchronously to connectionInfoListener on this channel.
                             wifiP2pManager.requestConnectionInfo(channel, connectionInfoListener)
                         }else{
                             Log.d("wifi_p2p", "disconnect")
                         }
                     }
                     WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {
                         val device = intent?.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                         Log.d("wifi_p2p", "Device status -" + device!!.status )
                     }
                 }
             }
        }
    }

    companion object {
    }
}
