/*
 * Shows the terms in a scroll view inside a bottom sheet. The accept button starts disabled and
 * gray. Its click goes to ClickActionListener with this fragment and kind 17, and a
 * ScrollBottomListener built with this fragment watches scrolling. Both reach the views through
 * the public binding and context.
 */
package app.impulse.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks.ClickActionListener;
import caltanor.fgl.com.queiroz.R;
import unnamed.ScrollDialogBinding;

/**
 * The terms of online payment. The accept button, which closes the sheet, is enabled only once the
 * text has been scrolled to its end.
 */
public final class TermsFragment extends BottomSheetDialogFragment {
    public ScrollDialogBinding binding;
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        View root = inflater.inflate(R.layout.terms_fragment, container, false);
        binding = new ScrollDialogBinding(root, root.findViewById(R.id.termsScrollView), root.findViewById(R.id.acceptButton),
                null, null, ScrollDialogBinding.KIND_TERMS);
        binding.acceptButton.setEnabled(false);
        binding.acceptButton.getBackground().setTint(ContextCompat.getColor(context, R.color.gray));
        binding.acceptButton.setOnClickListener(new ClickActionListener(this, 17));
        // The view tree observer reports scroll changes for any view in the tree, so
        // ScrollBottomListener is called for other scrolls as well as this one.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollBottomListener(this));
        return root;
    }
}
