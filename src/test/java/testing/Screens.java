package testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Lays a screen out at phone size, so lists have their rows, and looks for shown text in it. */
public final class Screens {
    private Screens() {
    }

    /** Lays the screen of the view out at phone size (1080 x 1920), so lists have their rows; returns its root. */
    public static View laidOut(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    public static View find(View view, String text) {
        laidOut(view);
        return search(view, text);
    }

    private static View search(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the list row holding it when it is in a list. */
    public static void tap(View view, String text) {
        View target = find(view, text);
        for (View v = target; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                target = v;
                break;
            }
        }
        target.performClick();
    }

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }
}
