/*
 * Inflates a static page of rune set bonuses, keeping no fields and taking no arguments.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixnoto.swg_android.R;

/**
 * Rune page: the set bonuses RuneCalDetailActivity counts, a fixed text.
 */
public class RuneSetFragment extends Fragment {

    public static final RuneSetFragment newInstance(){
        return new RuneSetFragment();
    }

    /**
     * Returning the view unattached lets the fragment manager place it in the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text is set in the layout from R.string.rune_set_info.
        return inflater.inflate(R.layout.fragment_rune_set, container, false);
    }
}
