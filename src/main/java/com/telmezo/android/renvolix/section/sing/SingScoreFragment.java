/*
 * Shows a singing result. A score and a ScoreState arrive as fragment arguments set by
 * Factory.create, and onViewCreated renders them, or backs out when the state or the arguments are
 * missing. The score picks one of five rank drawables and is printed with three decimals, next to
 * the state's average, total and rank, with nulls shown as 0. Closing goes through the host
 * activity's onBackPressed. When the view is destroyed, PreviewHintEvent(1) is posted unless
 * "preview_hintshow" exists in preferences, and the view cache is cleared.
 */
package com.telmezo.android.renvolix.section.sing;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.baseview.KaraFragment;
import app.eventbus.EventBusHelper;
import com.telmezo.android.renvolix.common.log.PreferenceStore;
import com.telmezo.android.renvolix.data.bean.ScoreState;
import com.telmezo.android.renvolix.section.sing.event.PreviewHintEvent;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingScoreFragment extends KaraFragment {

    /**
     * Creates instances with their arguments; see create.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Set in onViewCreated before showScore runs; showScore reads it without a null check.
     */
    private ScoreState scoreState;

    private float score;

    /**
     * Used by the close icon's listener to leave through goBack.
     */
    public static final void closeFragment(SingScoreFragment fragment) {
        fragment.goBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_sing_score, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle savedInstanceBundle = getArguments();
        // Bundle.getFloat returns 0f for a missing key, so score is null only when there are no
        // arguments. In practice a missing ScoreState is what sends a fragment to goBack.
        Float score = savedInstanceBundle != null ? savedInstanceBundle.getFloat("FLOAT") : null;
        Bundle savedStateBundle = getArguments();
        ScoreState state = savedStateBundle != null ? (ScoreState) savedStateBundle.getParcelable("SCORE_STATE") : null;
        if (score != null && state != null) {
            this.score = score.floatValue();
            this.scoreState = state;
            showScore();
        } else {
            b.a.a_2.e("invalid parameter " + score + ", " + state);
            // Without valid arguments the host activity is asked to go back. In
            // SingPreviewActivity, a SingScoreFragment on top gets the default back behaviour.
            goBack();
        }
    }

    /**
     * Bounds are inclusive, checked from the top. 90 gives level5, 85 gives level4, 70 gives
     * level3, 50 gives level2 and 49.9 gives level1.
     */
    private final int getRankIcon() {
        return score >= 90
                ? R.drawable.singing_score_level5
                : score >= 80
                        ? R.drawable.singing_score_level4
                        : score >= 70
                                ? R.drawable.singing_score_level3
                                : score >= 50 ? R.drawable.singing_score_level2 : R.drawable.singing_score_level1;
    }

    private final void showScore() {
        TextView scoreView = (TextView) getCachedView(R.id.text_score);
        Intrinsics.checkExpressionValueIsNotNull(scoreView, "text_score");
        Object[] scoreArgs = new Object[]{Float.valueOf(this.score)};
        // Formats with the default locale to three decimals, so 87.5 shows as "87.500", with a
        // decimal comma in some locales.
        String scoreText = String.format("%.3f", Arrays.copyOf(scoreArgs, scoreArgs.length));
        scoreView.setText(scoreText);
        ImageView rankIcon = (ImageView) getCachedView(R.id.image_rank);
        int iconId = getRankIcon();
        rankIcon.setImageResource(iconId);
        ImageView closePreviewFragIcon = (ImageView) getCachedView(R.id.image_close);
        closePreviewFragIcon.setOnClickListener((View.OnClickListener) new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                closeFragment(SingScoreFragment.this);
            }
        });
        TextView averageScoreView = (TextView) getCachedView(R.id.text_average);
        Intrinsics.checkExpressionValueIsNotNull(averageScoreView, "text_average");
        // a missing average is shown as zero; it must be a floating-point value for "%.3f"
        Object[] averageArgs = new Object[]{this.scoreState.getAverage() == null
                ? (Object) Float.valueOf(0f) : this.scoreState.getAverage()};
        String averageText = String.format("%.3f", Arrays.copyOf(averageArgs, averageArgs.length));
        // The formatted average is inserted into the Sing_ScoreAverageNum string resource.
        averageScoreView.setText((CharSequence) getString(R.string.Sing_ScoreAverageNum, averageText));
        // A null total or rank is shown as 0.
        int userNumber = this.scoreState.getTotal() != null ? this.scoreState.getTotal() : 0;
        TextView userNumberView = (TextView) getCachedView(R.id.text_user_number);
        Intrinsics.checkExpressionValueIsNotNull(userNumberView, "text_user_number");
        userNumberView.setText((CharSequence) getString(R.string.Sing_ScoreTotalNum, String.valueOf(userNumber)));
        int rank = this.scoreState.getRank() != null ? this.scoreState.getRank() : 0;
        TextView rankView = (TextView) getCachedView(R.id.text_rank);
        Intrinsics.checkExpressionValueIsNotNull(rankView, "text_rank");
        rankView.setText((CharSequence) String.valueOf(rank));
    }

    /**
     * Does nothing when the fragment is detached.
     */
    private final void goBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        if (this.getContext() != null) {
            Intrinsics.checkExpressionValueIsNotNull((Context) getContext(), "this");
            // The hint event keeps being posted on every view destruction until something else
            // stores "preview_hintshow"; this fragment never writes it.
            if (!PreferenceStore.getPrefs(getContext())
                    .contains("preview_hintshow")) {
                EventBusHelper.INSTANCE.post(new PreviewHintEvent(1));
            }
        }
        super.onDestroyView();
        // Clearing after the view is gone stops views from the old layout being returned for a
        // recreated one.
        clearViewCache();
    }

    private HashMap viewCache;

    /**
     * Returns null while there is no view, without caching anything. Otherwise the first lookup of
     * an id is stored, even when it finds nothing.
     */
    @Override
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Integer, View>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Writes the "FLOAT" and "SCORE_STATE" keys that onViewCreated reads; state must be
         * non-null.
         */
        public final SingScoreFragment create(float score, ScoreState state) {
            Intrinsics.checkParameterIsNotNull(state, "state");
            SingScoreFragment fragment = new SingScoreFragment();
            Bundle bundle = new Bundle();
            bundle.putFloat("FLOAT", score);
            bundle.putParcelable("SCORE_STATE", (Parcelable) state);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
