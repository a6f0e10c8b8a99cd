package ads;

import android.app.Activity;

/** An AdProvider that shows its ads in an activity. */
public abstract class BaseAdProvider implements AdProvider<Object> {
    protected final Activity activity;

    public BaseAdProvider(Activity activity) {
        this.activity = activity;
    }
}
