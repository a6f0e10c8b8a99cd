/*
 * Declares the data-binding type for fragment_search_result_main: five public view fields plus
 * static inflate and bind entry points that delegate to the data binding runtime. The no-component
 * overloads fetch DataBindingUtil's default component and forward to the deprecated overloads that
 * accept one. inflateInternal and the inherited bind resolve the concrete binding for the layout
 * id, and that subclass, such as FragmentSearchResultMainBindingImpl, fills the fields through the
 * protected constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentSearchResultMainBinding extends ViewDataBinding {
  @NonNull
  public final View feedbackView;

  @NonNull
  public final MagicIndicator searchResultPagerIndicator;

  @NonNull
  public final View textFeedbackFoot;

  @NonNull
  public final View textUploadFoot;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * FragmentSearchResultMainBindingImpl passes 0.
   */
  protected FragmentSearchResultMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View feedbackView, MagicIndicator searchResultPagerIndicator,
      View textFeedbackFoot, View textUploadFoot, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackView = feedbackView;
    this.searchResultPagerIndicator = searchResultPagerIndicator;
    this.textFeedbackFoot = textFeedbackFoot;
    this.textUploadFoot = textUploadFoot;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSearchResultMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent registered through DataBindingUtil, which can be null
    // when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchResultMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding registered for it; the type
    // argument only fixes the declared return type.
    return ViewDataBinding.<FragmentSearchResultMainBinding>inflateInternal(inflater, R.layout.fragment_search_result_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout is never attached and its root layout_
    // attributes are not applied.
    return ViewDataBinding.<FragmentSearchResultMainBinding>inflateInternal(inflater, R.layout.fragment_search_result_main, null, false, component);
  }

  public static FragmentSearchResultMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves a binding from the layout id; the cast holds only if that layout
    // maps to a subclass of this class.
    return (FragmentSearchResultMainBinding)bind(component, view, R.layout.fragment_search_result_main);
  }
}
