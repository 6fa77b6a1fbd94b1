/*
 * Displays one intro page whose layout is chosen by resource id. newInstance stores the id in the
 * arguments bundle, onCreate reads it back into layoutResId, and onCreateView inflates it. Because
 * the id travels in the arguments, it is kept when the framework recreates the fragment.
 */
package bribevan.android.watchface.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class AppIntroFragment extends Fragment {

    private static final String ARG_LAYOUT_RES_ID = "layoutResId";

    private int layoutResId;

    public static AppIntroFragment newInstance(int layoutResId) {
        AppIntroFragment appIntroFragment = new AppIntroFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        appIntroFragment.setArguments(args);

        return appIntroFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key, layoutResId stays 0, and inflating resource 0 fails. The fragment must
        // therefore be built through newInstance.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID))
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }
}
