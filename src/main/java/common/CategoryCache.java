/*
 * Keeps the current market's sections and recommendations in static fields that every screen
 * reads, and builds the made-up highlight and sponsored sections from them. Category's default
 * mixes call mixesOf, so sections created before categories is filled get empty made-up mixes.
 * clear swaps in new empty lists rather than emptying the old ones.
 */
package common;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The current market's product sections and recommendations, kept while the customer shops
 * there. Lists start empty, never null.
 */
public final class CategoryCache {
    public static final CategoryCache INSTANCE = new CategoryCache();
    /**
     * Both names refer to the single instance; all state is static, so the instance itself carries
     * none.
     */
    public static final CategoryCache instance = INSTANCE;

    /** Sponsored recommendations (the section with id -5). */
    public static List<ImpulseRecommendation> impulseRecommendations = new ArrayList<>();

    /** Highlight recommendations (the home section, id 0). */
    public static List<ImpulseRecommendation> otherRecommendations = new ArrayList<>();

    public static Iterable<Category> categories = new ArrayList<>();

    private CategoryCache() {
    }

    /** The colour ("#RRGGBB") of the section with this id, or null. */
    public static String getColorForSection(int sectionId) {
        // The first match wins, and an id missing from the cache gives null.
        for (Category category : categories) {
            if (category.getId() == sectionId) {
                return category.getColor();
            }
        }
        return null;
    }

    /**
     * The mixes of a section made up on the home: the highlights (-1) are the cached mixes whose
     * thumbnail product is highlighted; the sponsored one (-5) holds the cached products that
     * impulseRecommendations names, in their mixes. Any other section has none of its own.
     */
    public static List<Mix> mixesOf(int sectionId) {
        List<Mix> mixes = new ArrayList<>();
        for (Category category : categories) {
            for (Mix mix : category.getMixes()) {
                Product thumb = mix.getThumbProduct();
                // A mix counts as a highlight when its first product is highlighted; empty mixes
                // are skipped.
                if (sectionId == -1 && thumb != null && thumb.isHighlight()) {
                    mixes.add(mix);
                } else if (sectionId == -5) {
                    List<Product> sponsored = new ArrayList<>();
                    for (Product product : mix.getProducts()) {
                        for (ImpulseRecommendation recommendation : impulseRecommendations) {
                            // Ids are compared as text, with the product's int turned into a
                            // string. A product named by two recommendations is added twice.
                            if (recommendation.getProductId().equals(String.valueOf(product.getProductId()))) {
                                sponsored.add(product);
                            }
                        }
                    }
                    if (!sponsored.isEmpty()) {
                        // The new mix keeps its source mix's id but holds only the sponsored
                        // products: a mix of products 1, 2 and 3, with only 2 recommended, becomes
                        // that id holding just product 2.
                        mixes.add(new Mix(mix.getId(), sponsored));
                    }
                }
            }
        }
        // Any id other than -1 and -5 gives an empty list.
        return mixes;
    }

    /** Drops everything, e.g. when the customer switches market. */
    public static void clear() {
        // New lists replace the old ones, so lists read earlier keep their contents.
        impulseRecommendations = new ArrayList<>();
        otherRecommendations = new ArrayList<>();
        categories = new ArrayList<>();
    }
}
