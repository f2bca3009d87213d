/*
 * Hosts three news list fragments in a swipeable pager and starts their loads. getFragments builds
 * the diary, event and news fragments in that order and hands them to NewsPageAdapter, and the
 * title indicator opens on page 1. Selecting a page calls that fragment's downloadBegin and stores
 * the page's index in currentPage. The reload menu action reads currentPage to refresh the same
 * page again.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.adapter.NewsPageAdapter;

public class NewsFragment extends Fragment {
    private NewsPageAdapter pageAdapter;
    private ViewPager pager;
    /**
     * Index of the selected page, 0 to 2. It is set to 1 in onCreateView to match the indicator's
     * starting page, then updated by onPageSelected and read by the reload action.
     */
    private int currentPage;

    public NewsFragment(){

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_news, container, false);

        List<Fragment> fragmentList = getFragments();

        // Without this call the fragment gets no onOptionsItemSelected calls, so the reload action
        // would never reach it.
        setHasOptionsMenu(true);

        pageAdapter = new NewsPageAdapter(getChildFragmentManager(),fragmentList,getActivity());

        pager = (ViewPager)view.findViewById(R.id.viewPager_news) ;
        pager.setAdapter(pageAdapter);
        currentPage = 1;

        TitlePageIndicator indicator = (TitlePageIndicator)view.findViewById(R.id.titlePageIndicator_news) ;
        // The second argument opens the pager on index 1, the event list, which is why currentPage
        // starts at 1.
        indicator.setViewPager(pager,1);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every selection reloads the chosen page from its first page and clears its list.
                // For example, swiping to index 0 calls the diary fragment's downloadBegin and
                // sets currentPage to 0.
                switch (i) {

                    case 0:
                        // The cast holds only if adapter item 0 is a NewsDiaryFragment; any other
                        // type there throws ClassCastException.
                        NewsDiaryFragment newsDiaryFragment = (NewsDiaryFragment) pageAdapter.getItem(0);
                        newsDiaryFragment.downloadBegin();
                        currentPage = 0;
                        break;

                    case 1:
                        NewsEventFragment newsEventFragment = (NewsEventFragment) pageAdapter.getItem(1);
                        newsEventFragment.downloadBegin();
                        currentPage = 1;
                        break;

                    case 2:
                        NewsNewsFragment newsNewsFragment = (NewsNewsFragment) pageAdapter.getItem(2);
                        newsNewsFragment.downloadBegin();
                        currentPage = 2;
                        break;

                    default:

                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return view;
    }

    private List<Fragment> getFragments(){
        List<Fragment> fList = new ArrayList<Fragment>();

        fList.add(NewsDiaryFragment.newInstance());
        fList.add(NewsEventFragment.newInstance());
        fList.add(NewsNewsFragment.newInstance());

        return fList;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Reload the currently selected page
        int id = item.getItemId();

        switch (id) {

            case R.id.action_news_reload:
                // Refreshes whichever page onPageSelected last recorded. Each case, and any other
                // value, ends by returning the superclass result.
                switch (currentPage) {

                    case 0:
                        NewsDiaryFragment newsDiaryFragment = (NewsDiaryFragment) pageAdapter.getItem(0);
                        newsDiaryFragment.downloadBegin();
                        return super.onOptionsItemSelected(item);

                    case 1:
                        NewsEventFragment newsEventFragment = (NewsEventFragment) pageAdapter.getItem(1);
                        newsEventFragment.downloadBegin();
                        return super.onOptionsItemSelected(item);

                    case 2:
                        NewsNewsFragment newsNewsFragment = (NewsNewsFragment) pageAdapter.getItem(2);
                        newsNewsFragment.downloadBegin();
                        return super.onOptionsItemSelected(item);

                    default:
                        return super.onOptionsItemSelected(item);

                }

            default:
                break;

        }

        return super.onOptionsItemSelected(item);
    }
}
