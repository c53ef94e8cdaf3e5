/*
 * Turns an AdapterView selection callback into one Kotlin function call that receives only the
 * selected position; the view and id arguments are dropped.
 */
package k2;

import android.view.View;
import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A spinner listener that hands the chosen position to a function; clearing the choice does
 * nothing.
 */
public final class OnItemSelectedAdapter implements AdapterView.OnItemSelectedListener {
    public final Function1<Integer, Unit> onSelected;

    public OnItemSelectedAdapter(Function1 onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The int position is boxed to an Integer for the generic Function1 call.
        onSelected.invoke(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
