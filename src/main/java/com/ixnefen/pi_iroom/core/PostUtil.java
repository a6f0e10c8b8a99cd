/*
 * Holds one InitRequest, built with a fixed SDK version string, this device's id, the shared
 * PIiRoom cache manager, the Android JSON converter, the logger and the given server URL;
 * postRoomServer passes each post with its callback straight to it.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.impl.AndroidJsonConverter;
import com.ixnefen.pi_iroom.impl.Logger;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.transcoder.utils.DeviceUtil;

public class PostUtil {
    private final InitRequest mRoomServer;

    public PostUtil(String url) {
        mRoomServer = new InitRequest(
                "1.8.0.1-20190128-1230R", DeviceUtil.getDeviceId(), PIiRoom.RS_CACHE_MANAGER, AndroidJsonConverter.getInstance(),
                Logger.getInstance(),
                url);
    }

    public void postRoomServer(String pathTime, String request, RsCallback<String> callback) {
        mRoomServer.post(pathTime, request, callback);
    }
}
