package ixnoto.swg_android.contentFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ixnoto.swg_android.R;
import ixnoto.swg_android.Volley.AppController;
import ixnoto.swg_android.contentActivity.DungeonDetailActivity;
import ixnoto.swg_android.customObject.adapter.DungeonListAdapter;
import ixnoto.swg_android.customObject.object.DungeonListCellObject;
import ixnoto.swg_android.customObject.progressDialog.GeneralProgressDialog;
import ixnoto.swg_android.general.GlobalVariable;

/**
 * A dungeon list fetched from api/dungeon.php, with parameters taken from GlobalVariable.
 * DungeonFragment triggers the downloads through the two public methods. Empty cell objects are
 * mixed in as ad rows.
 */
public class DungeonListFragment extends Fragment {

    /**
     * The adapter holds this same instance; parseJSON clears and refills it in place, so
     * notifyDataSetChanged is enough to show new data.
     */
    private List<DungeonListCellObject> dungeonList = new ArrayList<DungeonListCellObject>();

    private ListView dungeonListView;
    private DungeonListAdapter dungeonListAdapter;
    private GeneralProgressDialog progressDialog;

    public static final DungeonListFragment newInstance()
    {
        return new DungeonListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_dungeon_list, container, false);



        dungeonListView = (ListView)view.findViewById(R.id.ListView_dungeon);
        dungeonListAdapter = new DungeonListAdapter(getActivity(), dungeonList);
        dungeonListView.setAdapter(dungeonListAdapter);

        //Send data to DungeonDetailActivity with Clicked Dungeon ID
        dungeonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //Pass data to DungeonDetailActivity via GlobalVariable
                GlobalVariable.setCurrentDungeonID(Integer.parseInt(dungeonList
                        .get(i).getDungeonID()));

                // Open dungeon detail
                Intent intent = new Intent(getActivity(), DungeonDetailActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_enter,
                        R.anim.anim_exit);
            }
        });


        // A download runs on creation only for the page shown first, type 1; the page beside it,
        // created while the type is still 1, is not shown. Other list pages load when
        // onPageSelected calls them.
        if(GlobalVariable.getCurrentDungeonType() == 1 && getUserVisibleHint()) {
            downloadBegin();
        }

        return view;
    }

    //add ads object cell
    public void addAdsObj(){
        DungeonListCellObject adsObj = new DungeonListCellObject();
        dungeonList.add(adsObj);
    }

    /**
     * d_type is always sent; d_diff only when non-zero, so "all" means the key is absent. Example:
     * type 1, diff 2 → {"d_type":"1","d_diff":"2"}.
     */
    public void downloadBegin(){
        Log.i("DungeonListFragment", "downloadBegin is called");
        // Create hash map set pair and send POST Request to JsonObjectRequest
        Map<String, String> initParams = new HashMap<String, String>();
        // Get dungeon type
        initParams.put("d_type", Integer.toString(GlobalVariable.getCurrentDungeonType()));
        // Get dungeon diff if a difficulty is selected
        if(GlobalVariable.getCurrentDungeonDiff() != 0)
        initParams.put("d_diff", Integer.toString(GlobalVariable.getCurrentDungeonDiff()));


        getDungeonListInfo(initParams);
    }

    /**
     * Unlike downloadBegin, d_diff is sent even when 0, and d_kind is added. Example: type 2, diff
     * 0, mission 3 → {"d_type":"2","d_diff":"0","d_kind":"3"}.
     */
    public void downloadWithMissionBegin(){
        Log.i("DungeonListFragment", "downloadWithDiffBegin is called");
        // Create hash map set pair and send POST Request to JsonObjectRequest
        Map<String, String> initParams = new HashMap<String, String>();
        // Get dungeon type
        initParams.put("d_type", Integer.toString(GlobalVariable.getCurrentDungeonType()));
        // Get dungeon diff
        initParams.put("d_diff", Integer.toString(GlobalVariable.getCurrentDungeonDiff()));
        // Get dungeon kind(Mission position)
        initParams.put("d_kind", Integer.toString(GlobalVariable.getCurrentDungeonMission()));


        getDungeonListInfo(initParams);
    }

    /**
     * The params map becomes the JSON POST body. Success, parse failure and network error each
     * dismiss the dialog shown here.
     */
    private void getDungeonListInfo(Map<String, String> params){

        // Each call creates a new dialog and overwrites the field; later dismiss calls reach only
        // the latest one.
        progressDialog = GeneralProgressDialog.createDialog(getActivity(), getActivity());
        progressDialog.setLoadingMessage("正在取得關卡清單");
        progressDialog.show();

        String url = getResources().getString(R.string.baseURL)+"api/dungeon.php";
        Log.i("params is:", params.toString());

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("response", response.toString() );
                        // A fragment the user has left has no activity to show the answer in.
                        if (!isAdded()) {
                            return;
                        }
                        parseJSON(response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.error_post_api),
                                Toast.LENGTH_SHORT).show();
                        Log.i("error", error.toString());
                        progressDialog.dismiss();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonRequest, "json tag");
    }


    /**
     * A response without dung_list throws, which is caught and shown as a fetch error. An empty
     * array clears the list and adds no ad row.
     */
    private void parseJSON(JSONObject json){
        try{
            dungeonList.clear();

            JSONArray dungeonArray = json.getJSONArray("dung_list");

            Log.i("parse json",dungeonArray.toString());

            if (dungeonArray.length() > 0) {
//				 Loop around array of dungeons to build object
                for (int i = 0; i < dungeonArray.length(); i++) {



                    //Add ads cell object
                    if (dungeonList.size() % 5 == 0) {
                        addAdsObj();
                    }

//					 Get dungeon object within list
                    JSONObject dungeon = dungeonArray.getJSONObject(i);

                    // optString yields an empty string for a missing field instead of throwing.
                    DungeonListCellObject dungeonObj = new DungeonListCellObject(
                            dungeon.optString("d_id"),
                            dungeon.optString("d_pic"),
                            dungeon.optString("d_exp_cp")
                    );
//					 Add dungeon to list
                    dungeonList.add(dungeonObj);

                }
            }
            //Notify data set when list view updated
            dungeonListAdapter.notifyDataSetChanged();

            dungeonListView.invalidateViews();
            progressDialog.dismiss();

        }catch (Exception e){
            e.printStackTrace();
            Log.i("error", e.toString());
            // The list may already be cleared or partly filled, so the view is told of it.
            dungeonListAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.error_fetch_json),
                    Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

    }


}
