/*
 * Binds the game layout: a ConstraintLayout root that holds a fragment container, a divider, a
 * status bar view and a toolbar. inflate builds the root, attaches it if asked, and hands it to
 * bind. bind looks up the four views in order and either returns the binding or reports the first
 * id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityGameBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FragmentContainerView container;

    @NonNull public final View divider;

    @NonNull public final View statusBarView;

    @NonNull public final Toolbar toolbar;

    private ActivityGameBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView container, @NonNull View divider, @NonNull View statusBarView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;

        this.container = container;

        this.divider = divider;

        this.statusBarView = statusBarView;

        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_game, parent, false);
        // A true attachToParent with a null parent fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Leaving this block by break skips the return, and id names the lookup that failed.
        missingId: {
            id = R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The field is typed as the AppCompat Toolbar, so a different toolbar class under this
            // id would fail the typed assignment.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root cast throws ClassCastException
            // if the layout's top view is not a ConstraintLayout.
            return new ActivityGameBinding((ConstraintLayout) rootView, container, divider,
                    statusBarView, toolbar);
        }
        // For example, a missing divider is reported as
        // "com.telmezo.android.renvolix:id/divider".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
