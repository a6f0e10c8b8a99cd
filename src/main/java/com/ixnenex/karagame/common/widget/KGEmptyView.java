/*
 * Shows one of several placeholder states over a screen's content: a spinner while loading, or an
 * icon, message and retry button for empty, failed or offline results, all in one inflated layout.
 * Each state method first makes this view visible and then sets the visibility of all four child
 * views, so calling any of them fully replaces the previous state. hide, or SUCCESS, removes the
 * view from layout. Flags read from XML attributes decide per state whether the image and the
 * button may appear, and the button also needs a non-null listener. setState routes each enum
 * value to these methods, using the stored retryListener for the button.
 */
package com.ixnenex.karagame.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.common.util.NetworkUtils2;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class KGEmptyView extends NestedScrollView {

    /**
     * Each value maps to one display method in setState; SUCCESS hides the whole view.
     */
    public enum ViewState {
        LOADING,
        EMPTY,
        FAIL,
        NO_NETWORK,
        SUCCESS
    }

    /**
     * Both texts stay null when the view is built without an attribute set. getEmptyText and
     * loadEmpty then throw until setEmptyText is called, and the same holds for failText with
     * getFailText and loadFail.
     */
    public String emptyText;
    public String failText;

    /**
     * Retry flags gate the button per state and image flags gate the icon per state; these field
     * values are the defaults when an attribute is absent. emptyRetry starts false, so the empty
     * state shows no button unless it is enabled.
     */
    private boolean failRetry = true;
    private boolean networkRetry = true;
    private boolean emptyRetry;
    /**
     * showRetry and showImage act as master switches only inside loadAttributes, where they are
     * ANDed into the per-state flags; changing them later through their setters leaves the
     * per-state flags as they are.
     */
    private boolean showRetry = true;
    private boolean showImage = true;
    private boolean showFailImage = true;
    private boolean showNetworkImage = true;
    private boolean showEmptyImage = true;

    public final boolean getFailRetry() {
        return failRetry;
    }

    public final void setFailRetry(boolean value) {
        failRetry = value;
    }

    public final boolean getNetworkRetry() {
        return networkRetry;
    }

    public final void setNetworkRetry(boolean value) {
        networkRetry = value;
    }

    public final boolean getEmptyRetry() {
        return emptyRetry;
    }

    public final void setEmptyRetry(boolean value) {
        emptyRetry = value;
    }

    public final boolean getShowRetry() {
        return showRetry;
    }

    public final void setShowRetry(boolean value) {
        showRetry = value;
    }

    public final boolean getShowImage() {
        return showImage;
    }

    public final void setShowImage(boolean value) {
        showImage = value;
    }

    public final boolean getShowFailImage() {
        return showFailImage;
    }

    public final void setShowFailImage(boolean value) {
        showFailImage = value;
    }

    public final boolean getShowNetworkImage() {
        return showNetworkImage;
    }

    public final void setShowNetworkImage(boolean value) {
        showNetworkImage = value;
    }

    public final boolean getShowEmptyImage() {
        return showEmptyImage;
    }

    public final void setShowEmptyImage(boolean value) {
        showEmptyImage = value;
    }

    public KGEmptyView(Context context) {
        this(context, null);
    }

    public KGEmptyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Field initializers have already run before this body, so loadAttributes can pass them as
     * attribute defaults.
     */
    public KGEmptyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
        loadAttributes(context, attributeSet);
    }

    /**
     * The *Default helpers substitute this listener when bit 1 of their mask is set, which is how
     * setState wires the retry button; null means no button is shown.
     */
    private View.OnClickListener retryListener;

    public final View.OnClickListener getRetryListener() {
        return this.retryListener;
    }

    public final void setRetryListener(View.OnClickListener onClickListener) {
        this.retryListener = onClickListener;
    }

    /**
     * Throws in the manner of a Kotlin lateinit property if no attribute set supplied a value and
     * no setter ran.
     */
    public final String getEmptyText() {
        String str = this.emptyText;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyText");
        }
        return str;
    }

    public final void setEmptyText(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.emptyText = str;
    }

    public final String getFailText() {
        String str = this.failText;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("failText");
        }
        return str;
    }

    public final void setFailText(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.failText = str;
    }

    private void initView() {
        // Inflates the child views directly into this NestedScrollView, so findCachedView can find
        // them by id.
        inflate(getContext(), R.layout.kg_empty_view, (ViewGroup) this);
        // A clickable view consumes touches, so taps on the placeholder do not reach views beneath
        // it; the opaque background likewise covers them.
        setClickable(true);
        setBackgroundColor(Color.parseColor("#fafafa"));
    }

    private void loadAttributes(Context context, AttributeSet attributeSet) {
        // Without attributes, both texts stay null and every flag keeps its field default.
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KGEmptyView);
        // Missing text attributes fall back to string resources, so a view inflated from XML
        // always gets non-null texts.
        String emptyTextAttr = typedArray.getString(R.styleable.KGEmptyView_emptyText);
        if (emptyTextAttr == null) {
            emptyTextAttr = context.getString(R.string.KG_Friend_NoneData);
            Intrinsics.checkExpressionValueIsNotNull((Object) emptyTextAttr, "context.getString(R.string.KG_Friend_NoneData)");
        }
        this.emptyText = emptyTextAttr;
        String failTextAttr = typedArray.getString(R.styleable.KGEmptyView_failText);
        if (failTextAttr == null) {
            failTextAttr = context.getString(R.string.KG_Tips_ServerError);
            Intrinsics.checkExpressionValueIsNotNull((Object) failTextAttr, "context.getString(R.string.KG_Tips_ServerError)");
        }
        this.failText = failTextAttr;
        this.showRetry = typedArray.getBoolean(R.styleable.KGEmptyView_showRetry, this.showRetry);
        this.showImage = typedArray.getBoolean(R.styleable.KGEmptyView_showImage, this.showImage);
        // Each per-state flag is its attribute ANDed with the master switch read just above, so
        // the master switch must be read first. Example: showRetry=false with failRetry=true in
        // XML leaves failRetry false.
        this.emptyRetry = typedArray.getBoolean(R.styleable.KGEmptyView_emptyRetry, this.emptyRetry) && this.showRetry;
        this.networkRetry = typedArray.getBoolean(R.styleable.KGEmptyView_networkRetry, this.networkRetry) && this.showRetry;
        this.failRetry = typedArray.getBoolean(R.styleable.KGEmptyView_failRetry, this.failRetry) && this.showRetry;
        this.showEmptyImage = typedArray.getBoolean(R.styleable.KGEmptyView_showEmptyImage, this.showEmptyImage) && this.showImage;
        this.showNetworkImage = typedArray.getBoolean(R.styleable.KGEmptyView_showNetworkImage, this.showNetworkImage) && this.showImage;
        this.showFailImage = typedArray.getBoolean(R.styleable.KGEmptyView_showFailImage, this.showFailImage) && this.showImage;
        // Returns the TypedArray to the framework; it must not be used after this call.
        typedArray.recycle();
    }

    /**
     * Bit 1 of mask means the caller gave no listener, so the stored retryListener replaces the
     * argument; obj is not read.
     */
    public static void loadFailDefault(KGEmptyView view, View.OnClickListener onClickListener, int mask, Object obj) {
        if ((mask & 1) != 0) {
            onClickListener = view.retryListener;
        }
        view.loadFail(onClickListener);
    }

    public final void loadFail(View.OnClickListener onClickListener) {
        // Offline takes priority: with no network the no-network state is shown with the same
        // listener, and the fail text does not appear.
        if (!NetworkUtils2.INSTANCE.isNetworkAvailable()) {
            noNetwork(onClickListener);
            return;
        }
        setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(R.id.empty_view_ic)).setImageResource(R.drawable.kg_empty_failed);
        TextView textView = (TextView) findCachedView(R.id.empty_view_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "empty_view_text");
        String str = this.failText;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("failText");
        }
        textView.setText(str);
        ((Button) findCachedView(R.id.empty_view_btn)).setOnClickListener(onClickListener);
        ImageView imageView = (ImageView) findCachedView(R.id.empty_view_ic);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "empty_view_ic");
        // The visibility ints are View constants: 0 is VISIBLE and 8 is GONE.
        imageView.setVisibility(this.showFailImage ? 0 : 8);
        TextView textView2 = (TextView) findCachedView(R.id.empty_view_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "empty_view_text");
        textView2.setVisibility(View.VISIBLE);
        Button button = (Button) findCachedView(R.id.empty_view_btn);
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "empty_view_btn");
        // Like the empty and offline states, this button shows only if failRetry is set and there
        // is a listener to call.
        button.setVisibility((this.failRetry && onClickListener != null) ? 0 : 8);
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.empty_view_progressbar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "empty_view_progressbar");
        // Hides any spinner left over from showLoading.
        progressBar.setVisibility(View.GONE);
    }

    public static void noNetworkDefault(KGEmptyView view, View.OnClickListener onClickListener, int mask, Object obj) {
        if ((mask & 1) != 0) {
            onClickListener = view.retryListener;
        }
        view.noNetwork(onClickListener);
    }

    public final void noNetwork(View.OnClickListener onClickListener) {
        setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(R.id.empty_view_ic)).setImageResource(R.drawable.kg_empty_no_network);
        ((TextView) findCachedView(R.id.empty_view_text)).setText(R.string.KG_Tips_NoNetworkError);
        ((Button) findCachedView(R.id.empty_view_btn)).setOnClickListener(onClickListener);
        ImageView imageView = (ImageView) findCachedView(R.id.empty_view_ic);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "empty_view_ic");
        imageView.setVisibility(this.showNetworkImage ? 0 : 8);
        TextView textView = (TextView) findCachedView(R.id.empty_view_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "empty_view_text");
        textView.setVisibility(View.VISIBLE);
        Button button = (Button) findCachedView(R.id.empty_view_btn);
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "empty_view_btn");
        // The button shows only when networkRetry is set and a listener was passed.
        button.setVisibility((this.networkRetry && onClickListener != null) ? 0 : 8);
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.empty_view_progressbar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "empty_view_progressbar");
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Only the spinner is visible; the icon, text and button are hidden, but their content and
     * listener are left unchanged.
     */
    public final void showLoading() {
        setVisibility(View.VISIBLE);
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.empty_view_progressbar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "empty_view_progressbar");
        progressBar.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) findCachedView(R.id.empty_view_ic);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "empty_view_ic");
        imageView.setVisibility(View.GONE);
        TextView textView = (TextView) findCachedView(R.id.empty_view_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "empty_view_text");
        textView.setVisibility(View.GONE);
        Button button = (Button) findCachedView(R.id.empty_view_btn);
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "empty_view_btn");
        button.setVisibility(View.GONE);
    }

    public static void loadEmptyDefault(KGEmptyView view, View.OnClickListener onClickListener, int mask, Object obj) {
        if ((mask & 1) != 0) {
            onClickListener = view.retryListener;
        }
        view.loadEmpty(onClickListener);
    }

    public final void loadEmpty(View.OnClickListener onClickListener) {
        setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(R.id.empty_view_ic)).setImageResource(R.drawable.kg_empty_common);
        TextView textView = (TextView) findCachedView(R.id.empty_view_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "empty_view_text");
        String str = this.emptyText;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyText");
        }
        textView.setText(str);
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.empty_view_progressbar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "empty_view_progressbar");
        progressBar.setVisibility(View.GONE);
        ImageView imageView = (ImageView) findCachedView(R.id.empty_view_ic);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "empty_view_ic");
        imageView.setVisibility(this.showEmptyImage ? 0 : 8);
        TextView textView2 = (TextView) findCachedView(R.id.empty_view_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "empty_view_text");
        textView2.setVisibility(View.VISIBLE);
        Button button = (Button) findCachedView(R.id.empty_view_btn);
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "empty_view_btn");
        // Because emptyRetry starts false, the empty state shows no button unless the attribute or
        // setEmptyRetry enabled it.
        button.setVisibility((this.emptyRetry && onClickListener != null) ? 0 : 8);
        ((Button) findCachedView(R.id.empty_view_btn)).setOnClickListener(onClickListener);
    }

    /**
     * GONE also frees the layout space this view took.
     */
    public final void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Null is ignored and the current state stays. Each helper gets a null listener with mask 1,
     * so the stored retryListener becomes the button action, and a null retryListener hides the
     * button in EMPTY, FAIL and NO_NETWORK.
     */
    public final void setState(ViewState viewState) {
        if (viewState == null) {
            return;
        }
        switch (viewState) {
            case LOADING:
                showLoading();
                break;
            case EMPTY:
                loadEmptyDefault(this, null, 1, null);
                break;
            case FAIL:
                loadFailDefault(this, null, 1, null);
                break;
            case NO_NETWORK:
                noNetworkDefault(this, null, 1, null);
                break;
            case SUCCESS:
                hide();
                break;
        }
    }

    /**
     * Maps a view id to its child view; created on the first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Looks each id up once and reuses the result; the children are inflated only once, in the
     * constructor, so cached references stay valid. A null lookup result is stored, but get then
     * returns null for it, so findViewById is tried again on each call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

}
