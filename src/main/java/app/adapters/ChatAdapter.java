/*
 * Shows a chat conversation as a RecyclerView list that mixes market bubbles, user bubbles and
 * date separator rows. getItemViewType sorts each ChatListItem into one of three view types.
 * onCreateViewHolder inflates the matching layout and wraps it in a holder. onBindViewHolder then
 * chooses what to fill by the holder's class, not by the item. The adapter keeps the list it is
 * given and reads it by position on every call.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.chat.model.ChatMessage;

import java.util.List;
import java.util.Objects;

import items.ItemBinding;
import databinding.ListItemBinding;
import caltanor.fgl.com.queiroz.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import databinding.MixBinding;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read by index in getItemCount and in every bind, so changes to it must be
     * reported to the RecyclerView before they show.
     */
    public final List<ChatListItem> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // 1: market message, 2: user message, 3: date header
    @Override
    public final int getItemViewType(int position) {
        ChatListItem chatAdapterItem = this.items.get(position);
        // A non-null date label wins: such an item becomes a header (type 3) even if it also
        // carries a message.
        if (chatAdapterItem.getDateLabel() == null) {
            ChatMessage chatMessage = chatAdapterItem.message;
            // Only a message whose fromMarket is true yields type 1. A false flag and a null
            // message both fall to type 2, and an item with a null message then binds nothing.
            return Intrinsics.areEqual(chatMessage != null ? Boolean.valueOf(chatMessage.getFromMarket()) : null, Boolean.TRUE) ? 1 : 2;
        }
        return 3;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list are what this adapter
     * shows.
     */
    public ChatAdapter(List<ChatListItem> list) {
        this.items = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String dateLabel;
        ChatListItem chatAdapterItem = this.items.get(position);
        // Dispatch follows the holder's class, which onCreateViewHolder chose from the view type
        // for this position. A null message skips the update, so a recycled holder keeps the text
        // it showed before.
        if (holder instanceof MarketChatViewHolder) {
            ChatMessage marketMessage = chatAdapterItem.message;
            if (marketMessage != null) {
                MarketChatViewHolder marketChatViewHolder = (MarketChatViewHolder) holder;
                ((TextView) marketChatViewHolder.binding.primaryView).setText(marketMessage.getText());
                ((TextView) marketChatViewHolder.binding.secondaryView).setText(marketMessage.getCreatedAtTime());
                marketChatViewHolder.binding.getRoot().invalidate();
                marketChatViewHolder.binding.getRoot().requestLayout();
            }
        } else if (holder instanceof UserChatViewHolder) {
            ChatMessage userMessage = chatAdapterItem.message;
            if (userMessage != null) {
                UserChatViewHolder userChatViewHolder = (UserChatViewHolder) holder;
                ((TextView) userChatViewHolder.binding.c).setText(userMessage.getText());
                ((TextView) userChatViewHolder.binding.d).setText(userMessage.getCreatedAtTime());
                userChatViewHolder.binding.j().invalidate();
                userChatViewHolder.binding.j().requestLayout();
            }
        } else if ((holder instanceof ChatHeaderViewHolder) && (dateLabel = chatAdapterItem.getDateLabel()) != null) {
            ((ChatHeaderViewHolder) holder).binding.textView.setText(dateLabel);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each layout is inflated without attaching it, so the parent only supplies layout
        // parameters and RecyclerView does the attaching.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_market_recyclerview_item, viewGroup, false);
            // missingId always holds the id of the lookup about to run, so if a lookup returns
            // null the exception below names exactly that child view.
            int missingId = R.id.messageTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.messageTextView);
            if (textView != null) {
                missingId = R.id.timeCreatedAtTextView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.timeCreatedAtTextView);
                if (textView2 != null) {
                    ItemBinding binding = new ItemBinding((ConstraintLayout) inflate, textView, textView2, 5);
                    return new MarketChatViewHolder(binding);
                }
            }
            String resourceName = inflate.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (viewType == 2) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_user_recyclerview_item, viewGroup, false);
            int missingId = R.id.messageTextView;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.messageTextView);
            if (textView3 != null) {
                missingId = R.id.timeCreatedAtTextView;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.timeCreatedAtTextView);
                if (textView4 != null) {
                    MixBinding binding2 = new MixBinding((ConstraintLayout) inflate2, textView3, textView4, 2);
                    return new UserChatViewHolder(binding2);
                }
            }
            String resourceName2 = inflate2.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        } else {
            // Any view type other than 1 or 2, including 3, gets the header layout. Its root is
            // itself the TextView, which is why the same view is passed twice to the binding.
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_header, viewGroup, false);
            Objects.requireNonNull(inflate3, "rootView");
            TextView textView5 = (TextView) inflate3;
            ListItemBinding binding3 = new ListItemBinding(textView5, textView5, 0);
            return new ChatHeaderViewHolder(binding3);
        }
    }
}
