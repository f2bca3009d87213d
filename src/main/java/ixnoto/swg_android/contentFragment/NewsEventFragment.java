package ixnoto.swg_android.contentFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import ixnoto.swg_android.contentActivity.NewsDetailActivity;
import ixnoto.swg_android.customObject.adapter.NewsEventListAdapter;
import ixnoto.swg_android.customObject.object.NewsCellObject;
import ixnoto.swg_android.customObject.progressDialog.GeneralProgressDialog;
import ixnoto.swg_android.general.GlobalVariable;

/**
 * Paged list of event notices (request type "2", 8 rows per page). eventList is the adapter's
 * backing list. It is changed in place and the adapter is then notified. Placeholder ad cells are
 * mixed in among the entries.
 */
public class NewsEventFragment extends Fragment {
    private List<NewsCellObject> eventList = new ArrayList<>();
    private NewsEventListAdapter eventListAdapter;
    private ListView eventListView;
    private GeneralProgressDialog progressDialog;
    private int currentPage;
    /**
     * Stops a page request from starting while one is pending. The scroll listener and
     * downloadBegin set it; a non-empty page in parseJSON or a failed request clears it. An empty
     * page leaves it set, so scrolling fetches nothing more until the next downloadBegin.
     */
    private Boolean isCallingNewPage = false;

    public NewsEventFragment(){

    };

    public static final NewsEventFragment newInstance() {
        return new NewsEventFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_news_event, container, false);

        eventListView = (ListView)view.findViewById(R.id.ListView_news_event);
        eventListAdapter = new NewsEventListAdapter(getActivity(),eventList);
        eventListView.setAdapter(eventListAdapter);

        eventListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                if (totalItemCount > 0) {
                    // the local variable 'lastItemInScreen' contains the number of the last visible item;
                    int lastItemInScreen = firstVisibleItem + visibleItemCount;
                    // Equality means the last row is on screen, e.g. first 4 + 6 visible = 10 of
                    // 10. The totalItemCount > 0 check keeps an empty list from asking for page 2
                    // before page 1 arrives.
                    if (lastItemInScreen == totalItemCount && !isCallingNewPage) {
                        isCallingNewPage = true;
                        /* in here add the code which will add more list items */
                        nextPageDownloadBegin();
                    }
                }

            }
        });

        eventListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int position, long id) {

                        // position indexes eventList directly, so ad placeholder rows can be
                        // selected too. The chosen item reaches NewsDetailActivity through
                        // GlobalVariable, not through the intent.
                        GlobalVariable.setCurrentNews(eventList.get(position));
                        Intent intent = new Intent(getActivity(),NewsDetailActivity.class) ;
                        startActivity(intent) ;

                        // Must follow startActivity so it applies to that transition.
                        getActivity().overridePendingTransition(R.anim.anim_enter,
                                R.anim.anim_exit);
                    }
                }
        );

        // Loads page 1 as soon as the view is created. NewsFragment also calls downloadBegin when
        // this page is selected.
        downloadBegin();

        return view;
    }

    /**
     * Ad placeholder: all five fields are empty strings.
     */
    public void addAdsObj() {
        NewsCellObject adsObj = new NewsCellObject("","","","","");
        eventList.add(adsObj);
    }

    /**
     * Restarts from page 1 and replaces the list. The first page is requested without a "page"
     * parameter.
     */
    public void downloadBegin() {
        Log.i("fragmentNewsEvent", "downloadBegin is called");
        Map<String, String> initParams = new HashMap<String, String>();
        initParams.put("type", "2");
        initParams.put("rownum", "8");
        currentPage = 1;
        getEventInfo(initParams, false);

        // Held until page 1 answers, so a scroll to the end meanwhile asks for no page 2.
        isCallingNewPage = true;
    }

    public void nextPageDownloadBegin() {
        Log.i("fragmentNewsEvent", "nextPageDownloadBegin is called");
        // Incremented before the request, so the first call after downloadBegin asks for page 2.
        currentPage++;
        String targetPage = Integer.toString(currentPage);
        Map<String, String> nextParams = new HashMap<String, String>();
        nextParams.put("type", "2");
        nextParams.put("rownum", "8");
        nextParams.put("page", targetPage);
        getEventInfo(nextParams, true);
    }

    /**
     * isGetNewPage true appends the response to eventList; false replaces the list.
     */
    private void getEventInfo(Map<String, String> params, final Boolean isGetNewPage) {

        // Each call creates a new dialog and overwrites the field. The callbacks dismiss whichever
        // dialog the field holds at that moment, so one still shown for an earlier load goes first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = GeneralProgressDialog.createDialog(getActivity(),getActivity());
        progressDialog.setLoadingMessage("正在取得活動公告");
        progressDialog.show();

        String url = this.getResources().getString(R.string.baseURL) + "api/news_api.php" ;

        Log.i("params is:", params.toString());
        // params go out as a JSON body, not as form fields, so the header below declares JSON.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("response", response.toString());
                        // A fragment the user has left has no activity to show the answer in.
                        if (!isAdded()) {
                            return;
                        }
                        parseJSON(response, isGetNewPage);
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                // A failed page may be asked for again: the count goes back and paging is free.
                if (isGetNewPage) {
                    currentPage--;
                }
                isCallingNewPage = false;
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

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonRequest, "json tag");
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //parse取回來的JSON
    private void parseJSON(JSONObject json, Boolean isGetNewPage) {
        // Any exception, including a missing news_list array, ends in the catch: error toast,
        // dialog dismissed, and the list shown as already changed (cleared on a refresh).
        try{
            // Cleared only once the response is in, so the old rows stay visible during a reload.
            if (!isGetNewPage) {
                eventList.clear();
            }


            // 取出 news_list array
            JSONArray eventArray = json.getJSONArray("news_list");
            Log.i("parse json", eventArray.toString());

            if(eventArray.length() > 0) {

                for (int i = 0; i < eventArray.length(); i++) {

                    // An ad cell is inserted whenever the list size is a multiple of 5, counting
                    // ads and earlier pages. Example: 8 items give ad, 4 items, ad, 3 items = 10
                    // rows. The next 8 add an ad at row 10 and another at row 15, ending at 20.
                    if (eventList.size() % 5 == 0) {
                        addAdsObj();
                    }

                    // get object
                    JSONObject event = eventArray.getJSONObject(i);

                    NewsCellObject eventObj = new NewsCellObject(event.optString("n_id"),
                            event.optString("n_pic"),
                            event.optString("n_title"),
                            event.optString("n_content"),
                            event.optString("n_date"));

                    eventList.add(eventObj);

                }

                if (isCallingNewPage) {
                    isCallingNewPage = false;
                }
            } else {
                // An empty page is taken as the end of the list.
                Toast toast = Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.error_finish_news_event), Toast.LENGTH_LONG);
                toast.show();
            }
            // Runs on both branches, so a refresh that returns nothing shows an empty list.
            eventListAdapter.notifyDataSetChanged();
            eventListView.invalidateViews();
            progressDialog.dismiss();
        }
        catch(Exception e){
            e.printStackTrace();
            Log.i("error", e.toString());
            eventListAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), getResources().getString(R.string.error_fetch_json), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }


}
