/*
 * Inflates a static page of maximum rune values; the fragment has no arguments, fields or
 * callbacks.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixnoto.swg_android.R;

/**
 * Rune page: main stat values at +15 for each star grade, a fixed text.
 */
public class RuneMaxFragment extends Fragment {

    /**
     * No arguments are set, so a fragment recreated by the system gives the same page.
     */
    public static final RuneMaxFragment newInstance(){
        return new RuneMaxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text is set in the layout from R.string.rune_max_info.
        return inflater.inflate(R.layout.fragment_rune_max, container, false);
    }
}
