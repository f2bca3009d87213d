/*
 * Inflates a static page of basic rune facts, with no arguments and no state of its own.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixnoto.swg_android.R;

/**
 * Rune page: slots, grades, levels and how main stats grow, a fixed text.
 */
public class RuneBasicFragment extends Fragment {

    /**
     * Returns a new instance on each call with no arguments, so every page showing it looks
     * identical.
     */
    public static final RuneBasicFragment newInstance(){
        return new RuneBasicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text is set in the layout from R.string.rune_basic_info.
        return inflater.inflate(R.layout.fragment_rune_basic, container, false);
    }
}
