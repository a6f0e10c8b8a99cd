/*
 * Binds the lyric prompt dialog, exposing a cancel text view, a LyricView and a description text
 * view. inflate creates the tree from dialog_lyric_prompt and passes it to bind. bind returns an
 * instance only when all three children are found; otherwise it throws an exception naming the
 * first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.lyric.LyricView;

public final class DialogLyricPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final LyricView lyricLine;

  @NonNull
  public final TextView lyricPromptDesc;

  private DialogLyricPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull LyricView lyricLine,
      @NonNull TextView lyricPromptDesc) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.lyricLine = lyricLine;
    this.lyricPromptDesc = lyricPromptDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLyricPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLyricPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lyric_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLyricPromptBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the first view not found, for
    // example lyric_line when the lyric view is missing.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.lyric_line;
      // The result is checked against LyricView on assignment. A different view type under this id
      // throws ClassCastException here.
      LyricView lyricLine = ViewBindings.findChildViewById(rootView, id);
      if (lyricLine == null) {
        break missingId;
      }

      id = R.id.lyric_prompt_desc;
      TextView lyricPromptDesc = ViewBindings.findChildViewById(rootView, id);
      if (lyricPromptDesc == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a wrong root type surfaces only once every
      // child has been found.
      return new DialogLyricPromptBinding((ConstraintLayout) rootView, buttonCancel, lyricLine,
          lyricPromptDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
