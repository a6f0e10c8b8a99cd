package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;

/**
 * An abstract class to handle work with layouts that have data binding. Instances of this class
 * should be obtained through one of the static inflate methods (such as inflate(LayoutInflater),
 * inflate(LayoutInflater, ViewGroup), or bind(View)). If this class is used to inflate views, the
 * resulting views (and the view hierarchy within them) will have data binding set up.
 * <p>
 * Each abstract property on the class represents an associated layout variable that will have set
 * methods generated for usage in data binding. For elements that are given IDs in the layout,
 * public fields will be generated here to obtain those views after calling one of the bind methods.
 */
public abstract class PlaybackLandscapeControlBinding extends ViewDataBinding {
  /**
   * Every id-bearing view in the layout is exposed as a final field. Each is assigned once in the
   * constructor and never replaced.
   */
  @NonNull
  public final ImageView playbackLandscapeBack;

  @NonNull
  public final TextView playbackLandscapeBooks;

  @NonNull
  public final AppCompatImageView playbackLandscapeCycle;

  @NonNull
  public final TextView playbackLandscapeDuration;

  @NonNull
  public final AppCompatImageView playbackLandscapeNext;

  @NonNull
  public final AppCompatImageView playbackLandscapePlay;

  @NonNull
  public final AppCompatImageView playbackLandscapePrevious;

  @NonNull
  public final TextView playbackLandscapeProgress;

  @NonNull
  public final TextView playbackLandscapeProgressDivider;

  @NonNull
  public final SeekBar playbackLandscapeProgressbar;

  @NonNull
  public final TextView playbackLandscapeTitle;

  /**
   * A ConstraintLayout Group changes the visibility of all views it references together.
   */
  @NonNull
  public final Group playbackLandscapeViewGroup;

  /**
   * Written only through the subclass's setVm. getVm returns whatever was last set, including
   * null.
   */
  @Bindable
  protected PlaybackViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must come from the same inflated layout as _root.
   */
  protected PlaybackLandscapeControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView playbackLandscapeBack, TextView playbackLandscapeBooks,
      AppCompatImageView playbackLandscapeCycle, TextView playbackLandscapeDuration,
      AppCompatImageView playbackLandscapeNext, AppCompatImageView playbackLandscapePlay,
      AppCompatImageView playbackLandscapePrevious, TextView playbackLandscapeProgress,
      TextView playbackLandscapeProgressDivider, SeekBar playbackLandscapeProgressbar,
      TextView playbackLandscapeTitle, Group playbackLandscapeViewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playbackLandscapeBack = playbackLandscapeBack;
    this.playbackLandscapeBooks = playbackLandscapeBooks;
    this.playbackLandscapeCycle = playbackLandscapeCycle;
    this.playbackLandscapeDuration = playbackLandscapeDuration;
    this.playbackLandscapeNext = playbackLandscapeNext;
    this.playbackLandscapePlay = playbackLandscapePlay;
    this.playbackLandscapePrevious = playbackLandscapePrevious;
    this.playbackLandscapeProgress = playbackLandscapeProgress;
    this.playbackLandscapeProgressDivider = playbackLandscapeProgressDivider;
    this.playbackLandscapeProgressbar = playbackLandscapeProgressbar;
    this.playbackLandscapeTitle = playbackLandscapeTitle;
    this.playbackLandscapeViewGroup = playbackLandscapeViewGroup;
  }

  /**
   * Obtains an instance of the class for a previously inflated View, using the default
   * binding component.
   *
   * @param root The root view that was inflated in order to get instance of the
   * PlaybackLandscapeControlBinding.
   * @return An instance of the class generated for the layout file.
   */
  public static PlaybackLandscapeControlBinding bind(@NonNull View root) {
    // The default component applies the app-wide binding adapters. The deprecated overload with a
    // component is still the one doing the work.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Obtains an instance of the class for a previously inflated View.
   *
   * @param root The root view that was inflated in order to get instance of the
   * PlaybackLandscapeControlBinding.
   * @param component The component for the databinding
   * @return An instance of the class generated for the layout file.
   */
  @Deprecated
  public static PlaybackLandscapeControlBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The layout id selects which generated binding is built. The cast holds only when root was
    // inflated from playback_landscape_control.
    return (PlaybackLandscapeControlBinding)bind(component, root, R.layout.playback_landscape_control);
  }

  /**
   * Inflates the layout and returns its binding, using the default binding component.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @param root This value will be used to specify which {@link ViewGroup} will be the parent of
   * the inflated layout
   * @param attachToRoot Determine if the {@link ViewGroup} will have the inflated {@link View} as a
   * child
   * @return An instance of the class generated for the layout file.
   */
  @NonNull
  public static PlaybackLandscapeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout and returns its binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @param root This value will be used to specify which {@link ViewGroup} will be the parent of
   * the inflated layout
   * @param attachToRoot Determine if the {@link ViewGroup} will have the inflated {@link View} as a
   * child
   * @param component The component for the databinding
   * @return An instance of the class generated for the layout file.
   */
  @NonNull
  @Deprecated
  public static PlaybackLandscapeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal uses root for layout parameters, and attaches only when attachToRoot is
    // true.
    return (PlaybackLandscapeControlBinding)inflateInternal(inflater, R.layout.playback_landscape_control, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent and returns its binding, using the default binding
   * component.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @return An instance of the class generated for the layout file.
   */
  @NonNull
  public static PlaybackLandscapeControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent and returns its binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @param component The component for the databinding
   * @return An instance of the class generated for the layout file.
   */
  @NonNull
  @Deprecated
  public static PlaybackLandscapeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes are not resolved into layout parameters
    // until the view is added somewhere.
    return (PlaybackLandscapeControlBinding)inflateInternal(inflater, R.layout.playback_landscape_control, null, false, component);
  }

  /**
   * Implemented by the generated subclass. It stores the view model and schedules a rebind of the
   * bound views.
   */
  public abstract void setVm(@Nullable PlaybackViewModel vm);

  @Nullable
  public PlaybackViewModel getVm() {
    return mVm;
  }
}
