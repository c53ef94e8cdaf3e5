/*
 * One dialog click listener with three behaviours chosen by kind. Kind 0 submits an EditText's
 * text as feedback for a product, kind 1 hides the soft keyboard for an EditText, and any other
 * value passes the clicked position and the list item at that position to a two-argument callback.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.caltanor.core.products.model.Product;

import java.util.List;

import feedback.ProductFeedback;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object secondArg;

    public final Object firstArg;

    public DialogClickListener(Object arg0, Object arg1, int kind) {
        this.kind = kind;
        firstArg = arg0;
        secondArg = arg1;
    }

    /**
     * This constructor fixes kind 1 and stores the EditText as firstArg and the InputMethodManager
     * as secondArg, the reverse of its parameter order.
     */
    public DialogClickListener(InputMethodManager arg0, EditText arg1) {
        kind = 1;
        secondArg = arg0;
        firstArg = arg1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                EditText input = (EditText) firstArg;
                Product product = (Product) secondArg;
                ProductFeedback.Companion.getInstance().submit(input.getText().toString(), product);
                return;
            }
            case 1: {
                InputMethodManager imm = (InputMethodManager) secondArg;
                EditText editText = (EditText) firstArg;
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                return;
            }
            default: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) firstArg;
                List list = (List) secondArg;

                if (callback != null) {
                    // The position must be a valid index into the list; with a null callback the
                    // click is ignored and the list is not read.
                    callback.invoke(which, list.get(which));
                }

                return;
            }
        }
    }
}
