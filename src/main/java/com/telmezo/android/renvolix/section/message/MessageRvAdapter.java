/*
 * Shows message rows in a RecyclerView on top of LoadMoreAdapter, which drives createHolder,
 * getRealItemCount and bindHolder. The list given to the constructor is kept as is and refilled in
 * place by replaceData, so the caller and the adapter share one list. Each bound row shows an
 * icon, count, name, description and formatted time, and gets a click listener that opens the
 * item's URL in a web view.
 */
package com.telmezo.android.renvolix.section.message;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.image.ImageLoader;
import com.telmezo.android.renvolix.data.bean.MessageItem;
import com.telmezo.android.renvolix.section.webview.WebViewLauncher;
import com.telmezo.android.renvolix.utils.TimeFormatter;
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter;

import java.util.Collection;
import java.util.List;

public final class MessageRvAdapter extends LoadMoreAdapter {
    /**
     * The caller's own list instance; replaceData clears and refills it rather than swapping in a
     * new one.
     */
    private List<MessageItem> messages;

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View rootView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_rv, parent, false);
        return (RecyclerView.ViewHolder)(new MessageRvAdapter.MessageHolder(rootView1));
    }

    @Override
    protected int getRealItemCount() {
        return this.messages.size();
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the list's size, and holders of any other type, are skipped with
        // nothing bound.
        if(this.messages.size() > position && holder instanceof MessageRvAdapter.MessageHolder) {
            ((MessageRvAdapter.MessageHolder)holder).bind((MessageItem)this.messages.get(position));
        }

    }

    public final void replaceData(List<MessageItem> newData) {
        // Refilling in place keeps the same list instance shared with the caller;
        // notifyDataSetChanged then redraws every row.
        this.messages.clear();
        this.messages.addAll((Collection)newData);
        notifyDataSetChanged();
    }

    public MessageRvAdapter(List<MessageItem> data) {
        super(false, false);
        this.messages = data;
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        // Lets the item click listener reach the private openUrl.
        public static final void access$openUrl(MessageHolder holder, Context context, String title, String url) {
            holder.openUrl(context, title, url);
        }

        /**
         * A null URL does nothing; a null title falls back to the R.string.message text.
         */
        private final void openUrl(Context context, String title, String url) {
            if(url != null) {
                WebViewLauncher.open(context, url, title != null?title:context.getString(R.string.message));
            }

        }

        public final void bind( final MessageItem messageType) {
            View root = this.rootView;
            // mask 14 keeps the loader's default size and listener
            ImageLoader.load$default((DraweeView) root.findViewById(R.id.item_message_ic), Uri.parse(messageType.getIcon()), 0, 0, null, 14, (Object)null);
            int count = messageType.getCount();
            // Counts of zero or below hide the view, so count 3 shows "3" and count 0 hides it.
            // Holders are reused, so both branches set visibility to keep a recycled row from
            // showing a previous item's state.
            if(count>0) {
                TextView countText = (TextView) root.findViewById(R.id.item_message_count);
                countText.setText((CharSequence)String.valueOf(count));
                TextView countView = (TextView) root.findViewById(R.id.item_message_count);
                countView.setVisibility(View.VISIBLE);
            } else {
                TextView countView = (TextView) root.findViewById(R.id.item_message_count);
                countView.setVisibility(View.GONE);
            }

            // Name, description and time are set on every bind, overwriting whatever a reused row
            // showed before.
            TextView nameView = (TextView) root.findViewById(R.id.item_message_name);
            nameView.setText((CharSequence)messageType.getName());
            TextView descView = (TextView) root.findViewById(R.id.item_message_desc);
            descView.setText((CharSequence)messageType.getDesc());
            TextView timeView = (TextView) root.findViewById(R.id.item_message_time);
            Context context = root.getContext();
            // TimeFormatter turns the item's time into display text using the row's context.
            timeView.setText((CharSequence)TimeFormatter.format(context, messageType.getTime()));
            ((RelativeLayout) root.findViewById(R.id.item_message)).setOnClickListener((View.OnClickListener)new MessageItemClickListener(root, this, messageType));
        }

        public MessageHolder(View view) {
            super(view);
            this.rootView = view;
        }
    }

    public static final class MessageHeaderHolder extends RecyclerView.ViewHolder {
        protected MessageHeaderHolder() {
            super(null);
        }
    }
}
