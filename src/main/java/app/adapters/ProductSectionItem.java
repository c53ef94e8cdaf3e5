/*
 * A value object for one section row, holding a category, a single mix and a list of sponsored
 * mixes, any of which may be null. Equality and hashing cover all three fields, and the adapter
 * uses the hash as the item id.
 */
package app.adapters;

import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductSectionItem {
    public final Category category;
    public final Mix mix;
    public final List<Mix> sponsoredMixes;

    /**
     * Mask 7 sets all three bits, so every field starts as null.
     */
    public ProductSectionItem() {
        this(null, null, null, 7);
    }

    // Each set bit in i makes the matching argument fall back to null
    public ProductSectionItem(Category category, Mix mix, List list, int i) {
        // For example, mask 5 is bits 1 and 4, so category and list are dropped and only mix is
        // kept; mask 0 keeps all three arguments.
        category = (i & 1) != 0 ? null : category;
        mix = (i & 2) != 0 ? null : mix;
        list = (i & 4) != 0 ? null : list;
        this.category = category;
        this.mix = mix;
        this.sponsoredMixes = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductSectionItem)) {
            return false;
        }

        ProductSectionItem productSectionItem = (ProductSectionItem) other;
        // areEqual treats two nulls as equal, and the list comparison goes element by element.
        if (!Intrinsics.areEqual(category, productSectionItem.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(mix, productSectionItem.mix)) {
            return false;
        }
        if (!Intrinsics.areEqual(sponsoredMixes, productSectionItem.sponsoredMixes)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Category category = this.category;

        // Null fields count as 0, and the result is ((c*31)+m)*31+l over the three field hashes.
        int i = (category == null ? 0 : category.hashCode()) * 31;

        Mix mix = this.mix;
        int i4 = (i + (mix == null ? 0 : mix.hashCode())) * 31;

        List<Mix> list = this.sponsoredMixes;
        return i4 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProductSectionedAdapterItem(category=");
        builder.append(category);
        builder.append(", mix=");
        builder.append(mix);
        builder.append(", sponsoredMixes=");

        builder.append(sponsoredMixes);
        builder.append(')');
        return builder.toString();
    }
}
