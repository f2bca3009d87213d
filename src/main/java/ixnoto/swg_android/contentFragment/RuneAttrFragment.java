/*
 * Inflates a static page on rune attributes; it has no arguments and no state, so a new instance
 * and a recreated one show the same content.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixnoto.swg_android.R;

/**
 * Rune page: the main attributes each slot can take and how they add up, a fixed text.
 */
public class RuneAttrFragment extends Fragment {

    public static final RuneAttrFragment newInstance(){
        return new RuneAttrFragment();
    }

    /**
     * Inflated without attaching, since the fragment manager attaches the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text is set in the layout from R.string.rune_attr_info.
        return inflater.inflate(R.layout.fragment_rune_attr, container, false);
    }
}
