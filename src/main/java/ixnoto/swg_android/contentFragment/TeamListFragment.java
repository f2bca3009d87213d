/*
 * Loads and shows one map's team list, posting the filter and sort stored in GlobalVariable to the
 * server and filling a list view from the JSON reply. downloadBegin and downloadWithAttrBegin
 * build the parameters, getTeamListInfo sends the request under a progress dialog, and parseJSON
 * rebuilds teamList, which the adapter shares. A filler cell is placed ahead of every fourth team.
 * TeamFragment calls the download methods when the page, sort or attribute changes.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ixnoto.swg_android.customObject.adapter.TeamListAdapter;
import ixnoto.swg_android.customObject.object.TeamListCellObject;
import ixnoto.swg_android.customObject.progressDialog.GeneralProgressDialog;
import ixnoto.swg_android.general.GlobalVariable;

public class TeamListFragment extends Fragment {

    private ListView teamListView;
    private TeamListAdapter teamListAdapter;
    /**
     * The adapter is given this list, so it is cleared and refilled in place rather than replaced,
     * keeping the adapter's reference valid.
     */
    private List<TeamListCellObject> teamList = new ArrayList<TeamListCellObject>();
    private GeneralProgressDialog progressDialog;

    public static final TeamListFragment newInstance() {
        return new TeamListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_list, container, false);

        teamListView = (ListView) view.findViewById(R.id.ListView_team);
        // The adapter also receives this fragment.
        teamListAdapter = new TeamListAdapter(getActivity(), teamList, TeamListFragment.this);
        teamListView.setAdapter(teamListAdapter);

        // Only the page shown first, map 6, loads when created; its neighbours, created with it
        // while the map is still 6, are not the shown page. The other pages load when selected in
        // TeamFragment.
        if (GlobalVariable.getCurrentMap() == 6 && getUserVisibleHint()) {
            downloadBegin();
        }

        return view;
    }

    /**
     * Appends a cell built with the no-argument constructor; parseJSON places one before every run
     * of four teams.
     */
    public void addAdsObj() {
        TeamListCellObject adsObj = new TeamListCellObject();
        teamList.add(adsObj);
    }

    /**
     * Sends no chkct. Example: map 6 with sort 0 gives {chkdt=6, orderby=0}.
     */
    public void downloadBegin() {
        Log.i("TeamListFragment", "downloadBegin is called");
        Map<String, String> initParams = new HashMap<String, String>();
        initParams.put("chkdt", Integer.toString(GlobalVariable.getCurrentMap()));
        initParams.put("orderby", Integer.toString(GlobalVariable.getCurrentTeamSort()));
        getTeamListInfo(initParams);
    }

    /**
     * Adds chkct with the attribute, so map 6, attribute 2 and sort 1 give {chkdt=6, chkct=2,
     * orderby=1}.
     */
    public void downloadWithAttrBegin() {
        Log.i("TeamListFragment", "downloadWithAttrBegin is called");
        Map<String, String> initParams = new HashMap<String, String>();
        initParams.put("chkdt", Integer.toString(GlobalVariable.getCurrentMap()));
        initParams.put("chkct", Integer.toString(GlobalVariable.getCurrentTeamAttr()));
        initParams.put("orderby", Integer.toString(GlobalVariable.getCurrentTeamSort())); // 0: like, 1: time
        getTeamListInfo(initParams);
    }

    private void getTeamListInfo(Map<String, String> params) {
        // A new dialog is created per request. Both the response and the error paths dismiss it,
        // and one still shown for an earlier request (a like's reload) goes first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = GeneralProgressDialog.createDialog(getActivity(), getActivity());
        progressDialog.setLoadingMessage("正在取得隊伍清單");
        progressDialog.show();
        // The endpoint path is appended to the base URL string resource.
        String url = getResources().getString(R.string.baseURL) + "api/contingent_api.php";
        Log.i("params is:",params.toString());

        // The parameter map becomes the JSON body of a POST, with its values kept as strings.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("response",response.toString());
                        // A fragment the user has left has no activity to show the answer in.
                        if (!isAdded()) {
                            return;
                        }
                        parseJSON(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The same guard as the response path, since the toast and resources need an
                // attached fragment.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.error_post_api), Toast.LENGTH_SHORT).show();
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

        // Requests go through the app's shared queue under the tag "json tag".
        AppController.getInstance().addToRequestQueue(jsonRequest,"json tag");
    }

    /**
     * Expects "cont_list" to be an array of teams, each holding the arrays "cont_mid" and
     * "cont_pic", which are read in pairs by the same index.
     */
    private void parseJSON(JSONObject json) {

        try {
            // Cleared first so that a reload replaces the earlier result instead of adding to it.
            teamList.clear();
            JSONArray teamArray = json.getJSONArray("cont_list");
            Log.i("parse json", teamArray.toString());
            if (teamArray.length() > 0) {
                for (int i = 0; i < teamArray.length(); i++) {
                    JSONObject team = teamArray.getJSONObject(i);

                    // optJSONArray gives null for a missing key; the length call then throws, and
                    // the catch below clears the list and shows the fetch error.
                    JSONArray monsterIDJSONArray = team.optJSONArray("cont_mid");
                    JSONArray monsterPicJSONArray = team.optJSONArray("cont_pic");
                    List<String> monsterIDArray = new ArrayList<String>();
                    List<String> monsterPicArray = new ArrayList<String>();

                    // The id array sets the count; if the picture array is shorter, getString
                    // throws a JSONException and the same catch runs.
                    for (int j = 0; j < monsterIDJSONArray.length(); j++) {
                        String IDString = monsterIDJSONArray.getString(j);
                        String picString = monsterPicJSONArray.getString(j);
                        monsterIDArray.add(IDString);
                        monsterPicArray.add(picString);
                    }

                    // Counts the filler cells too, so they land at positions 0, 5, 10 and so on.
                    // Example: nine teams give filler at 0, teams at 1 to 4, filler at 5, teams at
                    // 6 to 9, filler at 10 and the last team at 11.
                    if (teamList.size() % 5 == 0) {
                        addAdsObj();
                    }

                    // optString gives an empty string for a missing field, so an absent key does
                    // not stop parsing.
                    TeamListCellObject teamObj = new TeamListCellObject(team.optString("c_id"), team.optString("provider"),
                            team.optString("maps"), team.optString("type"), team.optString("content"),
                            monsterIDArray, monsterPicArray, team.optString("like"));

                    teamList.add(teamObj);

                }

            }
            // Runs for an empty array too, so an empty reply shows an empty list.
            teamListAdapter.notifyDataSetChanged();
            teamListView.invalidateViews();
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("error", e.toString());
            // Teams read before the failure are dropped too, and the view is told of it.
            teamList.clear();
            teamListAdapter.notifyDataSetChanged();
            // getActivity and getResources need the fragment attached; onResponse checks isAdded
            // before calling parseJSON.
            Toast.makeText(getActivity(), getResources().getString(R.string.error_fetch_json), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

}
