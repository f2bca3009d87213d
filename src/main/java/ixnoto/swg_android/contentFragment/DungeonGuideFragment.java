/*
 * Shows a fixed dungeon guide text; it takes no arguments and holds no state, so every instance
 * looks the same.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixnoto.swg_android.R;

/**
 * Dungeon guide page, a fixed text. DungeonFragment shows it on pages 2 and 3 with no argument, so both pages show the same text.
 */
public class DungeonGuideFragment extends Fragment {

    public static final DungeonGuideFragment newInstance(){
        return new DungeonGuideFragment();
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text is set in the layout from R.string.dungeon_guide_info.
        return inflater.inflate(R.layout.fragment_dungeon_guide, container, false);
    }
}
