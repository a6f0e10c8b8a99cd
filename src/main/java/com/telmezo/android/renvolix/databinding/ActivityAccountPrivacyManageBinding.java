/*
 * Gives typed access to the toolbar, a status bar view and three recommendation rows of the
 * activity_account_privacy_manage layout, each row made of a container, a KaraSwitch and a title.
 * inflate builds the layout unattached, may add it to a parent, and passes it to bind, which finds
 * all 11 children by id before building the binding; the first absent id ends in a
 * NullPointerException naming it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

/**
 * A view binding for {@code activity_account_privacy_manage.xml}
 */
public final class ActivityAccountPrivacyManageBinding implements ViewBinding {
    /**
     * Root must be a LinearLayout; bind casts it only after every lookup, so a wrong root type
     * shows up as ClassCastException, not as an absent id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The appcompat Toolbar class, so a framework Toolbar under this id would fail the cast in
     * bind.
     */
    @NonNull
    public final Toolbar settingToolbar;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final RelativeLayout switchAddressBookRecommend;

    /**
     * The project's KaraSwitch widget; each of the three rows has a container, a KaraSwitch and a
     * title field, declared in that order.
     */
    @NonNull
    public final KaraSwitch switchAddressBookRecommendBtn;

    @NonNull
    public final TextView switchAddressBookRecommendTitle;

    @NonNull
    public final RelativeLayout switchFacebookRecommend;

    @NonNull
    public final KaraSwitch switchFacebookRecommendBtn;

    @NonNull
    public final TextView switchFacebookRecommendTitle;

    @NonNull
    public final RelativeLayout switchTwitterRecommend;

    @NonNull
    public final KaraSwitch switchTwitterRecommendBtn;

    @NonNull
    public final TextView switchTwitterRecommendTitle;

    /**
     * Only bind calls this, after all 11 lookups succeeded; the three rows share types, so
     * swapping two arguments of the same type would compile and bind the wrong views.
     */
    private ActivityAccountPrivacyManageBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar settingToolbar, @NonNull View statusBarView,
            @NonNull RelativeLayout switchAddressBookRecommend,
            @NonNull KaraSwitch switchAddressBookRecommendBtn,
            @NonNull TextView switchAddressBookRecommendTitle,
            @NonNull RelativeLayout switchFacebookRecommend,
            @NonNull KaraSwitch switchFacebookRecommendBtn,
            @NonNull TextView switchFacebookRecommendTitle,
            @NonNull RelativeLayout switchTwitterRecommend,
            @NonNull KaraSwitch switchTwitterRecommendBtn,
            @NonNull TextView switchTwitterRecommendTitle) {
        this.rootView = rootView;
        this.settingToolbar = settingToolbar;
        this.statusBarView = statusBarView;
        this.switchAddressBookRecommend = switchAddressBookRecommend;
        this.switchAddressBookRecommendBtn = switchAddressBookRecommendBtn;
        this.switchAddressBookRecommendTitle = switchAddressBookRecommendTitle;
        this.switchFacebookRecommend = switchFacebookRecommend;
        this.switchFacebookRecommendBtn = switchFacebookRecommendBtn;
        this.switchFacebookRecommendTitle = switchFacebookRecommendTitle;
        this.switchTwitterRecommend = switchTwitterRecommend;
        this.switchTwitterRecommendBtn = switchTwitterRecommendBtn;
        this.switchTwitterRecommendTitle = switchTwitterRecommendTitle;
    }

    /**
     * Returns the LinearLayout that bind was given.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater drops the layout_* attributes on the root; whoever attaches the
     * root later sets its layout params.
     */
    @NonNull
    public static ActivityAccountPrivacyManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, and passing the parent to the inflater lets it
     * build the root's layout params while false keeps the root as the returned view.
     */
    @NonNull
    public static ActivityAccountPrivacyManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_privacy_manage, parent, false);
        // The root is added before bind runs, so when a required view is absent the exception
        // comes after the root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountPrivacyManageBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one aborts with its id.
        int id;
        // The 11 ids are tried in the order written; a break carries the failing one out of this
        // block to the error code below.
        missingId: {
            id = R.id.setting_toolbar;
            // Example: with setting_toolbar absent, this first lookup breaks out at once and no
            // other id is checked.
            Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingToolbar == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.switch_address_book_recommend;
            RelativeLayout switchAddressBookRecommend = ViewBindings.findChildViewById(rootView, id);
            if (switchAddressBookRecommend == null) {
                break missingId;
            }

            id = R.id.switch_address_book_recommend_btn;
            // A view with this id that is not a KaraSwitch fails at the implicit cast here with
            // ClassCastException, before the null check is reached.
            KaraSwitch switchAddressBookRecommendBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchAddressBookRecommendBtn == null) {
                break missingId;
            }

            id = R.id.switch_address_book_recommend_title;
            TextView switchAddressBookRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchAddressBookRecommendTitle == null) {
                break missingId;
            }

            id = R.id.switch_facebook_recommend;
            RelativeLayout switchFacebookRecommend = ViewBindings.findChildViewById(rootView, id);
            if (switchFacebookRecommend == null) {
                break missingId;
            }

            id = R.id.switch_facebook_recommend_btn;
            KaraSwitch switchFacebookRecommendBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchFacebookRecommendBtn == null) {
                break missingId;
            }

            id = R.id.switch_facebook_recommend_title;
            TextView switchFacebookRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchFacebookRecommendTitle == null) {
                break missingId;
            }

            id = R.id.switch_twitter_recommend;
            RelativeLayout switchTwitterRecommend = ViewBindings.findChildViewById(rootView, id);
            if (switchTwitterRecommend == null) {
                break missingId;
            }

            id = R.id.switch_twitter_recommend_btn;
            KaraSwitch switchTwitterRecommendBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchTwitterRecommendBtn == null) {
                break missingId;
            }

            id = R.id.switch_twitter_recommend_title;
            TextView switchTwitterRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchTwitterRecommendTitle == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null; the LinearLayout cast of the root
            // is the last check.
            return new ActivityAccountPrivacyManageBinding((LinearLayout) rootView, settingToolbar,
                    statusBarView, switchAddressBookRecommend, switchAddressBookRecommendBtn,
                    switchAddressBookRecommendTitle, switchFacebookRecommend,
                    switchFacebookRecommendBtn, switchFacebookRecommendTitle, switchTwitterRecommend,
                    switchTwitterRecommendBtn, switchTwitterRecommendTitle);
        }
        // Turns the numeric id into its full resource name for the message, such as an entry
        // ending in id/setting_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
