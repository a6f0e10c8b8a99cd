/*
 * Wraps the inflated friends-select layout and exposes eleven named child views as final fields
 * beside a ConstraintLayout root. Both inflate overloads lead into bind, which looks up each view
 * by id in a fixed order. bind either builds the binding or throws for the first view it cannot
 * find. The constructor is private, so an instance exists only after every lookup has succeeded.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.telmezo.android.renvolix.R;

public final class ActivityFriendsSelectBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final View bottomBg;

    @NonNull public final TextView confirmBtn;

    @NonNull public final TextView searchBtn;

    @NonNull public final FrameLayout searchContainer;

    @NonNull public final RecyclerView selectedUsers;

    @NonNull public final View statusBarView;

    @NonNull public final MagicIndicator tabLayout;

    @NonNull public final FrameLayout toolbar;

    @NonNull public final AppCompatImageView toolbarBack;

    @NonNull public final TextView toolbarTitle;

    @NonNull public final ViewPager viewPager;

    private ActivityFriendsSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg, @NonNull TextView confirmBtn, @NonNull TextView searchBtn, @NonNull FrameLayout searchContainer, @NonNull RecyclerView selectedUsers, @NonNull View statusBarView, @NonNull MagicIndicator tabLayout, @NonNull FrameLayout toolbar, @NonNull AppCompatImageView toolbarBack, @NonNull TextView toolbarTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;

        this.bottomBg = bottomBg;

        this.confirmBtn = confirmBtn;

        this.searchBtn = searchBtn;

        this.searchContainer = searchContainer;

        this.selectedUsers = selectedUsers;

        this.statusBarView = statusBarView;

        this.tabLayout = tabLayout;

        this.toolbar = toolbar;

        this.toolbarBack = toolbarBack;

        this.toolbarTitle = toolbarTitle;

        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityFriendsSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root comes back detached and has no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFriendsSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // it without adding the view; attaching is left to the explicit step below.
        View root = inflater.inflate(R.layout.activity_friends_select, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws even though the root is already
        // inside the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFriendsSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Breaking out of this labelled block skips the return and reaches the error path, with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.bottom_bg;
            View bottomBg = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first null. For example, if bottom_bg is absent, none of the
            // later ids are checked.
            if (bottomBg == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.search_btn;
            TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.search_container;
            FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.selected_users;
            RecyclerView selectedUsers = ViewBindings.findChildViewById(rootView, id);
            if (selectedUsers == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_back;
            AppCompatImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityFriendsSelectBinding((ConstraintLayout) rootView, bottomBg,
                    confirmBtn, searchBtn, searchContainer, selectedUsers, statusBarView,
                    tabLayout, toolbar, toolbarBack, toolbarTitle, viewPager);
        }
        // Gives the full resource name, e.g. "com.telmezo.android.renvolix:id/confirm_btn".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
