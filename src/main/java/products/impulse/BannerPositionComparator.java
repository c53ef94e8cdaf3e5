/*
 * Orders banners ascending by position; each element is cast to Banner, so a list of any other
 * type fails with ClassCastException.
 */
package products.impulse;

import com.caltanor.core.orders.model.Banner;

import java.util.Comparator;

public final class BannerPositionComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Banner) first).getPosition(), ((Banner) second).getPosition());
    }
}
