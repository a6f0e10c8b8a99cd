/*
 * Declares an abstract binding for one layout: public final fields give direct access to each
 * view, view stub and nested binding, which a subclass extracts and passes to the protected
 * constructor. The class holds two bindable variables, a click listener and a view model. Getters
 * read them, and abstract setters that a subclass implements write them. Static inflate and bind
 * methods create a binding or attach one to an existing view, all through the same layout id. The
 * shorter overloads fill in DataBindingUtil's default component.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.section.singnew.SingPublishViewModel;
import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Holds references only; binding logic and the setters live in a subclass, which must call the
 * constructor with every view already extracted.
 */
public abstract class FragmentSingPublishNewBinding extends ViewDataBinding {

    /**
     * Wraps a ViewStub, so the view it stands for does not exist until the stub is inflated; code
     * should go through the proxy rather than expect a ready view.
     */
    @NonNull
    public final ViewStubProxy battleActivityApplyGuideStub;

    @NonNull
    public final LinearLayout bindSong;

    @NonNull
    public final LinearLayout chorusView;

    @NonNull
    public final CardView coverContainer;

    @NonNull
    public final EditText editDescription;

    @NonNull
    public final FrameLayout flRoot;

    /**
     * As a RecyclerView it shows nothing until calling code gives it a layout manager and an
     * adapter.
     */
    @NonNull
    public final RecyclerView friendRv;

    /**
     * Typed as another binding class rather than a view, so the views in that part of the layout
     * are reached through this object's own fields.
     */
    @NonNull
    public final LayoutSingPublishFriendsSupportBinding friendsSupportContainer;

    @NonNull
    public final RoundCornerImageView imageCover;

    @NonNull
    public final RoundCornerImageView imageCoverBg;

    @NonNull
    public final TextView imageCoverBtn;

    @NonNull
    public final AppCompatImageView imgPublish;

    @NonNull
    public final LinearLayout inviteFriendBtn;

    @NonNull
    public final LinearLayout layoutDesc;

    @NonNull
    public final LinearLayout layoutPublish;

    @NonNull
    public final ImageView limitRewardGuideRedPoint;

    /**
     * Like the other stub proxy, the view behind it is created only when the stub is inflated.
     */
    @NonNull
    public final ViewStubProxy limitRewardGuideStub;

    /**
     * A Space only takes up room in the layout and draws nothing.
     */
    @NonNull
    public final Space placeholderSpace;

    @NonNull
    public final TextView player;

    @NonNull
    public final ImageView publishExpireArrow;

    @NonNull
    public final ConstraintLayout publishExpireButton;

    /**
     * Typed as plain View, so only base View operations such as visibility changes are available
     * without a cast; the other divider fields share this type.
     */
    @NonNull
    public final View publishExpireButtonDivider;

    @NonNull
    public final TextView publishExpireDes;

    @NonNull
    public final TextView publishExpireText;

    @NonNull
    public final TextView publishExpireTitle;

    @NonNull
    public final LinearLayout publishFamilyButton;

    @NonNull
    public final View publishFamilyButtonDivider;

    @NonNull
    public final TextView publishFamilyDesc;

    @NonNull
    public final View publishFriendsSupportDivider;

    @NonNull
    public final View publishMicButtonDivider;

    @NonNull
    public final LinearLayout publishMicType;

    @NonNull
    public final TextView publishMicTypeTxt;

    @NonNull
    public final LinearLayout publishModeButton;

    @NonNull
    public final View publishModeButtonDivider;

    @NonNull
    public final ConstraintLayout publishOpenAiContainer;

    @NonNull
    public final KaraSwitch publishOpenAiSwitch;

    /**
     * Another nested binding object; the views inside it are not fields of this class.
     */
    @NonNull
    public final LayoutSingPublishSharePlatformWidgetBinding publishShareContainer;

    @NonNull
    public final View publishSharePlatformDivider;

    @NonNull
    public final FrameLayout pulishModeFragmentContainer;

    @NonNull
    public final AppCompatImageView scoreVisibleSwitchIv;

    @NonNull
    public final TextView scoreVisibleSwitchTv;

    /**
     * The scroll container for the content; scroll position is read or set through this field.
     */
    @NonNull
    public final ScrollView scrollViewContainer;

    @NonNull
    public final TextView singer;

    @NonNull
    public final LinearLayout songInfoContainer;

    @NonNull
    public final AppCompatImageView songScoreImg;

    @NonNull
    public final ConstraintLayout songScoreVisibleContainer;

    @NonNull
    public final TextView songTitle;

    /**
     * A nested binding as well, reached through its own fields rather than through this class.
     */
    @NonNull
    public final ItemWidgetSongPublishTagsContainerBinding tagsContainer;

    @NonNull
    public final View tagsTopDivider;

    @NonNull
    public final ImageView toolbarBack;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final TextView txtHqReward;

    @NonNull
    public final TextView txtPublish;

    @NonNull
    public final FrameLayout txtPublishContainer;

    @NonNull
    public final TextView videoHighlightText;

    /**
     * First of five numbered avatar views; wishGender1 to 5 and wishSelector1 to 5 use the same 1
     * to 5 numbering.
     */
    @NonNull
    public final RoundCornerImageView wishAvatar1;

    @NonNull
    public final RoundCornerImageView wishAvatar2;

    @NonNull
    public final RoundCornerImageView wishAvatar3;

    @NonNull
    public final RoundCornerImageView wishAvatar4;

    @NonNull
    public final RoundCornerImageView wishAvatar5;

    @NonNull
    public final ConstraintLayout wishContainer;

    @NonNull
    public final View wishDivider;

    @NonNull
    public final TextView wishEmpty;

    @NonNull
    public final ImageView wishGender1;

    @NonNull
    public final ImageView wishGender2;

    @NonNull
    public final ImageView wishGender3;

    @NonNull
    public final ImageView wishGender4;

    @NonNull
    public final ImageView wishGender5;

    @NonNull
    public final ImageView wishSelector1;

    @NonNull
    public final ImageView wishSelector2;

    @NonNull
    public final ImageView wishSelector3;

    @NonNull
    public final ImageView wishSelector4;

    @NonNull
    public final ImageView wishSelector5;

    @NonNull
    public final TextView wishSubtitle;

    @NonNull
    public final TextView wishTitle;

    /**
     * Stays null until setListener is called; getListener returns this field as it stands.
     */
    @Bindable
    protected View.OnClickListener mListener;

    /**
     * Stays null until setVm is called; exposed through getVm.
     */
    @Bindable
    protected SingPublishViewModel mVm;

    /**
     * Parameter order must match the subclass's call exactly: many parameters share a type
     * (TextView, View, ImageView, LinearLayout), so two swapped arguments would still compile but
     * put the wrong views in the fields.
     */
    protected FragmentSingPublishNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewStubProxy battleActivityApplyGuideStub, LinearLayout bindSong,
        LinearLayout chorusView, CardView coverContainer, EditText editDescription,
        FrameLayout flRoot, RecyclerView friendRv,
        LayoutSingPublishFriendsSupportBinding friendsSupportContainer,
        RoundCornerImageView imageCover, RoundCornerImageView imageCoverBg, TextView imageCoverBtn,
        AppCompatImageView imgPublish, LinearLayout inviteFriendBtn, LinearLayout layoutDesc,
        LinearLayout layoutPublish, ImageView limitRewardGuideRedPoint,
        ViewStubProxy limitRewardGuideStub, Space placeholderSpace, TextView player,
        ImageView publishExpireArrow, ConstraintLayout publishExpireButton,
        View publishExpireButtonDivider, TextView publishExpireDes, TextView publishExpireText,
        TextView publishExpireTitle, LinearLayout publishFamilyButton,
        View publishFamilyButtonDivider, TextView publishFamilyDesc,
        View publishFriendsSupportDivider, View publishMicButtonDivider,
        LinearLayout publishMicType, TextView publishMicTypeTxt, LinearLayout publishModeButton,
        View publishModeButtonDivider, ConstraintLayout publishOpenAiContainer,
        KaraSwitch publishOpenAiSwitch,
        LayoutSingPublishSharePlatformWidgetBinding publishShareContainer,
        View publishSharePlatformDivider, FrameLayout pulishModeFragmentContainer,
        AppCompatImageView scoreVisibleSwitchIv, TextView scoreVisibleSwitchTv,
        ScrollView scrollViewContainer, TextView singer, LinearLayout songInfoContainer,
        AppCompatImageView songScoreImg, ConstraintLayout songScoreVisibleContainer,
        TextView songTitle, ItemWidgetSongPublishTagsContainerBinding tagsContainer,
        View tagsTopDivider, ImageView toolbarBack, TextView txtCount, TextView txtHqReward,
        TextView txtPublish, FrameLayout txtPublishContainer, TextView videoHighlightText,
        RoundCornerImageView wishAvatar1, RoundCornerImageView wishAvatar2,
        RoundCornerImageView wishAvatar3, RoundCornerImageView wishAvatar4,
        RoundCornerImageView wishAvatar5, ConstraintLayout wishContainer, View wishDivider,
        TextView wishEmpty, ImageView wishGender1, ImageView wishGender2, ImageView wishGender3,
        ImageView wishGender4, ImageView wishGender5, ImageView wishSelector1,
        ImageView wishSelector2, ImageView wishSelector3, ImageView wishSelector4,
        ImageView wishSelector5, TextView wishSubtitle, TextView wishTitle) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given, with no null check; the @NonNull annotations are not
        // enforced at runtime, so a null argument only shows up when its field is used.
        this.battleActivityApplyGuideStub = battleActivityApplyGuideStub;
        this.bindSong = bindSong;
        this.chorusView = chorusView;
        this.coverContainer = coverContainer;
        this.editDescription = editDescription;
        this.flRoot = flRoot;
        this.friendRv = friendRv;
        this.friendsSupportContainer = friendsSupportContainer;
        this.imageCover = imageCover;
        this.imageCoverBg = imageCoverBg;
        this.imageCoverBtn = imageCoverBtn;
        this.imgPublish = imgPublish;
        this.inviteFriendBtn = inviteFriendBtn;
        this.layoutDesc = layoutDesc;
        this.layoutPublish = layoutPublish;
        this.limitRewardGuideRedPoint = limitRewardGuideRedPoint;
        this.limitRewardGuideStub = limitRewardGuideStub;
        this.placeholderSpace = placeholderSpace;
        this.player = player;
        this.publishExpireArrow = publishExpireArrow;
        this.publishExpireButton = publishExpireButton;
        this.publishExpireButtonDivider = publishExpireButtonDivider;
        this.publishExpireDes = publishExpireDes;
        this.publishExpireText = publishExpireText;
        this.publishExpireTitle = publishExpireTitle;
        this.publishFamilyButton = publishFamilyButton;
        this.publishFamilyButtonDivider = publishFamilyButtonDivider;
        this.publishFamilyDesc = publishFamilyDesc;
        this.publishFriendsSupportDivider = publishFriendsSupportDivider;
        this.publishMicButtonDivider = publishMicButtonDivider;
        this.publishMicType = publishMicType;
        this.publishMicTypeTxt = publishMicTypeTxt;
        this.publishModeButton = publishModeButton;
        this.publishModeButtonDivider = publishModeButtonDivider;
        this.publishOpenAiContainer = publishOpenAiContainer;
        this.publishOpenAiSwitch = publishOpenAiSwitch;
        this.publishShareContainer = publishShareContainer;
        this.publishSharePlatformDivider = publishSharePlatformDivider;
        this.pulishModeFragmentContainer = pulishModeFragmentContainer;
        this.scoreVisibleSwitchIv = scoreVisibleSwitchIv;
        this.scoreVisibleSwitchTv = scoreVisibleSwitchTv;
        this.scrollViewContainer = scrollViewContainer;
        this.singer = singer;
        this.songInfoContainer = songInfoContainer;
        this.songScoreImg = songScoreImg;
        this.songScoreVisibleContainer = songScoreVisibleContainer;
        this.songTitle = songTitle;
        this.tagsContainer = tagsContainer;
        this.tagsTopDivider = tagsTopDivider;
        this.toolbarBack = toolbarBack;
        this.txtCount = txtCount;
        this.txtHqReward = txtHqReward;
        this.txtPublish = txtPublish;
        this.txtPublishContainer = txtPublishContainer;
        this.videoHighlightText = videoHighlightText;
        this.wishAvatar1 = wishAvatar1;
        this.wishAvatar2 = wishAvatar2;
        this.wishAvatar3 = wishAvatar3;
        this.wishAvatar4 = wishAvatar4;
        this.wishAvatar5 = wishAvatar5;
        this.wishContainer = wishContainer;
        this.wishDivider = wishDivider;
        this.wishEmpty = wishEmpty;
        this.wishGender1 = wishGender1;
        this.wishGender2 = wishGender2;
        this.wishGender3 = wishGender3;
        this.wishGender4 = wishGender4;
        this.wishGender5 = wishGender5;
        this.wishSelector1 = wishSelector1;
        this.wishSelector2 = wishSelector2;
        this.wishSelector3 = wishSelector3;
        this.wishSelector4 = wishSelector4;
        this.wishSelector5 = wishSelector5;
        this.wishSubtitle = wishSubtitle;
        this.wishTitle = wishTitle;
    }

    /**
     * Uses the default binding component; when attachToRoot is true the new layout is added to
     * root, otherwise root only supplies layout parameters and may be null.
     */
    @NonNull
    public static FragmentSingPublishNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static FragmentSingPublishNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to a view that is already inflated from this layout instead of inflating a new one.
     */
    public static FragmentSingPublishNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns null until a listener has been set.
     */
    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    /**
     * getListener returns mListener, so an implementation has to store the value there for the
     * getter to see it.
     */
    public abstract void setListener(@Nullable View.OnClickListener listener);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public SingPublishViewModel getVm() {
        return mVm;
    }

    /**
     * As with setListener, an implementation has to write mVm for getVm to return the new value.
     */
    public abstract void setVm(@Nullable SingPublishViewModel vm);

    /**
     * Takes a caller-supplied component typed as Object and passes it through; this and the other
     * two deprecated methods use the same layout id, so inflate and bind refer to one layout.
     */
    @Deprecated
    @NonNull
    public static FragmentSingPublishNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSingPublishNewBinding>inflateInternal(inflater, 2131559255, root, attachToRoot, component);
    }

    /**
     * The same as the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static FragmentSingPublishNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentSingPublishNewBinding>inflateInternal(inflater, 2131559255, null, false, component);
    }

    /**
     * Casts the base-class result to this type, so the view is expected to come from this class's
     * layout.
     */
    @Deprecated
    public static FragmentSingPublishNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSingPublishNewBinding)bind(component, view, 2131559255);
    }
}
