/*
 * Wraps an inflated stub_profile_activity_daily_follow_guide_content layout whose root is a single
 * TextView. That TextView is exposed both by getRoot and as itemProfileDailyFollowGuideContent.
 * inflate builds the view and calls bind, and bind only checks for null and casts, with no child
 * lookups.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

/**
 * Binding for stub_profile_activity_daily_follow_guide_content: a single TextView, the root, also
 * exposed as itemProfileDailyFollowGuideContent.
 */
public final class StubProfileActivityDailyFollowGuideContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final TextView itemProfileDailyFollowGuideContent;

  private StubProfileActivityDailyFollowGuideContentBinding(@NonNull TextView rootView,
      @NonNull TextView itemProfileDailyFollowGuideContent) {
    this.rootView = rootView;
    this.itemProfileDailyFollowGuideContent = itemProfileDailyFollowGuideContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProfileActivityDailyFollowGuideContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it.
   */
  @NonNull
  public static StubProfileActivityDailyFollowGuideContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_profile_activity_daily_follow_guide_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id lookups are made, so the only failures are a null argument and a root that is not a
   * TextView.
   */
  @NonNull
  public static StubProfileActivityDailyFollowGuideContentBinding bind(@NonNull View rootView) {
    // Rejects a null argument with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is any view other than a TextView.
    TextView itemProfileDailyFollowGuideContent = (TextView) rootView;
    return new StubProfileActivityDailyFollowGuideContentBinding((TextView) rootView,
        itemProfileDailyFollowGuideContent);
  }
}
