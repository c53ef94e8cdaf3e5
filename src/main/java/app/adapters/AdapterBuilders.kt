/*
 * Each function passes its arguments unchanged, in the same order, to the constructor reached
 * through a private alias. Only MixAdapter gives a default, compact false, so a call without it
 * passes false.
 */
package app.adapters

import com.caltanor.core.model.ProductListItem
import com.caltanor.core.products.model.Category
import com.caltanor.core.products.model.Mix
import com.caltanor.core.products.model.Product

// The Kotlin screens build these Java adapters with named arguments, which only Kotlin functions
// take: these functions take them and hand them on to the constructors (reached through the
// aliases, which name only the constructors). A call without names still goes to the constructor,
// as it needs no default value.

private typealias MixGridAdapter = MixAdapter

/** The mixes grid of the product screen's "see more" tab. */
fun MixAdapter(
    listProducts: List<Mix>,
    viewMode: ViewMode,
    category: Category,
    openCallback: (Mix, Int) -> Unit,
    addCallback: (Product) -> Unit,
    removeCallback: (Product) -> Unit,
    compact: Boolean = false
): MixAdapter = MixGridAdapter(listProducts, viewMode, category, openCallback, addCallback, removeCallback, compact)

/**
 * The list function has no defaults, so it adds only naming. mixedFunction goes through unread,
 * and MixedListAdapter decides what each value means.
 */
private typealias ListItemsAdapter = MixedListAdapter

/** A shopping list's items (mixedFunction 1), with what "+" and "-" do to an item. */
fun MixedListAdapter(
    items: List<ProductListItem>,
    onAdd: (ProductListItem) -> Unit,
    onRemove: (ProductListItem) -> Unit,
    mixedFunction: Int
): MixedListAdapter = ListItemsAdapter(items, onAdd, onRemove, mixedFunction)
