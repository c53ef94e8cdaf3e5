/*
 * A ViewBinding that only stores the root view it was constructed with and returns it from
 * getRoot.
 */
package installments;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of one installment option row; only its root is read. */
public final class InstallmentItemBinding implements ViewBinding {
    public final View root;

    public InstallmentItemBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
