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
import ixnoto.swg_android.customObject.adapter.NewsDiaryListAdapter;
import ixnoto.swg_android.customObject.object.NewsCellObject;
import ixnoto.swg_android.customObject.progressDialog.GeneralProgressDialog;
import ixnoto.swg_android.general.GlobalVariable;

/**
 * Paged list of diary entries (request type "3", 20 rows per page). diaryList is the adapter's
 * backing list. It is changed in place and the adapter is then notified. Placeholder ad cells are
 * mixed in among the entries.
 */
public class NewsDiaryFragment extends Fragment {
    private List<NewsCellObject> diaryList = new ArrayList<>();
    private NewsDiaryListAdapter diaryListAdapter;
    private ListView diaryListView;
    private GeneralProgressDialog progressDialog;
    private int currentPage;
    /**
     * Stops a page request from starting while one is pending. The scroll listener and
     * downloadBegin set it; a non-empty page in parseJSON or a failed request clears it. An empty
     * page leaves it set, so scrolling fetches nothing more until the next downloadBegin.
     */
    private Boolean isCallingNewPage = false;

    public NewsDiaryFragment(){

    };

    public static final NewsDiaryFragment newInstance() {
        return new NewsDiaryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_news_diary, container, false);

        diaryListView = (ListView)view.findViewById(R.id.ListView_news_diary);
        diaryListAdapter = new NewsDiaryListAdapter(getActivity(),diaryList);
        diaryListView.setAdapter(diaryListAdapter);

        diaryListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                if (totalItemCount > 0) {
                    // the local variable 'lastItemInScreen' contains the number of the last visible item;
                    int lastItemInScreen = firstVisibleItem + visibleItemCount;
                    // Equality means the last row is on screen, e.g. first 10 + 6 visible = 16 of
                    // 16. The totalItemCount > 0 check keeps an empty list from asking for page 2
                    // before page 1 arrives.
                    if (lastItemInScreen == totalItemCount && !isCallingNewPage) {
                        isCallingNewPage = true;
                        /* in here add the code which will add more list items */
                        nextPageDownloadBegin();
                    }
                }

            }
        });

        diaryListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int position, long id) {

                        // position indexes diaryList directly, so ad placeholder rows can be
                        // selected too. The chosen item reaches NewsDetailActivity through
                        // GlobalVariable, not through the intent.
                        GlobalVariable.setCurrentNews(diaryList.get(position));
                        Intent intent = new Intent(getActivity(),NewsDetailActivity.class) ;
                        startActivity(intent) ;

                        // Must follow startActivity so it applies to that transition.
                        getActivity().overridePendingTransition(R.anim.anim_enter,
                                R.anim.anim_exit);
                    }
                }
        );



        return view;
    }

    /**
     * Ad placeholder: all five fields are empty strings.
     */
    public void addAdsObj() {
        NewsCellObject adsObj = new NewsCellObject("","","","","");
        diaryList.add(adsObj);
    }

    /**
     * Restarts from page 1 and replaces the list. The first page is requested without a "page"
     * parameter. This fragment does not load itself when its view is created; loading starts here.
     */
    public void downloadBegin() {
        Log.i("fragmentNewsDiary", "downloadBegin is called");
        Map<String, String> initParams = new HashMap<String, String>();
        initParams.put("type", "3");
        initParams.put("rownum", "20");
        currentPage = 1;
        getDiaryInfo(initParams, false);

        // Held until page 1 answers, so a scroll to the end meanwhile asks for no page 2.
        isCallingNewPage = true;
    }

    public void nextPageDownloadBegin() {
        Log.i("fragmentNewsDiary", "nextPageDownloadBegin is called");
        // Incremented before the request, so the first call after downloadBegin asks for page 2.
        currentPage++;
        String targetPage = Integer.toString(currentPage);
        Map<String, String> nextParams = new HashMap<String, String>();
        nextParams.put("type", "3");
        nextParams.put("rownum", "20");
        nextParams.put("page", targetPage);
        getDiaryInfo(nextParams, true);
    }

    /**
     * isGetNewPage true appends the response to diaryList; false replaces the list.
     */
    private void getDiaryInfo(Map<String, String> params, final Boolean isGetNewPage) {

        // Each call creates a new dialog and overwrites the field. The callbacks dismiss whichever
        // dialog the field holds at that moment, so one still shown for an earlier load goes first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = GeneralProgressDialog.createDialog(getActivity(),getActivity());
        progressDialog.setLoadingMessage("正在取得資料站日誌");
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
            if (!isGetNewPage) {
                // Cleared only once the response is in, so the old rows stay visible during a
                // reload.
                diaryList.clear();
            }


            // 取出 news_list array
            JSONArray diaryArray = json.getJSONArray("news_list");
            Log.i("parse json", diaryArray.toString());

            if(diaryArray.length() > 0) {

                for (int i = 0; i < diaryArray.length(); i++) {

                    // An ad cell is inserted whenever the list size is a multiple of 15, counting
                    // ads and earlier pages. Example: a 20-item first page gives ad, 14 items, ad,
                    // 6 items = 22 rows. The next 20 items add an ad at row 30 and end at 43.
                    if (diaryList.size() % 15 == 0) {
                        addAdsObj();
                        if (!isGetNewPage) {

                        }
                    }

                    // get object
                    JSONObject event = diaryArray.getJSONObject(i);

                    NewsCellObject diaryObj = new NewsCellObject(event.optString("n_id"),
                            event.optString("n_pic"),
                            event.optString("n_title"),
                            event.optString("n_content"),
                            event.optString("n_date"));

                    diaryList.add(diaryObj);

                }

                if (isCallingNewPage) {
                    isCallingNewPage = false;
                }
            } else {
                // An empty page is taken as the end of the list.
                Toast toast = Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.error_finish_news_diary), Toast.LENGTH_LONG);
                toast.show();
            }
            // Runs on both branches, so a refresh that returns nothing shows an empty list.
            diaryListAdapter.notifyDataSetChanged();
            diaryListView.invalidateViews();
            progressDialog.dismiss();
        }
        catch(Exception e){
            e.printStackTrace();
            Log.i("error", e.toString());
            diaryListAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), getResources().getString(R.string.error_fetch_json), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

}
