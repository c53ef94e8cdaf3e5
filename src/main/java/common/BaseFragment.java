/*
 * Gives the app's fragments one accessor for their host activity, which returns getActivity()
 * unchanged.
 */
package common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /** The activity hosting this fragment, or null once it is detached. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
