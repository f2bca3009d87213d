/*
 * Shows one grid of monster cells, fills it from a POST request and opens a detail screen when a
 * cell is tapped. Each of the three download methods builds a parameter map from GlobalVariable
 * values and passes it to getMonsterListInfo. That method shows a progress dialog and queues a
 * Volley JSON request; on success it passes the response to parseJSON, which refills monsterList
 * in place. The adapter wraps that same list, so the grid changes only after notifyDataSetChanged.
 */
package ixnoto.swg_android.contentFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import ixnoto.swg_android.contentActivity.MonsterDetailActivity;
import ixnoto.swg_android.customObject.adapter.MonsterGridAdapter;
import ixnoto.swg_android.customObject.object.MonsterGridCellObject;
import ixnoto.swg_android.customObject.progressDialog.GeneralProgressDialog;
import ixnoto.swg_android.general.GlobalVariable;

public class MonsterGridFragment extends Fragment {

    private MonsterGridAdapter monsterGridAdapter;
    private GridView monsterGridView;
    private GeneralProgressDialog progressDialog;

    /**
     * Created once, given to the adapter, then cleared and refilled in place. Assigning a new list
     * would leave the adapter holding the old one.
     */
    private List<MonsterGridCellObject> monsterList = new ArrayList<MonsterGridCellObject>();

    public MonsterGridFragment() {
    }

    public static final MonsterGridFragment newInstance(){
        return new MonsterGridFragment();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monster_grid, container, false);

        monsterGridView = (GridView)view.findViewById(R.id.GridView_monster);

        monsterGridAdapter = new MonsterGridAdapter(getActivity(), monsterList);

        monsterGridView.setAdapter(monsterGridAdapter);
        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        monsterGridView.setNumColumns(getResources().getInteger(R.integer.grid_no_of_columns));

        monsterGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The tapped monster's id travels through GlobalVariable, not as an intent extra.
                GlobalVariable.setCurrentMonsterIdNumber(monsterList.get(position).getMonsterGridID());

                Intent intent = new Intent(getActivity(), MonsterDetailActivity.class);

                startActivity(intent);

                // Called right after startActivity so this custom enter and exit animation applies
                // to that transition.
                getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
            }
        });


        //只有 m_quality 為 3 的頁面在建立時就下載
        if(GlobalVariable.getCurrentWake() == 3 && getUserVisibleHint()){
            // Only the wake value 3 grid, the page shown first, loads on creation; the other grid,
            // created beside it while the wake is still 3, loads when its page is selected.
            downloadBegin();
        }

        return view;
    }

    /**
     * Sends no m_star. For example, wake 3, attribute 2 and both skills at 0 give m_quality 3,
     * m_category 2, lsnum 0 and nsnum 0.
     */
    public void downloadBegin(){

        Log.i("fragmentNewsNews","downloadBegin is called");

        Map<String, String>initParams = new HashMap<>();

        //android  m_quality =  2 => 被喚醒 ， 3 => 未喚醒
        initParams.put("m_quality",Integer.toString(GlobalVariable.getCurrentWake()));

        initParams.put("m_category", Integer.toString(GlobalVariable.getCurrentAttr()));

        // 顯示所有星，不帶入星等參數

        initParams.put("lsnum",Integer.toString(GlobalVariable.getCurrentLeaderSkill()));
        initParams.put("nsnum",Integer.toString(GlobalVariable.getCurrentSkillEffect()));

        getMonsterListInfo(initParams);
    }


    /**
     * Same as downloadBegin plus m_star, which is sent even when the stored star is 0.
     */
    public void downloadWithStarBegin(){

        Log.i("fragmentNewsNews","downloadWithStarBegin is called");

        Map<String, String>initParams = new HashMap<>();

        initParams.put("m_quality",Integer.toString(GlobalVariable.getCurrentWake()));

        initParams.put("m_category", Integer.toString(GlobalVariable.getCurrentAttr()));

        initParams.put("m_star",Integer.toString(GlobalVariable.getCurrentStar()));

        initParams.put("lsnum",Integer.toString(GlobalVariable.getCurrentLeaderSkill()));
        initParams.put("nsnum",Integer.toString(GlobalVariable.getCurrentSkillEffect()));

        getMonsterListInfo(initParams);
    }

    /**
     * Sends only the search text; the wake, attribute, star and skill filters are left out of this
     * request.
     */
    public void downloadWithSearchBegin(){

        Log.i("fragmentNewsNews","downloadWithSearchBegin is called");

        Map<String, String>initParams = new HashMap<>();
        initParams.put("m_searchstr", GlobalVariable.getCurrentSearchName());
        getMonsterListInfo(initParams);
    }


    private void getMonsterListInfo(final Map<String,String> params){
        // A new dialog is put into the shared field on each call; the callbacks below dismiss
        // whichever dialog the field holds when they run.
        progressDialog = GeneralProgressDialog.createDialog(getActivity(),getActivity());
        progressDialog.setLoadingMessage("正在取得魔靈清單");
        progressDialog.show();

        // The path is appended directly, so baseURL must end with a slash.
        String url = getResources().getString(R.string.baseURL) + "api/morning_request.php";

        JsonObjectRequest jsonRequest = new JsonObjectRequest
                (Request.Method.POST, url, new JSONObject(params), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        Log.i("response", response.toString());
                        // A fragment the user has left has no activity to show the answer in.
                        if (!isAdded()) {
                            return;
                        }
                        parseJSON(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // Shows a generic request error; the error details go only to the log.
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_post_api), Toast.LENGTH_SHORT).show();
                        Log.i("error", error.toString());
                        progressDialog.dismiss();
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Declares the body as UTF-8 JSON for the server.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        // Queued on the app-wide Volley queue under this tag.
        AppController.getInstance().addToRequestQueue(jsonRequest, "json tag");
    }

    private void parseJSON(JSONObject json){

        try{

            // Cleared before the array is read, so the previous results are dropped even when the
            // response later fails to parse; the catch then shows the grid empty.
            monsterList.clear();

            // getJSONArray throws when monster_list is missing or is not an array, which sends
            // control to the catch.
            JSONArray monsterArray = json.getJSONArray("monster_list");

            Log.i("parse json",monsterArray.toString());

            if(monsterArray.length()>0) {
                for(int i = 0; i< monsterArray.length(); i++){
                    JSONObject monster = monsterArray.getJSONObject(i);

                    // optString yields an empty string for a missing key, so one absent field does
                    // not stop parsing.
                    MonsterGridCellObject monsterObj =
                            new MonsterGridCellObject(
                                    monster.optString("m_id"),
                                    monster.optString("m_name"),
                                    monster.optString("m_star"),
                                    monster.optString("m_category"),
                                    monster.optString("m_type"),
                                    monster.optString("m_quality"),
                                    monster.optString("m_pic")
                            );

                    monsterList.add(monsterObj);


                }

            }
            // Also after an empty answer, so the grid drops the cells of the previous list.
            monsterGridAdapter.notifyDataSetChanged();
            // Forces the visible cells to redraw as well as notifying the adapter.
            monsterGridView.invalidateViews();
            progressDialog.dismiss();

        }catch(Exception e){
            e.printStackTrace();
            Log.i("error", e.toString());
            // The list is already cleared or partly filled, so this shows whatever was added
            // before the failure.
            monsterGridAdapter.notifyDataSetChanged();

            // This runs only when the fragment is still added, because onResponse returns early
            // otherwise.
            Toast.makeText(getActivity(), getResources().getString(R.string.error_fetch_json), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }
}
