package app.adapters;

import com.caltanor.core.chat.model.ChatMessage;

/**
 * {@link ChatAdapterItem} under the name ChatAdapter uses: a date header (date set) or a message.
 */
public final class ChatListItem extends ChatAdapterItem {

    public ChatListItem(String date, ChatMessage message) {
        super(date, message, 0);
    }

    public final String getDateLabel() {
        return dateLabel();
    }
}
