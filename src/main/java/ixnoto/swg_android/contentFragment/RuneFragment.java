/*
 * Builds a swipeable pager of five child fragments with a title strip above it, opening on the
 * second page, and loads a banner ad into the layout's AdView.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.adapter.RunePageAdapter;

public class RuneFragment extends Fragment {

    private ViewPager pager;
    private RunePageAdapter pageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rune, container, false);

        List<Fragment> fragmentList = getFragments();

        // The child fragment manager is used because the pages live inside this fragment and not
        // directly in the activity.
        pageAdapter = new RunePageAdapter(getChildFragmentManager(),fragmentList,getActivity());

        pager = (ViewPager) view.findViewById(R.id.viewPager_rune);
        pager.setAdapter(pageAdapter);

        TitlePageIndicator indicator = (TitlePageIndicator) view.findViewById(R.id.titlePageIndicator_rune);
        // The 1 opens the pager on page index 1, which is RuneBasicFragment in getFragments order,
        // instead of the first page.
        indicator.setViewPager(pager,1);

        AdView adView =(AdView)view.findViewById(R.id.AdView_rune);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }

    /**
     * List order sets the page positions, so reordering it changes which page opens first.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fList = new ArrayList<Fragment>();
        fList.add(RuneMaxFragment.newInstance());
        fList.add(RuneBasicFragment.newInstance());
        fList.add(RuneSetFragment.newInstance());
        fList.add(RuneAttrFragment.newInstance());
        fList.add(RuneDropFragment.newInstance());

        return fList;
    }
}
