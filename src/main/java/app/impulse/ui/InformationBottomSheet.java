/*
 * Bottom sheet with a fixed layout that reports its showing and its closing through two callbacks.
 * Neither callback is checked for null.
 */
package app.impulse.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Explains the information step. onShow runs when the sheet appears and onHide when it closes.
 */
public final class InformationBottomSheet extends BottomSheetDialogFragment {
    public final Function0<Unit> onShow;
    public final Function0<Unit> onHide;

    public InformationBottomSheet(Function0<Unit> onShow, Function0<Unit> onHide) {
        this.onShow = onShow;
        this.onHide = onHide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.information_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onShow runs each time the view is created, so a recreated view calls it again.
        onShow.invoke();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onHide runs only after the base class has handled the dismissal.
        super.onDismiss(dialog);
        onHide.invoke();
    }
}
