/*
 * Immutable pair of a date string and a chat message with value-based equals and hashCode;
 * dateLabel compares the stored date with today's date as formatted by DateFormatter.
 */
package app.adapters;

import com.caltanor.core.chat.model.ChatMessage;

import java.util.Date;

import dates.DateFormatter;

public class ChatAdapterItem {
  public final String date;
  public final ChatMessage message;

  public ChatAdapterItem() {
    // Defaults mask 3 sets both bits, so both fields end up null.
    this(null, null, 3);
  }

  // Each set bit of defaults replaces the matching argument with null
  public ChatAdapterItem(String date, ChatMessage message, int defaults) {
    this.date = (defaults & 1) != 0 ? null : date;
    this.message = (defaults & 2) != 0 ? null : message;
  }

  public final String dateLabel() {
    // Returns the fixed label only when date matches today's formatted date exactly; a null date
    // returns null, any other date is returned unchanged.
    String newDate = DateFormatter.format(new Date());
    return (date != null && kotlin.jvm.internal.Intrinsics.areEqual(newDate, date)) ? "Hoje" : date;
  }

  public String toString() {
    return "ChatAdapterItem(date=" + this.date + ", message=" + this.message + ')';
  }

  public int hashCode() {
    String str = this.date;
    // Null fields count as 0, so an item with both fields null hashes to 0.
    int i = (str != null ? str.hashCode() : 0) * 31;
    ChatMessage chatMessage = this.message;
    return i + (chatMessage != null ? chatMessage.hashCode() : 0);
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ChatAdapterItem) {
        ChatAdapterItem chatAdapterItem = (ChatAdapterItem) obj;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.date, chatAdapterItem.date) && kotlin.jvm.internal.Intrinsics.areEqual(this.message, chatAdapterItem.message)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
