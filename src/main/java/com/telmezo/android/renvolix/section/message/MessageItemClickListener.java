/*
 * Handles a click on one message row. It opens the item's URL through its holder, with the item's
 * name as the title, and then hides the row's count view. The row view, holder and item are
 * captured when bind creates it.
 */
package com.telmezo.android.renvolix.section.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.data.bean.MessageItem;

final class MessageItemClickListener implements View.OnClickListener {
    final View view;
    final MessageRvAdapter.MessageHolder this$0;
    final MessageItem messageType;

    @Override
    public final void onClick(View it) {
        MessageRvAdapter.MessageHolder holder = this.this$0;
        Context context = this.view.getContext();
        // Goes through the static access$openUrl because openUrl is private; a null URL opens
        // nothing, but the count is still hidden below.
        MessageRvAdapter.MessageHolder.access$openUrl(holder, context, this.messageType.getName(), this.messageType.getUrl());
        TextView countView = (TextView)this.view.findViewById(R.id.item_message_count);
        countView.setVisibility(View.GONE);
    }

    MessageItemClickListener(View view, MessageRvAdapter.MessageHolder holder, MessageItem messageType) {
        this.view = view;
        this.this$0 = holder;
        this.messageType = messageType;
    }
}
