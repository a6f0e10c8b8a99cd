/*
 * Wraps each Glide.with overload and casts the returned request manager to AppRequestManager, so
 * callers get the app's type from a context, view, activity, fragment activity or fragment. Every
 * cast holds only if Glide creates AppRequestManager instances; otherwise each call throws
 * ClassCastException.
 */
package com.telmezo.android.renvolix.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideRequestsProvider {

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static AppRequestManager with(@NonNull Context context) {
        // Glide picks the manager from the argument; the cast only checks its runtime type.
        return (AppRequestManager) Glide.with(context);
    }

    /**
     * @see Glide#with(View)
     */
    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }

    /**
     * @see Glide#with(Activity)
     */
    @Deprecated
    @NonNull
    public static AppRequestManager with(@NonNull Activity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static AppRequestManager with(@NonNull FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    /**
     * @see Glide#with(Fragment)
     */
    @NonNull
    public static AppRequestManager with(@NonNull Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

}
