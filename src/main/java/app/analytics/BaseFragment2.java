package app.analytics;

import androidx.fragment.app.Fragment;

/** Base of the fragments that are not injected. */
public abstract class BaseFragment2 extends Fragment {
}
