// Stand-in for Google Play services' Block Store: there are no Play services here, so every call
// of its client fails (see BlockstoreClient).
package com.google.android.gms.auth.blockstore;

import android.content.Context;

public final class Blockstore {
    private Blockstore() {
    }

    public static BlockstoreClient getClient(Context context) {
        return new BlockstoreClient();
    }
}
