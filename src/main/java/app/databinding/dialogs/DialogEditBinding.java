/*
 * Inflates the dialog's layout and keeps its root and its edit field. The static inflate is the
 * only way to build one, because the constructor is private.
 */
package app.databinding.dialogs;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import caltanor.fgl.com.queiroz.R;

/** Views of dialog_edit, the text field of the new shopping-list dialog. */
public final class DialogEditBinding implements ViewBinding {
    public final View root;
    public final View editDialog;

    private DialogEditBinding(View root) {
        this.root = root;
        // The edit field is looked up once, when the binding is built, so later changes to the
        // hierarchy are not seen through editDialog.
        this.editDialog = root.findViewById(R.id.editDialog);
    }

    /** Inflates the dialog content with no parent. */
    public static DialogEditBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root stays detached until the dialog itself
        // sets it as its content.
        return new DialogEditBinding(inflater.inflate(R.layout.dialog_edit, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
