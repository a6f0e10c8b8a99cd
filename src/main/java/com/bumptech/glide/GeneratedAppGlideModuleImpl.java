// The class that Glide's annotation processor would make for the app (the processor does not run in this build):
// Glide builds the app's own request managers (AppRequestManager), which GlideRequestsProvider returns.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.app.AppRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppRequestManager::new;
    }
}
