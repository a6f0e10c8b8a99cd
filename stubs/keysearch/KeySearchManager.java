// Stand-in for the face-effect SDK's key/licence manager (the engine is not rebuilt): init records the context and nothing is authorised.
package keysearch;

import android.content.Context;

public class KeySearchManager {
    private static final KeySearchManager INSTANCE = new KeySearchManager();

    private Context context;

    public static KeySearchManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean isInitialized() {
        return context != null;
    }
}
