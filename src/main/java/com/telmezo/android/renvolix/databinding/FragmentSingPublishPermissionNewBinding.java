/*
 * Holds typed references to the views of the fragment_sing_publish_permission_new layout, with a
 * click listener and a view model as bindable variables. That layout has five clickable mode
 * containers, their titles, descriptions and select icons, a selected-friends count text, a back
 * icon and a root LinearLayout. The concrete subclass implements the setters and writes variable
 * values into the views. Every static inflate and bind overload ends in ViewDataBinding with the
 * same layout id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.SingPublishViewModel;

public abstract class FragmentSingPublishPermissionNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView fansDesc;

  @NonNull
  public final ImageView fansSelect;

  @NonNull
  public final TextView fansTitle;

  @NonNull
  public final TextView followDesc;

  @NonNull
  public final TextView followTitle;

  @NonNull
  public final ImageView friendsSelect;

  @NonNull
  public final ConstraintLayout modeFans;

  @NonNull
  public final ConstraintLayout modeFollow;

  @NonNull
  public final ConstraintLayout modePrivate;

  @NonNull
  public final ConstraintLayout modePublic;

  @NonNull
  public final ConstraintLayout modeSelectFriends;

  @NonNull
  public final TextView privateDesc;

  @NonNull
  public final ImageView privateSelect;

  @NonNull
  public final TextView privateTitle;

  @NonNull
  public final TextView publicDesc;

  @NonNull
  public final ImageView publicSelect;

  @NonNull
  public final TextView publicTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView selectFriendsCount;

  @NonNull
  public final TextView selectFriendsDesc;

  @NonNull
  public final ImageView selectFriendsSelect;

  @NonNull
  public final TextView selectFriendsTitle;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * The subclass setter stores the listener here and schedules a rebind; getListener only returns
   * the stored value.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Stored by the subclass setter and returned unchanged by getViewModel.
   */
  @Bindable
  protected SingPublishViewModel mViewModel;

  /**
   * Each view argument is cast by the subclass from its bindings array, so the parameter order
   * here must match the order the subclass passes them.
   */
  protected FragmentSingPublishPermissionNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fansDesc, ImageView fansSelect, TextView fansTitle,
      TextView followDesc, TextView followTitle, ImageView friendsSelect, ConstraintLayout modeFans,
      ConstraintLayout modeFollow, ConstraintLayout modePrivate, ConstraintLayout modePublic,
      ConstraintLayout modeSelectFriends, TextView privateDesc, ImageView privateSelect,
      TextView privateTitle, TextView publicDesc, ImageView publicSelect, TextView publicTitle,
      LinearLayout rootView, TextView selectFriendsCount, TextView selectFriendsDesc,
      ImageView selectFriendsSelect, TextView selectFriendsTitle, ImageView toolbarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fansDesc = fansDesc;
    this.fansSelect = fansSelect;
    this.fansTitle = fansTitle;
    this.followDesc = followDesc;
    this.followTitle = followTitle;
    this.friendsSelect = friendsSelect;
    this.modeFans = modeFans;
    this.modeFollow = modeFollow;
    this.modePrivate = modePrivate;
    this.modePublic = modePublic;
    this.modeSelectFriends = modeSelectFriends;
    this.privateDesc = privateDesc;
    this.privateSelect = privateSelect;
    this.privateTitle = privateTitle;
    this.publicDesc = publicDesc;
    this.publicSelect = publicSelect;
    this.publicTitle = publicTitle;
    this.rootView = rootView;
    this.selectFriendsCount = selectFriendsCount;
    this.selectFriendsDesc = selectFriendsDesc;
    this.selectFriendsSelect = selectFriendsSelect;
    this.selectFriendsTitle = selectFriendsTitle;
    this.toolbarBack = toolbarBack;
  }

  /**
   * Abstract so the concrete binding can mark the listener dirty and request a rebind, which a
   * direct write to mListener would not do.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * The concrete binding decides whether a new view model causes any rebind.
   */
  public abstract void setViewModel(@Nullable SingPublishViewModel viewModel);

  @Nullable
  public SingPublishViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only lends layout parameters and
   * the new view stays detached.
   */
  @NonNull
  public static FragmentSingPublishPermissionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters from a container.
   */
  @NonNull
  public static FragmentSingPublishPermissionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the explicit component straight to inflateInternal along with this layout's resource
   * id.
   */
  @NonNull
  @Deprecated
  public static FragmentSingPublishPermissionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingPublishPermissionNewBinding>inflateInternal(inflater,
        R.layout.fragment_sing_publish_permission_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSingPublishPermissionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingPublishPermissionNewBinding>inflateInternal(inflater, R.layout.fragment_sing_publish_permission_new, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating again.
   */
  public static FragmentSingPublishPermissionNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because ViewDataBinding.bind is given this layout's resource id.
   */
  @Deprecated
  public static FragmentSingPublishPermissionNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSingPublishPermissionNewBinding)bind(component, view, R.layout.fragment_sing_publish_permission_new);
  }
}
