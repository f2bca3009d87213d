/*
 * Hosts a two-page pager of child fragments with a title strip. It passes activity results to one
 * fixed child fragment before the normal handling.
 */
package ixnoto.swg_android.contentFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.adapter.SupportPageAdapter;

public class SupportFragment extends Fragment{

    private ViewPager pager;
    private SupportPageAdapter pageAdapter;

    private Fragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);

        List<Fragment> fragmentList = getFragments();

        // The child fragment manager is used since the pages are nested in this fragment.
        pageAdapter = new SupportPageAdapter(getChildFragmentManager(),fragmentList,getActivity());

        pager = (ViewPager) view.findViewById(R.id.viewPager_support);
        pager.setAdapter(pageAdapter);

        TitlePageIndicator indicator = (TitlePageIndicator) view.findViewById(R.id.titlePageIndicator_support);
        indicator.setViewPager(pager);

        // Set once to what the adapter returns for position 0 and never updated on a page change,
        // so results always go to that fragment whichever page is showing.
        currentFragment = pageAdapter.getItem(0);

        return view;
    }

    private List<Fragment> getFragments(){
        List<Fragment> fList = new ArrayList<Fragment>();
        fList.add(SupportMoneyFragment.newInstance());
        fList.add(SupportInfoFragment.newInstance());

        return fList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("bp Support Fragment","purchased? rqCode:" + requestCode + " resultCode: " + resultCode + " data:" + data);
        // currentFragment is assigned only in onCreateView, so this forwarding relies on the view
        // having been created first.
        currentFragment.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }
}
