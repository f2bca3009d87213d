/*
 * Opens the rune information section from the drawer and checks its pager. It needs five pages
 * with their titles and info texts, page 1 selected at start, and an ad view placed right after
 * the pager in the fragment's root layout.
 */
package ixnoto.swg_android.contentFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixnoto.swg_android.R;
import ixnoto.swg_android.menuFrame.MyActivity;

@RunWith(RobolectricTestRunner.class)
public class RuneFragmentTest {

    @Test
    public void runeSectionShowsFiveInfoPagesOpeningOnPageOneWithAdBelow() {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Position 3 is the rune section. Idling commits the fragment transaction before the
        // container is read.
        main.onNavigationDrawerItemSelected(3);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment rune = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(rune instanceof RuneFragment);

        ViewPager pager = (ViewPager) rune.getView().findViewById(R.id.viewPager_rune);
        // The pager starts on the second page, the basic info page by the title order below.
        assertEquals(1, pager.getCurrentItem());
        int[] titles = {R.string.rune_page_max, R.string.rune_page_basic, R.string.rune_page_set,
                R.string.rune_page_attr, R.string.rune_page_drop};
        int[] texts = {R.id.TextView_rune_max_info, R.id.TextView_rune_basic_info, R.id.TextView_rune_set_info,
                R.id.TextView_rune_attr_info, R.id.TextView_rune_drop_info};
        int[] infos = {R.string.rune_max_info, R.string.rune_basic_info, R.string.rune_set_info,
                R.string.rune_attr_info, R.string.rune_drop_info};
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // Switching without smooth scroll and then idling makes the chosen page exist before
            // its text view is searched inside the pager.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(main.getString(titles[i]), pager.getAdapter().getPageTitle(i));
            TextView info = (TextView) pager.findViewById(texts[i]);
            assertEquals(main.getString(infos[i]), info.getText().toString());
        }

        ViewGroup root = (ViewGroup) rune.getView();
        // The ad must be the pager's next sibling, not just anywhere in the layout.
        assertTrue(root.getChildAt(root.indexOfChild(pager) + 1) instanceof AdView);
    }
}
