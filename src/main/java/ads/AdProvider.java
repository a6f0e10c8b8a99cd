/*
 * Ad provider lifecycle: create from a request, load, get the view, destroy.
 */
package ads;

import android.view.ViewGroup;

public interface AdProvider<T> {
    ViewGroup getView();
    void destroy();
    void create(AdRequest2 param);
    void loadAds();
}
