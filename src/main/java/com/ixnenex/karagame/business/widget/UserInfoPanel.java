/*
 * Shows a user's avatar, gender, name, ID, constellation, age, counts and optional report and
 * follow buttons in a dialog anchored to the bottom of the screen. Callers chain setUser and the
 * three click setters before showing it. onCreateView then binds the stored UserExtra, or an empty
 * placeholder, through bindPanel with a forced avatar load. Afterwards updateUserInfo and the
 * FollowEvent subscriber rebind the same view, reloading the avatar only when its uri or first url
 * changed. The fragment listens on the default EventBus from onCreate until onDestroy.
 */
package com.ixnenex.karagame.business.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.event.FollowEvent;
import com.ixnenex.karagame.business.entity.Gender;
import com.ixnenex.karagame.business.entity.ImageInfo;
import com.ixnenex.karagame.business.entity.UserExtra;
import com.ixnenex.karagame.common.image.ImageLoader;
import com.ixnenex.karagame.common.util.ResourceHelper;
import com.ixnenex.karagame.common.util.TimeFormatter;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserInfoPanel extends DialogFragment {

    /**
     * The user last set or bound; it stays null until setUser or updateUserInfo with a live view,
     * and onFollow does nothing while it is null.
     */
    private UserExtra userInfo;

    /**
     * The three click callbacks start as no-op singletons, so bindPanel can invoke them without
     * null checks when the caller sets none.
     */
    @NotNull
    private Function0<Unit> onReportClick = DefaultReportClick.INSTANCE;

    @NotNull
    private Function1<? super UserInfoPanel, Unit> onFollowClick = DefaultFollowClick.INSTANCE;

    @NotNull
    private Function0<Unit> onAvatarClick = DefaultAvatarClick.INSTANCE;

    /**
     * When true, bindPanel hides the report and follow buttons and attaches no listeners to them;
     * only setUser changes it.
     */
    private boolean hideButtons;

    /**
     * Drives the follow button's text; setUser and updateUserInfo store it, and onFollow sets it
     * through updateUserInfo.
     */
    private boolean followed;

    private int layoutId = R.layout.kg_dialog_user_info_panel;

    private HashMap viewCache;

    /**
     * Only stores the values and never rebinds an existing view, so call it before the panel is
     * shown and use updateUserInfo afterwards; returns this so the setters chain.
     */
    @NotNull
    public final UserInfoPanel setUser(@NotNull UserExtra info, boolean hideButtons, boolean followed) {
        Intrinsics.checkNotNullParameter(info, "info");
        userInfo = info;
        this.hideButtons = hideButtons;
        this.followed = followed;
        return this;
    }

    /**
     * The listeners in bindPanel read these fields at click time, so replacing a callback takes
     * effect even on a view that is already bound.
     */
    @NotNull
    public final UserInfoPanel setOnReportClick(@NotNull Function0<Unit> onReportClick) {
        Intrinsics.checkNotNullParameter(onReportClick, "onReportClick");
        this.onReportClick = onReportClick;
        return this;
    }

    @NotNull
    public final UserInfoPanel setOnFollowClick(@NotNull Function1<? super UserInfoPanel, Unit> onFollowClick) {
        Intrinsics.checkNotNullParameter(onFollowClick, "onFollowClick");
        this.onFollowClick = onFollowClick;
        return this;
    }

    @NotNull
    public final UserInfoPanel setOnAvatarClick(@NotNull Function0<Unit> onAvatarClick) {
        Intrinsics.checkNotNullParameter(onAvatarClick, "onAvatarClick");
        this.onAvatarClick = onAvatarClick;
        return this;
    }

    /**
     * followed is stored even without a view, but info is bound and kept only when getView is
     * non-null, since bindPanel always returns its view; force is false, so the avatar reloads
     * only if it differs from the stored one.
     */
    public final void updateUserInfo(@NotNull UserExtra userInfo, boolean followed) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        this.followed = followed;
        View view = getView();
        if ((view != null ? bindPanel(view, userInfo, false) : null) != null) {
            this.userInfo = userInfo;
        }
    }

    public final boolean getFollowState() {
        return followed;
    }

    /**
     * Lets the user cancel the dialog.
     */
    public UserInfoPanel() {
        setCancelable(true);
    }

    /**
     * Styles the dialog window each time the fragment starts: bottom gravity, full width, height
     * wrapping the content, the KG_BottomDialog_Animation window animation, and a transparent
     * background from color 0 so the layout draws its own. A null window throws
     * NullPointerException.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Intrinsics.checkNotNullExpressionValue((Object) dialog, "dialog");
        Window window = dialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.KG_BottomDialog_Animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    // Compares avatar uri and first avatar url of the current info with the given one
    private final boolean isSameAvatar(UserExtra it) {
        UserExtra userExtra = userInfo;
        ImageInfo avatar = userExtra != null ? userExtra.getAvatar() : null;
        String uri = avatar != null ? avatar.getUri() : null;
        ImageInfo newAvatar = it.getAvatar();
        String newUri = newAvatar != null ? newAvatar.getUri() : null;
        UserExtra userExtra2 = userInfo;
        ImageInfo avatar2 = userExtra2 != null ? userExtra2.getAvatar() : null;

        String firstUrl = null;
        List<String> urls;
        if (avatar2 != null && (urls = avatar2.getUrls()) != null) {
           firstUrl = CollectionsKt.firstOrNull(urls);
        }

        ImageInfo it2 = it.getAvatar();
        List<String> newUrls = it2 != null ? it2.getUrls() : null;
        String newFirstUrl = newUrls != null ? CollectionsKt.firstOrNull(newUrls) : null;
        // A missing avatar or url list on either side yields null, and two nulls compare equal, so
        // two users without avatars count as the same and nothing reloads.
        return Intrinsics.areEqual((Object) uri, (Object) newUri) && Intrinsics.areEqual((Object) firstUrl, (Object) newFirstUrl);
    }

    /**
     * Writes every field of info into view, reinstalls the click listeners and returns the same
     * view. force skips the avatar comparison: onCreateView passes true because the fresh view has
     * no image yet. onFollow passes the stored object itself, so isSameAvatar compares it with
     * itself and the avatar is not reloaded.
     */
    @SuppressLint("SetTextI18n")
    private final View bindPanel(View view, UserExtra info, boolean force) {
        Object uidText;
        if (force || !isSameAvatar(info)) {
            View findViewById = view.findViewById(R.id.user_panel_avatar);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<Simple…>(R.id.user_panel_avatar)");
            // The avatar is requested at 72 dp in each dimension, converted to pixels against the
            // activity.
            ImageLoader.loadImage((DraweeView) findViewById, info.getAvatar(), org.jetbrains.anko.DimensionsKt.dip((Context) getActivity(), 72), org.jetbrains.anko.DimensionsKt.dip((Context) getActivity(), 72), null, 8, null);

        }
        int userGender = info.getGender();
        int maleGender = Gender.MALE.getGender();
        int genderIcon = R.drawable.kg_me_boy;
        // Any gender value other than MALE's, including an unset one, shows the girl icon.
        if (userGender != maleGender) {
            genderIcon = R.drawable.kg_me_girl;
        }
        View findViewById2 = view.findViewById(R.id.user_panel_gender);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<ImageV…>(R.id.user_panel_gender)");
        ResourceHelper.Companion resources = ResourceHelper.Companion;
        ((ImageView) findViewById2).setBackground(resources.getDrawable(genderIcon));
        View findViewById3 = view.findViewById(R.id.user_panel_name);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById<TextView>(R.id.user_panel_name)");
        TextView textView = (TextView) findViewById3;
        String name = info.getName();
        // A missing name shows as empty text.
        if (name==null){
            name= "";
        }
        textView.setText(name);
        View findViewById4 = view.findViewById(R.id.user_panel_uid);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById<TextView>(R.id.user_panel_uid)");
        TextView textView2 = (TextView) findViewById4;
        // Builds the ID label: uid 12345 gives "ID:12345", and a null uid gives just "ID:".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ID:");
        Long uid = info.getUid();
        if (uid == null) {
            uidText = "";
        } else {
            uidText = String.valueOf(uid.longValue());
        }
        stringBuilder.append(uidText);
        textView2.setText(stringBuilder.toString());
        View findViewById5 = view.findViewById(R.id.user_panel_constellation);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById<TextVi…user_panel_constellation)");
        ((TextView) findViewById5).setText(ConstellationHelper.getName(info.getConstellation()));
        View findViewById6 = view.findViewById(R.id.user_panel_age);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById<TextView>(R.id.user_panel_age)");
        ((TextView) findViewById6).setText(info.getAge() + "歲");
        View findViewById7 = view.findViewById(R.id.user_panel_following);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById<TextVi….id.user_panel_following)");
        ((TextView) findViewById7).setText(String.valueOf(info.getFollowingCount()));
        View findViewById8 = view.findViewById(R.id.user_panel_follower);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById<TextVi…R.id.user_panel_follower)");
        ((TextView) findViewById8).setText(TimeFormatter.formatCount(info.getFollowerCount()));
        View findViewById9 = view.findViewById(R.id.user_panel_works);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById<TextView>(R.id.user_panel_works)");
        ((TextView) findViewById9).setText(String.valueOf(info.getWorksCount()));
        View reportBtn = view.findViewById(R.id.user_panel_report);
        TextView followBtn = (TextView) view.findViewById(R.id.user_panel_follow);
        // Both buttons are removed from the layout, and this bind attaches no click listeners to
        // them.
        if (hideButtons) {
            Intrinsics.checkNotNullExpressionValue(reportBtn, "reportBtn");
            reportBtn.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(followBtn, "followBtn");
            followBtn.setVisibility(View.GONE);
        } else {
            // The text resolves to KG_Common_Following when followed is true and to
            // KG_Common_Follow otherwise, and each branch pairs it with its own drawable and color
            // resources.
            if (followed) {
                Intrinsics.checkNotNullExpressionValue(followBtn, "followBtn");
                org.jetbrains.anko.c.a((View) followBtn, R.drawable.kg_user_panel_followed_btn);
                org.jetbrains.anko.c.a(followBtn, resources.getColor(R.color.kg_followed));
                followBtn.setText(resources.getString(followed ? R.string.KG_Common_Following : R.string.KG_Common_Follow));
            } else {
                Intrinsics.checkNotNullExpressionValue(followBtn, "followBtn");
                org.jetbrains.anko.c.a((View) followBtn, R.drawable.kg_user_panel_no_follow_btn);
                org.jetbrains.anko.c.a(followBtn, resources.getColor(R.color.kg_no_follow));
                followBtn.setText(resources.getString(followed ? R.string.KG_Common_Following : R.string.KG_Common_Follow));
            }

            Intrinsics.checkNotNullExpressionValue(reportBtn, "reportBtn");
            reportBtn.setVisibility(View.VISIBLE);
            followBtn.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind and replace earlier ones; the follow callback
            // receives this panel so it can act on it.
            reportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    onReportClick.invoke();
                }
            });
            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    onFollowClick.invoke(UserInfoPanel.this);
                }
            });
        }
        ((SimpleDraweeView) view.findViewById(R.id.user_panel_avatar)).setOnClickListener(new View.OnClickListener() {
            // The avatar click is wired whether or not the buttons are hidden.
            @Override
            public final void onClick(View it) {
                onAvatarClick.invoke();
            }
        });
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The no-title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without attaching, because the fragment adds the returned view itself.
        View view = inflater.inflate(layoutId, container, false);
        Intrinsics.checkNotNullExpressionValue((Object) view, "view");
        UserExtra it = userInfo;
        // Without setUser, an empty placeholder is bound so the layout still fills in; it is not
        // stored in userInfo, so onFollow stays a no-op.
        if (it == null) {
            it = new UserExtra(null,null,null,null,0,0,0,0,0,0,1023,null);
        }
        UserExtra userInfo = it;
        // force is true so the avatar loads on the first bind.
        return bindPanel(view, userInfo, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts the fragment's whole life, not just while its view exists; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Adjusts the stored follower count by one, for example from 10 to 11 on a follow or to 9 on
     * an unfollow, then rebinds with the event's flag. The count is changed in place on the stored
     * object, so it persists even when no view exists and updateUserInfo skips binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFollow(@NotNull FollowEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        UserExtra userExtra = userInfo;
        if (userExtra != null) {
            Log.d("onFollow", String.valueOf(event.isFollow()));
            Integer followerCount = event.isFollow() ? Integer.valueOf(userExtra.getFollowerCount() + 1) : Integer.valueOf(userExtra.getFollowerCount() - 1);
            userExtra.setFollowerCount(followerCount.intValue());
            updateUserInfo(userExtra, event.isFollow());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The view is gone from here on, but the fragment stays registered until onDestroy, so a
     * FollowEvent arriving now only updates the stored state.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();

    }
}
