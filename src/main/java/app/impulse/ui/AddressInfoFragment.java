/*
 * Shows the same-address switch and puts an AddressFragment inside addressInfoLayout in
 * onViewCreated. onSameAddressChecked and onSameAddressUnchecked pass the switch state to the
 * parent form through setSameAddress.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.callbacks.ToggleSwitchListener;
import caltanor.fgl.com.queiroz.R;

/**
 * The billing address: the "same as the delivery address" switch, and under it the street and
 * number (AddressFragment), hidden while the switch is on. The card form follows the switch.
 */
public final class AddressInfoFragment extends Fragment {
    private Binding binding;
    public AddressFragment addressFragment;

    /** The fragment's views. */
    public static final class Binding {
        public final CompoundButton sameAddressSwitch;
        public final View addressInfoLayout;

        Binding(View root) {
            sameAddressSwitch = root.findViewById(R.id.sameAddressSwitch);
            addressInfoLayout = root.findViewById(R.id.addressInfoLayout);
        }
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.address_info_fragment, container, false);
        binding = new Binding(root);
        // The listener gets this fragment; the number picks which of its actions runs.
        binding.sameAddressSwitch.setOnCheckedChangeListener(new ToggleSwitchListener(this, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        addressFragment = new AddressFragment();
        // commitNow attaches the address fragment at once, so the parent can reach addressFragment
        // as soon as this view is created.
        getChildFragmentManager().beginTransaction().replace(R.id.addressInfoLayout, addressFragment).commitNow();
    }

    /**
     * The cast requires this fragment to be hosted inside an AddressFormFragment, and
     * setSameAddress needs the parent's view to exist.
     */
    public void onSameAddressChecked() {
        ((AddressFormFragment) getParentFragment()).setSameAddress(true);
    }

    public void onSameAddressUnchecked() {
        ((AddressFormFragment) getParentFragment()).setSameAddress(false);
    }
}
