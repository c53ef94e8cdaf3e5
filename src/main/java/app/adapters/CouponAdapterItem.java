/*
 * Pairs a coupon with whether its card shows details, and compares items by both values.
 */
package app.adapters;

import com.caltanor.core.model.Coupon;

import text.HtmlBuilder;
import json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CouponAdapterItem {
    public final Coupon coupon;
    /**
     * Mutable and part of equals and hashCode, so toggling it changes the item's hash. Don't
     * toggle it while the item sits in a hash-based collection.
     */
    public boolean isExpanded;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CouponAdapterItem)) {
            return false;
        }
        CouponAdapterItem couponAdapterItem = (CouponAdapterItem) obj;
        if (!Intrinsics.areEqual(this.coupon, couponAdapterItem.coupon)) {
            return false;
        }
        return this.isExpanded == couponAdapterItem.isExpanded;
    }

    @Override
    public int hashCode() {
        // For example, a coupon hash of 7 gives 217 when collapsed and 218 when expanded.
        int hashCode = this.coupon.hashCode() * 31;
        boolean expanded = this.isExpanded;
        int i = 0;
        if (expanded) {
            i = 1;
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return JsonUtils.appendAndClose(HtmlBuilder.startWith("CouponAdapterItem(coupon=").append(this.coupon).append(", isExpanded="), this.isExpanded, ')');
    }

    public CouponAdapterItem(Coupon coupon) {
        Intrinsics.checkNotNullParameter(coupon, "coupon");
        this.coupon = coupon;
        // Items start collapsed.
        this.isExpanded = false;
    }
}
