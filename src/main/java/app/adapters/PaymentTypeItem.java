/*
 * Immutable pair of a payment type and an optional title with value-based equality.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltanor.core.model.PaymentType;

public final class PaymentTypeItem {
  @NonNull
  public final PaymentType paymentType;
  @Nullable
  public final String title;

  public PaymentTypeItem(@NonNull PaymentType paymentType, @Nullable String title) {
    this.paymentType = paymentType;
    this.title = title;
  }

  public String toString() {
    return "PaymentTypeItem(paymentType=" + this.paymentType + ", title=" + this.title + ')';
  }

  /**
   * Combines as 31 times the payment type hash plus the title hash, a null title counting as 0,
   * matching the fields compared in equals.
   */
  public int hashCode() {
    PaymentType paymentType = this.paymentType;
    int i = (paymentType != null ? paymentType.hashCode() : 0) * 31;
    String str = this.title;
    return i + (str != null ? str.hashCode() : 0);
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PaymentTypeItem) {
        PaymentTypeItem paymentTypeItem = (PaymentTypeItem) obj;
        // Both fields are compared null-safely, so two items with null titles and equal payment
        // types are equal.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.paymentType, paymentTypeItem.paymentType) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, paymentTypeItem.title)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
