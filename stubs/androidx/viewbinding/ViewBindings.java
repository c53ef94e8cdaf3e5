// Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding), which no
// registry here serves. Only the method the app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Finds the views a generated binding holds, below the inflated root. */
public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Looks for the view with the given id among the root's children and their descendants; the
     * root itself is not matched. Null when the root is not a ViewGroup or no child holds the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
