package common;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The current market's product sections and recommendations, kept while the customer shops
 * there. Lists start empty, never null.
 */
public final class CategoryCache {
    public static final CategoryCache INSTANCE = new CategoryCache();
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
        for (Category category : categories) {
            if (category.getId() == sectionId) {
                return category.getColor();
            }
        }
        return null;
    }

    /** Drops everything, e.g. when the customer switches market. */
    public static void clear() {
        impulseRecommendations = new ArrayList<>();
        otherRecommendations = new ArrayList<>();
        categories = new ArrayList<>();
    }
}
