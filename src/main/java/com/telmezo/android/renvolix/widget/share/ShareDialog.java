/*
 * Shows share channels (Twitter, Facebook, LINE, copy link) as a one-row grid in a bottom sheet.
 * Tapping an item maps its label to a channel id, calls shareTo and dismisses the sheet. shareTo
 * branches on whether the share data has a link: with one, it sets the channel on the held
 * ShareData and calls shareWithLink; without one, it shares a copy that carries the channel. A
 * reward row appears when the share data carries a reward count. Subclasses override shareTo to
 * change the share behavior.
 */
package com.telmezo.android.renvolix.widget.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.analytics.EventLogger;
import com.telmezo.android.renvolix.common.config.AppConfigManager;
import com.telmezo.android.renvolix.common.share.ShareCallback;
import com.telmezo.android.renvolix.common.share.ShareManager;
import com.telmezo.android.renvolix.section.MvRecorder;
import com.telmezo.android.renvolix.utils.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ShareDialog extends BottomSheetDialog {
    /**
     * Only bit 0x20 of the mask is checked, and it turns the map into null. The marker is ignored.
     */
    @SuppressLint("InflateParams")
    public ShareDialog(Activity activity, int source, String sourceId, ShareCallback callback,
                       String refer, HashMap map, int mask, DefaultConstructorMarker marker) {
		this(activity, source, sourceId, callback, refer, (mask & 0x20) != 0 ? null : map);
	}

	/**
	 * Builds the ShareData itself. The reward count comes from the app's share config only when
	 * source is 0, and is 0 otherwise. refer becomes the analytics screen.
	 */
	public ShareDialog(Activity activity, int source, String sourceId, ShareCallback callback, String refer, HashMap<String, String> map) {
        //share input
		this(new ShareData(activity, 0, source, sourceId, null,
				null, null, null,
				Integer.valueOf(source == 0 ? AppConfigManager.Companion.getInstance().getShareConfig().getRewardCount() : 0),
				null, callback), refer, map);
    }

    public final List<Integer[]> getShareOptions() {
        return this.shareOptions;
    }

    //share input
    private final ShareData shareData;

    private final String analyticsScreen;

    private final HashMap<String, String> extraParams;

    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Each entry is {label string resource, icon drawable resource}. List order sets the grid
     * order and the span count, and getChannelId maps an entry to a channel by its label.
     */
    private final List<Integer[]> shareOptions = CollectionsKt.mutableListOf(new Integer[][]{{R.string.twitter, R.drawable.me_share_twitter}, {R.string.facebook, R.drawable.me_share_facebook}, {R.string.line, R.drawable.me_share_line}, {R.string.Minisite_Copy, R.drawable.me_share_link}});

    public ShareDialog(ShareData shareData, String data, HashMap<String, String> extra) {

        // The dialog's context is taken from the share data.
        super(shareData.getContext(), R.style.AppTheme_BottomSheetDialog);
        this.shareData=shareData;
        this.analyticsScreen =data;
        this.extraParams=extra;
    }

    public ShareDialog(ShareData shareData, String data, HashMap extra, int mask, DefaultConstructorMarker marker) {
        this(shareData, (mask & 2) != 0 ? null : data, (mask & 4) != 0 ? null : extra);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchored at the bottom. The translucent status bar flag is added only on API 19 and
        // above.
        this.getWindow().setGravity(Gravity.BOTTOM);
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        this.setContentView(R.layout.dialog_share);
        this.initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxUtils.dispose(this.disposable);
    }

    @SuppressLint("SetTextI18n")
    private final void initViews() {
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.dialog_share_rv);
        // The span count equals the option count, so all options fit in one row.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager(this.getContext(), this.shareOptions.size())));
        recyclerView.setAdapter((RecyclerView.Adapter) (new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Items are plain TextViews built in code, with the icon drawn above the label.
                TextView textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                Context context = parent.getContext();
                textView.setTextColor(context.getResources().getColor(R.color.gray_666));
                textView.setTextSize(11.0F);
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public int getItemCount() {
                return ShareDialog.this.getShareOptions().size();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                View itemView = holder.itemView;
                // Binding is skipped for any item view that is not a TextView.
                TextView textView = itemView instanceof TextView ? (TextView) itemView : null;
                if (textView != null) {
                    textView.setText(((Integer[]) ShareDialog.this.getShareOptions().get(position))[0].intValue());
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, ((Integer[]) ShareDialog.this.getShareOptions().get(position))[1].intValue(), 0, 0);
                    textView.setCompoundDrawablePadding(36);
                    textView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The bound position is captured, mapped to a channel id and shared,
                            // and then the sheet closes.
                            ShareDialog.this.shareTo(ShareDialog.this.getChannelId(position));
                            ShareDialog.this.dismiss();
                        }
                    }));
                }

            }
        }));

        Integer rewardCount = this.shareData.getRewardCount();
        // A null count leaves the reward row in its layout state. A non-null count shows the row,
        // and the count text appears only when it is above 0: for example 3 shows "×3", while 0
        // hides the count.
        if (null != rewardCount) {
            int rewardCountValue = rewardCount.intValue();
            // show reward if any
            LinearLayout rewardRoot = (LinearLayout) findViewById(R.id.dialog_share_reward_root);
            rewardRoot.setVisibility(View.VISIBLE);
            if (rewardCountValue > 0) {
                TextView rewardCountView = (TextView) findViewById(R.id.dialog_share_reward_count);
                rewardCountView.setText("\u00d7" + rewardCountValue);
                rewardCountView.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.dialog_share_reward_count).setVisibility(View.GONE);
            }
        }
    }

    public void shareTo(int channelId) {
        EventLogger.INSTANCE.flush();

        // The link decides the branch. With a link, the held data is shared as it is after its
        // channel is set.
        if (null != this.shareData.getLink()) {
            ShareManager manager = ShareManager.Companion.getInstance();
            ShareData data = this.shareData;
            // This changes the held ShareData in place, so the channel stays set for later calls
            // on this dialog.
            data.setChannel(channelId);
            final HashMap extra = new HashMap();
            final String name;
            // Maps 1 to "facebook" and 4 to "line". Any other id, including copy link (7), becomes
            // "twitter".
            switch(data.getChannel()) {
                case 1:
                    name="facebook";
                    break;
                case 4:
                    name = "line";
                    break;
                default:
                    name="twitter";
            }
            extra.put("channel", name);
            extra.put("resource", data.getResource());
            extra.put("source", String.valueOf(data.getSource()));
            if (null != this.extraParams) {
                extra.putAll(this.extraParams);
            }
            if (null != this.analyticsScreen) {
                // Records the screen only when an analytics screen was given.
                MvRecorder.record$default(MvRecorder.INSTANCE, this.analyticsScreen, null, 2, null);
            }
            manager.shareWithLink(data);
        } else {
            // Without a link, a copy carrying the channel is shared, so the held data is left
            // unchanged.
            ShareManager.Companion.getInstance().share(this.buildShareData(channelId));
            HashMap extra = new HashMap();
            extra.put("channel", channelId != 1 ? (channelId != 4 ? "twitter" : "line") : "facebook");
            if (null != this.extraParams) {
                extra.putAll(this.extraParams);
            }
            if (null != this.analyticsScreen) {
                MvRecorder.record$default(MvRecorder.INSTANCE, this.analyticsScreen, null, 2, null);
            }
        }

    }

    /**
     * Maps an option's label resource to a channel id, and returns 0 for any unknown label.
     */
    private final int getChannelId(int position) {
        switch(this.shareOptions.get(position)[0].intValue()) {
            case R.string.Minisite_Copy:
                return 7;
            case R.string.facebook:
                return 1;
            case R.string.line:
                return 4;
            case R.string.twitter:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Copies the held data with the given channel. The other fields are kept as the default mask
     * selects.
     */
    private final ShareData buildShareData(int channel) {
        return ShareData.copy$default(this.shareData, null, channel, 0, null, null, null, null, null, null, null, null, 2045, null);
    }
}
