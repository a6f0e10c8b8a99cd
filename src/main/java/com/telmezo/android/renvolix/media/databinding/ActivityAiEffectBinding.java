/*
 * Binds the activity_ai_effect layout to typed references. Either inflate overload builds the view
 * tree and hands it to bind, which finds the two buttons and the text view under the LinearLayout
 * root and stores them in final fields. Because bind throws on any absent view, a binding that
 * exists never holds a null field.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.media.R;

public final class ActivityAiEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button play;

  @NonNull
  public final Button prepare;

  @NonNull
  public final TextView resultTv;

  /**
   * Only bind calls this, and it passes views it has already checked for null, so the fields are
   * assigned without further checks.
   */
  private ActivityAiEffectBinding(@NonNull LinearLayout rootView, @NonNull Button play,
      @NonNull Button prepare, @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.play = play;
    this.prepare = prepare;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, so parent only supplies layout parameters.
    // Attaching is left to addView below, so bind always receives the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_ai_effect, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.prepare;
      Button prepare = ViewBindings.findChildViewById(rootView, id);
      if (prepare == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityAiEffectBinding((LinearLayout) rootView, play, prepare, resultTv);
    }
    // id still holds the value set before the failed lookup. For example, if prepare is absent, id
    // equals R.id.prepare and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
