/*
 * Gives typed access to the 26 views of the activity_account_bind layout besides its root. Either
 * inflate method inflates the layout unattached, optionally adds it to a parent, and hands it to
 * bind, which finds every child by id and builds the binding through the private constructor only
 * when all were found. A missing id ends in a NullPointerException naming it, so any binding that
 * exists holds non-null views. With the one-argument inflate the root is attached to nothing, so
 * the caller has to place it, for example with setContentView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * A view binding for {@code activity_account_bind.xml}
 */
public final class ActivityAccountBindBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the given view to FrameLayout only after all lookups succeed,
     * so a root of another type fails with ClassCastException rather than the missing-id error.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView accountBindAuthAddressBottomBtn;

    @NonNull
    public final LinearLayout accountBindAuthAddressBottomContainer;

    @NonNull
    public final TextView accountBindAuthAddressListBtn;

    @NonNull
    public final RelativeLayout accountBindAuthAddressListContainer;

    @NonNull
    public final TextView accountBindAuthAddressListInfo;

    /**
     * Typed only as View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View accountBindDivider;

    @NonNull
    public final TextView accountBindEasyLoginGuide;

    @NonNull
    public final TextView accountBindFindFriendCancel;

    @NonNull
    public final TextView accountBindFindFriendSearch;

    @NonNull
    public final RelativeLayout accountBindFindFriendTitleContainer;

    /**
     * Keeps pointing at the stub itself; once the stub is inflated it leaves the hierarchy, so the
     * inflated content has to be taken from the stub's inflate call, not from this field.
     */
    @NonNull
    public final ViewStub accountBindFindFriendViewStub;

    @NonNull
    public final LinearLayout accountBindMainContainer;

    /**
     * A SwipeRecyclerView from the com.yanzhenjie.recyclerview package, so swipe features are
     * reached through this field's type.
     */
    @NonNull
    public final SwipeRecyclerView accountBindMainRv;

    @NonNull
    public final NestedScrollView accountBindNestedScroll;

    @NonNull
    public final FrameLayout accountBindRecyclerContainer;

    @NonNull
    public final RelativeLayout accountBindToolbar;

    /**
     * Field name mirrors the id accout_binding_marquee, and bind looks it up under that exact
     * spelling.
     */
    @NonNull
    public final TextView accoutBindingMarquee;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final EmptyView emptyView;

    /**
     * Plain RecyclerView, as is inviteListRv; only accountBindMainRv uses the swipe subclass.
     */
    @NonNull
    public final RecyclerView friendsListRv;

    @NonNull
    public final TextView friendsListTitle;

    @NonNull
    public final RecyclerView inviteListRv;

    @NonNull
    public final TextView inviteListTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The id status_bar_view is also bound by the privacy-manage binding; each bind searches only
     * its own root, so the two never clash.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final ImageView unbindAccountBtn;

    private ActivityAccountBindBinding(@NonNull FrameLayout rootView,
            @NonNull TextView accountBindAuthAddressBottomBtn,
            @NonNull LinearLayout accountBindAuthAddressBottomContainer,
            @NonNull TextView accountBindAuthAddressListBtn,
            @NonNull RelativeLayout accountBindAuthAddressListContainer,
            @NonNull TextView accountBindAuthAddressListInfo, @NonNull View accountBindDivider,
            @NonNull TextView accountBindEasyLoginGuide,
            @NonNull TextView accountBindFindFriendCancel,
            @NonNull TextView accountBindFindFriendSearch,
            @NonNull RelativeLayout accountBindFindFriendTitleContainer,
            @NonNull ViewStub accountBindFindFriendViewStub,
            @NonNull LinearLayout accountBindMainContainer,
            @NonNull SwipeRecyclerView accountBindMainRv,
            @NonNull NestedScrollView accountBindNestedScroll,
            @NonNull FrameLayout accountBindRecyclerContainer,
            @NonNull RelativeLayout accountBindToolbar, @NonNull TextView accoutBindingMarquee,
            @NonNull ImageView btnBack, @NonNull EmptyView emptyView,
            @NonNull RecyclerView friendsListRv, @NonNull TextView friendsListTitle,
            @NonNull RecyclerView inviteListRv, @NonNull TextView inviteListTitle,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView,
            @NonNull ImageView unbindAccountBtn) {
        this.rootView = rootView;
        this.accountBindAuthAddressBottomBtn = accountBindAuthAddressBottomBtn;
        this.accountBindAuthAddressBottomContainer = accountBindAuthAddressBottomContainer;
        this.accountBindAuthAddressListBtn = accountBindAuthAddressListBtn;
        this.accountBindAuthAddressListContainer = accountBindAuthAddressListContainer;
        this.accountBindAuthAddressListInfo = accountBindAuthAddressListInfo;
        this.accountBindDivider = accountBindDivider;
        this.accountBindEasyLoginGuide = accountBindEasyLoginGuide;
        this.accountBindFindFriendCancel = accountBindFindFriendCancel;
        this.accountBindFindFriendSearch = accountBindFindFriendSearch;
        this.accountBindFindFriendTitleContainer = accountBindFindFriendTitleContainer;
        this.accountBindFindFriendViewStub = accountBindFindFriendViewStub;
        this.accountBindMainContainer = accountBindMainContainer;
        this.accountBindMainRv = accountBindMainRv;
        this.accountBindNestedScroll = accountBindNestedScroll;
        this.accountBindRecyclerContainer = accountBindRecyclerContainer;
        this.accountBindToolbar = accountBindToolbar;
        this.accoutBindingMarquee = accoutBindingMarquee;
        this.btnBack = btnBack;
        this.emptyView = emptyView;
        this.friendsListRv = friendsListRv;
        this.friendsListTitle = friendsListTitle;
        this.inviteListRv = inviteListRv;
        this.inviteListTitle = inviteListTitle;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.unbindAccountBtn = unbindAccountBtn;
    }

    /**
     * Returns the FrameLayout given to bind; after inflate with attachToParent true it is the same
     * view that was added to the parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater drops the layout_* attributes on the root element and
     * whoever adds the root later supplies its layout params.
     */
    @NonNull
    public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, or addView throws NullPointerException. The
     * parent still goes to the inflater so the root gets layout params built by that parent type,
     * while false there makes the inflater return the root itself instead of the parent.
     */
    @NonNull
    public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_bind, parent, false);
        // Attaching happens before bind runs, so if a required view is absent the exception is
        // thrown after the root has already been added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree, as long as its root is a FrameLayout and all 26 ids sit
     * below it; nothing is cached, so each call repeats every lookup.
     */
    @NonNull
    public static ActivityAccountBindBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one aborts with its id.
        int id;
        // The return at the end of this labeled block is its only successful exit; any break skips
        // it and lands on the error code with id unchanged.
        missingId: {
            // Ids are tried in the order written, so after one absent view is restored the next
            // absent one can surface.
            id = R.id.account_bind_auth_address_bottom_btn;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when none matches; its generic result is cast at this assignment, so a view
            // with this id but another class throws ClassCastException instead of the missing-id
            // error.
            TextView accountBindAuthAddressBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (accountBindAuthAddressBottomBtn == null) {
                break missingId;
            }

            id = R.id.account_bind_auth_address_bottom_container;
            LinearLayout accountBindAuthAddressBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountBindAuthAddressBottomContainer == null) {
                break missingId;
            }

            id = R.id.account_bind_auth_address_list_btn;
            TextView accountBindAuthAddressListBtn = ViewBindings.findChildViewById(rootView, id);
            if (accountBindAuthAddressListBtn == null) {
                break missingId;
            }

            id = R.id.account_bind_auth_address_list_container;
            RelativeLayout accountBindAuthAddressListContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountBindAuthAddressListContainer == null) {
                break missingId;
            }

            id = R.id.account_bind_auth_address_list_info;
            TextView accountBindAuthAddressListInfo = ViewBindings.findChildViewById(rootView, id);
            if (accountBindAuthAddressListInfo == null) {
                break missingId;
            }

            id = R.id.account_bind_divider;
            View accountBindDivider = ViewBindings.findChildViewById(rootView, id);
            if (accountBindDivider == null) {
                break missingId;
            }

            id = R.id.account_bind_easy_login_guide;
            TextView accountBindEasyLoginGuide = ViewBindings.findChildViewById(rootView, id);
            if (accountBindEasyLoginGuide == null) {
                break missingId;
            }

            id = R.id.account_bind_find_friend_cancel;
            TextView accountBindFindFriendCancel = ViewBindings.findChildViewById(rootView, id);
            if (accountBindFindFriendCancel == null) {
                break missingId;
            }

            id = R.id.account_bind_find_friend_search;
            TextView accountBindFindFriendSearch = ViewBindings.findChildViewById(rootView, id);
            if (accountBindFindFriendSearch == null) {
                break missingId;
            }

            id = R.id.account_bind_find_friend_title_container;
            RelativeLayout accountBindFindFriendTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountBindFindFriendTitleContainer == null) {
                break missingId;
            }

            id = R.id.account_bind_find_friend_view_stub;
            // Found only while the stub is still in the tree; after it has been inflated, binding
            // the same tree again would no longer find the stub here.
            ViewStub accountBindFindFriendViewStub = ViewBindings.findChildViewById(rootView, id);
            if (accountBindFindFriendViewStub == null) {
                break missingId;
            }

            id = R.id.account_bind_main_container;
            LinearLayout accountBindMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountBindMainContainer == null) {
                break missingId;
            }

            id = R.id.account_bind_main_rv;
            SwipeRecyclerView accountBindMainRv = ViewBindings.findChildViewById(rootView, id);
            if (accountBindMainRv == null) {
                break missingId;
            }

            id = R.id.account_bind_nested_scroll;
            NestedScrollView accountBindNestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (accountBindNestedScroll == null) {
                break missingId;
            }

            id = R.id.account_bind_recycler_container;
            FrameLayout accountBindRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountBindRecyclerContainer == null) {
                break missingId;
            }

            id = R.id.account_bind_toolbar;
            RelativeLayout accountBindToolbar = ViewBindings.findChildViewById(rootView, id);
            if (accountBindToolbar == null) {
                break missingId;
            }

            id = R.id.accout_binding_marquee;
            TextView accoutBindingMarquee = ViewBindings.findChildViewById(rootView, id);
            if (accoutBindingMarquee == null) {
                break missingId;
            }

            // Example: if btn_back were absent, the 17 lookups above pass, this one breaks out
            // with id equal to R.id.btn_back, and the message ends in the resource name for
            // btn_back.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.friends_list_rv;
            RecyclerView friendsListRv = ViewBindings.findChildViewById(rootView, id);
            if (friendsListRv == null) {
                break missingId;
            }

            id = R.id.friends_list_title;
            TextView friendsListTitle = ViewBindings.findChildViewById(rootView, id);
            if (friendsListTitle == null) {
                break missingId;
            }

            id = R.id.invite_list_rv;
            RecyclerView inviteListRv = ViewBindings.findChildViewById(rootView, id);
            if (inviteListRv == null) {
                break missingId;
            }

            id = R.id.invite_list_title;
            TextView inviteListTitle = ViewBindings.findChildViewById(rootView, id);
            if (inviteListTitle == null) {
                break missingId;
            }

            // This id is spelled in camelCase, unlike the snake_case ids around it, and must keep
            // that spelling in the layout.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.unbind_account_btn;
            ImageView unbindAccountBtn = ViewBindings.findChildViewById(rootView, id);
            if (unbindAccountBtn == null) {
                break missingId;
            }

            // The root cast is the only type check on it and runs last; views go in by constructor
            // parameter position, and several neighbours share a type, so a swapped pair of
            // TextViews would bind the wrong views without any error.
            return new ActivityAccountBindBinding((FrameLayout) rootView,
                    accountBindAuthAddressBottomBtn, accountBindAuthAddressBottomContainer,
                    accountBindAuthAddressListBtn, accountBindAuthAddressListContainer,
                    accountBindAuthAddressListInfo, accountBindDivider, accountBindEasyLoginGuide,
                    accountBindFindFriendCancel, accountBindFindFriendSearch,
                    accountBindFindFriendTitleContainer, accountBindFindFriendViewStub,
                    accountBindMainContainer, accountBindMainRv, accountBindNestedScroll,
                    accountBindRecyclerContainer, accountBindToolbar, accoutBindingMarquee, btnBack,
                    emptyView, friendsListRv, friendsListTitle, inviteListRv, inviteListTitle,
                    refreshLayout, statusBarView, unbindAccountBtn);
        }
        // getResourceName gives the full package:type/entry form, such as one ending in
        // id/btn_back.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException, not an inflation error, is what reports the absent view to the
        // caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
