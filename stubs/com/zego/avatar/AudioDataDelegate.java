// Stand-in for the Zego avatar SDK (not on Maven Central): a custom audio source for expression detection. The
// interaction engine starts and stops it. The samples it is sent feed the engine's native detector, which this JVM
// does not have, so they are dropped.
package com.zego.avatar;

import java.nio.ByteBuffer;

public abstract class AudioDataDelegate {
    public abstract void onStart();

    public abstract void onStop();

    public abstract void onDestroy();

    public void sendAudioData(ByteBuffer data, int length, int channel, int sampleRate, long timestamp) {
    }
}
