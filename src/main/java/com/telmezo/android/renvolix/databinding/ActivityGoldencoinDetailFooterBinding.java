/*
 * Binds a footer layout that consists of a single TextView, which serves as both the root and the
 * only named field. bind checks for null, then casts the root to TextView instead of searching for
 * a child.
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

public final class ActivityGoldencoinDetailFooterBinding implements ViewBinding {

    @NonNull private final TextView rootView;

    @NonNull public final TextView goldencoinExplanation;

    private ActivityGoldencoinDetailFooterBinding(@NonNull TextView rootView, @NonNull TextView goldencoinExplanation) {
        this.rootView = rootView;

        this.goldencoinExplanation = goldencoinExplanation;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        // Returns the same object as goldencoinExplanation.
        return rootView;
    }

    @NonNull
    public static ActivityGoldencoinDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoldencoinDetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_goldencoin_detail_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoldencoinDetailFooterBinding bind(@NonNull View rootView) {
        // This check runs despite the NonNull annotation, so a null root fails here with a
        // NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a TextView.
        TextView goldencoinExplanation = (TextView) rootView;

        return new ActivityGoldencoinDetailFooterBinding((TextView) rootView, goldencoinExplanation
        );
    }
}
