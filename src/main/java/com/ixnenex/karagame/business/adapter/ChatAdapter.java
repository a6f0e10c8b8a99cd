/*
 * Shows ChatMessage items in a RecyclerView. Each row is inflated from one layout and bound by
 * passing its message and the click listener to the ChatItemView inside it. The adapter uses the
 * caller's list directly, so addMessage appends to it and notifies only the new last position.
 * Changes made to the list elsewhere need their own notify call.
 */
package com.ixnenex.karagame.business.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.entity.ChatMessage;
import com.ixnenex.karagame.business.widget.ChatItemView;

import java.util.List;

public final class ChatAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ChatAdapter.ChatHolder boundHolder;
    private final List<ChatMessage> chats;
    private final ItemClickListener chatListener;

    public ChatAdapter(List<ChatMessage> data, ItemClickListener listener) {
        // Stored by reference, not copied, so the list must accept add for addMessage to work.
        chats = data;
        chatListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kg_item_chat_rv, parent, false);
        return new ChatHolder(view);
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ChatHolder instances are bound; any other holder type is left unchanged.
        if (holder instanceof ChatHolder) {
            boundHolder = (ChatHolder) holder;
            boundHolder.bind((ChatMessage) chats.get(position), chatListener);
        }
    }

    public final void addMessage(ChatMessage chatMessage) {
        chats.add(chatMessage);
        // The position is size - 1 after the add; for example, 5 messages become 6 and position 5
        // is announced.
        notifyItemInserted(chats.size() - 1);
    }

    public static final class ChatHolder
            extends RecyclerView.ViewHolder {
        public ChatHolder(View itemView) {
            super(itemView);
        }

        /**
         * Assumes the row has a view with id chat_item that is a ChatItemView; otherwise the cast
         * or the call fails.
         */
        public final void bind(ChatMessage chat, ItemClickListener listener) {
            ((ChatItemView) itemView.findViewById(R.id.chat_item)).bind(chat, listener);
        }
    }
}
