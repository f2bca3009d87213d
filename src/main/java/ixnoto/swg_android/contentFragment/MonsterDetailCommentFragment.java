/*
 * Shows a list of comments on the monster detail page. It builds one cell object per entry of
 * three parallel arrays (user, time and text), stores the cells in the fragment's list field, and
 * hands that list to an adapter on the layout's `ListView`.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.adapter.MonsterDetailCommentListAdapter;
import ixnoto.swg_android.customObject.object.MonsterDetailCommentCellObject;

public class MonsterDetailCommentFragment extends Fragment {
	
	/**
	 * The field lives as long as the fragment instance, so it persists while the view is
	 * recreated.
	 */
	private List<MonsterDetailCommentCellObject> commentList = new ArrayList<MonsterDetailCommentCellObject>();
	
	public static final MonsterDetailCommentFragment newInstance() {
		return new MonsterDetailCommentFragment();
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monster_detail_comment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.ListView_monster_detail_comment);
        
        String[] userArray = {"ABC", "Guest Player", "路人甲"};
        String[] dateArray = {"2014-03-02 14:20:34", "2014-06-02 15:21:31", "2014-07-04 17:20:34"};
        String[] contentArray = {"這隻怪很強，最好就是用來守塔", 
        		"如果安裝了很強大的符文的話，這隻還是不錯用的，但比它好的大有怪在", 
        		"不得不說這雙真的很廢，放棄吧！"};
                
        // A recreated view starts again from an empty list, so no comment is added twice.
        commentList.clear();
        // The arrays are read at the same index, and the loop is bounded by `userArray`. The other
        // two arrays must therefore be at least as long.
        for(int i = 0; i < userArray.length; i++) {
        	MonsterDetailCommentCellObject comment = new MonsterDetailCommentCellObject(userArray[i], dateArray[i], contentArray[i]);
        	commentList.add(comment);
        }
		// The adapter receives the same list object, not a copy, along with the activity as its
		// context.
		MonsterDetailCommentListAdapter commentAdapter = new MonsterDetailCommentListAdapter(getActivity(), commentList);
		
		listView.setAdapter(commentAdapter);
        
        return view;
    }
}
