/*
 * Pairs the edit-user-cover layout with its four required child views, which are found once when
 * the binding is created. inflate builds the view tree and hands it to bind. bind looks up each
 * view by id in turn and either returns a binding that holds all four or throws an error naming
 * the first id it could not find. This class keeps no dirty state and has no rebind cycle.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityEditUserCoverBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final ImageView toolbarBack;

    private ActivityEditUserCoverBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull View statusBarView, @NonNull ImageView toolbarBack) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.toolbarBack = toolbarBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditUserCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditUserCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because inflate would otherwise return parent instead
        // of the new tree; adding the tree by hand lets bind receive its own root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edit_user_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditUserCoverBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; each failed lookup breaks out of the labelled block,
        // so the message below names the view that was missing.
        int id;
        missingId: {
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            // Runs only when all four lookups succeeded. It casts rootView to LinearLayout, so a
            // root of another type throws ClassCastException instead of the missing-view error.
            return new ActivityEditUserCoverBinding((LinearLayout) rootView, recyclerview,
                    refreshLayout, statusBarView, toolbarBack);
        }
        // getResourceName turns the numeric id into its resource name so the error message can be
        // read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
