// Stand-in for Google Play services' BlockstoreClient: no Play services here, so each call returns
// a task that fails with "Google Play services are not available"; nothing is stored or read.
package com.google.android.gms.auth.blockstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class BlockstoreClient {
    BlockstoreClient() {
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new Exception("Google Play services are not available"));
    }

    public Task<Boolean> isEndToEndEncryptionAvailable() {
        return unavailable();
    }

    public Task<byte[]> retrieveBytes() {
        return unavailable();
    }

    public Task<Integer> storeBytes(StoreBytesData data) {
        return unavailable();
    }
}
