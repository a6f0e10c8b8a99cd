/*
 * A UnityHost.Listener that only keeps the UnityBridgeManager given to its constructor.
 */
package bridge;

import host.UnityHost;

public class BridgeCallbackAdapter implements UnityHost.Listener {

    public final UnityBridgeManager bridge;

    public BridgeCallbackAdapter(UnityBridgeManager bridge) {
        this.bridge = bridge;
    }

}
