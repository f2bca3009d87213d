/*
 * Inflates a static page on rune drops; all content lives in the layout, so the class keeps no
 * fields.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixnoto.swg_android.R;

/**
 * Rune page: where to see which rune set a dungeon drops, a fixed text.
 */
public class RuneDropFragment extends Fragment {

    public static final RuneDropFragment newInstance(){
        return new RuneDropFragment();
    }

    /**
     * The container is passed only for layout parameters; attachToRoot false leaves adding the
     * view to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text is set in the layout from R.string.rune_drop_info.
        return inflater.inflate(R.layout.fragment_rune_drop, container, false);
    }
}
