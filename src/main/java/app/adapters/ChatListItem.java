/*
 * Passes the date, the message and a fixed third argument of 0 to ChatAdapterItem. It exposes the
 * inherited dateLabel through a public getter.
 */
package app.adapters;

import com.caltanor.core.chat.model.ChatMessage;

/**
 * A row of the order chat: a date header (date set) or a message; getDateLabel shows today as
 * "Hoje".
 */
public final class ChatListItem extends ChatAdapterItem {

    public ChatListItem(String date, ChatMessage message) {
        super(date, message, 0);
    }

    public final String getDateLabel() {
        return dateLabel();
    }
}
