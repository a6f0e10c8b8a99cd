// Stand-in for Firebase's old instance id service: no push service is here, so no token is ever
// refreshed; onTokenRefresh is called only by a test.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
