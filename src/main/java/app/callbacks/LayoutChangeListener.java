/*
 * Moves the cursor of OrderEditingCheckoutActivity's EditText to the end each time the observed
 * view is laid out again.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.caltanor.core.activities.OrderEditingCheckoutActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final OrderEditingCheckoutActivity activity;

    public LayoutChangeListener(OrderEditingCheckoutActivity orderEditingCheckoutActivity) {
        this.activity = orderEditingCheckoutActivity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // All bounds arguments are ignored. The field is read on each call and skipped while it is
        // null.
        OrderEditingCheckoutActivity orderEditingCheckoutActivity = this.activity;
        EditText editText = orderEditingCheckoutActivity.editText;
        if (editText != null) {
            // Keeps the cursor at the end of the text.
            editText.setSelection(editText.length());
        }
    }
}
