// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding), which no
// registry here serves.
package androidx.viewbinding;

import android.view.View;

/** A generated view binding: the root view of the layout it was made from. */
public interface ViewBinding {
    View getRoot();
}
