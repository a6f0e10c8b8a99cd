/*
 * Base fragment that empties its id-to-view map, when one exists, each time its view hierarchy is
 * destroyed.
 */
package com.ixnenex.karagame.common.baseView;

import androidx.fragment.app.Fragment;
import android.view.View;

import java.util.HashMap;

/**
 * Base fragment class.
 */
public class KaraGameFragment extends Fragment {
    private HashMap<Integer, View> viewCache;

    public void clearViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
