// Stand-in for Google Play services' StoreBytesData: the bytes to store and the cloud backup flag.
package com.google.android.gms.auth.blockstore;

public final class StoreBytesData {
    private final byte[] bytes;
    private final boolean shouldBackupToCloud;

    private StoreBytesData(byte[] bytes, boolean shouldBackupToCloud) {
        this.bytes = bytes;
        this.shouldBackupToCloud = shouldBackupToCloud;
    }

    public static final class Builder {
        private byte[] bytes;
        private boolean shouldBackupToCloud;

        public Builder setBytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        public Builder setShouldBackupToCloud(boolean shouldBackupToCloud) {
            this.shouldBackupToCloud = shouldBackupToCloud;
            return this;
        }

        public StoreBytesData build() {
            return new StoreBytesData(bytes, shouldBackupToCloud);
        }
    }
}
