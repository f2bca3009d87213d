/*
 * Shows a paged news list fetched from a JSON POST API through Volley, and opens a detail screen
 * for a tapped entry. downloadBegin asks for page 1. nextPageDownloadBegin, fired by onScroll at
 * the list's end, asks for the following page. Both go through getNewsInfo, whose success callback
 * hands the reply to parseJSON to replace or extend newsList. newsList, currentPage,
 * isCallingNewPage and progressDialog are shared by these calls. Page 1 comes only from
 * downloadBegin, which nothing inside the fragment calls, and it needs onCreateView to have run
 * first.
 */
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
import ixnoto.swg_android.customObject.adapter.NewsNewsListAdapter;
import ixnoto.swg_android.customObject.object.NewsCellObject;
import ixnoto.swg_android.customObject.progressDialog.GeneralProgressDialog;
import ixnoto.swg_android.general.GlobalVariable;

public class NewsNewsFragment extends Fragment {

    private ListView newsListView;
    private NewsNewsListAdapter newsListAdapter;
    /**
     * Holds the rows the adapter shows. parseJSON clears and appends to this one object and the
     * field is never reassigned, so the adapter learns of changes through notifyDataSetChanged
     * instead of being given a new list.
     */
    private List<NewsCellObject> newsList = new ArrayList<NewsCellObject>();

    /**
     * The last page number asked for: set to 1 by downloadBegin, raised before each next-page
     * request and lowered again if that request fails.
     */
    private int currentPage;

    private GeneralProgressDialog progressDialog;

    /**
     * Keeps onScroll, which fires repeatedly while the list sits at its end, from requesting a
     * page more than once. downloadBegin sets it too. It is cleared after a page with entries is
     * parsed or a request fails, so an empty page leaves it set and stops further paging.
     */
    private Boolean isCallingNewPage = false;

    public static final NewsNewsFragment newInstance(){
        return new NewsNewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_news, container, false);

        /**
         * Set List View
         */
        newsListView = (ListView) view.findViewById(R.id.ListView_news_news);

        newsListAdapter = new NewsNewsListAdapter(getActivity(),newsList);
        newsListView.setAdapter(newsListAdapter);

        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With an empty list, onScroll can report 0 first, 0 visible and 0 total, which
                // would pass the end test below and ask for page 2 before page 1 exists.
                if (totalItemCount > 0){
                    // one past the last visible item position in screen
                    int lastItemInScreen = firstVisibleItem + visibleItemCount;
                    // if user scroll to end, then we load the next page
                    if(lastItemInScreen == totalItemCount) {
                        // For example, first 12 plus 8 visible gives 20, equal to a total of 20.
                        // The guard lets only the first of these repeated calls through.
                        if (isCallingNewPage == false) {
                            isCallingNewPage = true;
                            nextPageDownloadBegin();
                        }
                    }
                }
            }
        });

        newsListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // position indexes newsList directly, blank cells included. The entry
                        // travels through GlobalVariable because the intent carries no extras.
                        GlobalVariable.setCurrentNews(newsList.get(position));
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                    }
                }
        );

        return view;
    }

    /**
     * Appends a cell whose five fields are all empty strings; parseJSON uses it to space such
     * cells through the list.
     */
    public void addAdsObj(){
        NewsCellObject adsObj = new NewsCellObject("","","","","");
        newsList.add(adsObj);
    }

    public void downloadBegin(){
        Log.i("fragmentNewsNews","downloadBegin is called");
        // The first-page request sends no page key, unlike nextPageDownloadBegin's. currentPage is
        // reset, so the next page asked for is 2.
        Map<String, String> initParams = new HashMap<>();
        initParams.put("type", "1");
        initParams.put("rownum","20");
        currentPage = 1;
        getNewsInfo(initParams, false);
        // The guard is held until page 1 answers, so a scroll to the end meanwhile asks for no
        // page 2; scrolling then pages again from page 2.
        isCallingNewPage = true;
    }

    public void nextPageDownloadBegin(){
        Log.i("fragmentNewsNews","nextPageDownloadBegin is called");
        // The counter rises before the request, so from page 1 this sends "2"; onErrorResponse
        // takes it back to 1 if the request fails.
        currentPage++;
        String targetPage = Integer.toString(currentPage);
        Map<String, String> nextParams = new HashMap<>();
        nextParams.put("type", "1");
        nextParams.put("rownum","20");
        nextParams.put("page", targetPage);
        getNewsInfo(nextParams, true);
    }

    /**
     * Shows a loading dialog, then queues a POST whose JSON body is built from getParams.
     * isGetNewPage reaches both callbacks, so parseJSON knows whether to append or replace and the
     * error path knows whether to undo the page count.
     */
    private void getNewsInfo(Map<String,String> getParams,Boolean isGetNewPage){
        // A dialog still shown for an earlier load goes first, so only one is ever up.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog =  GeneralProgressDialog.createDialog(getActivity(),getActivity());
        progressDialog.setLoadingMessage("正在取得情報");
        progressDialog.show();

        String url = getResources().getString(R.string.baseURL) + "api/news_api.php";
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(getParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("response",response.toString());
                // A fragment the user has left has no activity to show the answer in.
                if (!isAdded()) {
                    return;
                }
                parseJSON(response,isGetNewPage);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed page may be asked for again: the count goes back and paging is free.
                if (isGetNewPage) {
                    currentPage--;
                }
                isCallingNewPage = false;
                try{
                    // getActivity and getResources fail once the fragment is detached, so the
                    // toast is only attempted and such a failure is just logged.
                    Toast.makeText(getActivity(),getResources().getString(R.string.error_post_api),Toast.LENGTH_SHORT).show();
                    Log.i("error",error.toString());
                }catch (Exception e){
                    Log.i("error",e.toString());
                }
                progressDialog.dismiss();
            }
        }){
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError{
                HashMap<String,String> headers = new HashMap<String,String>();
                headers.put("Content-Type","application/json; charset=utf-8");

                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonRequest,"json tag");
    }

    /**
     * Before each entry, a blank cell is added whenever the list size is a multiple of 15. From an
     * empty list, a 20-entry page 1 gives a blank, 14 entries, a blank and 6 entries, 22 rows in
     * all; page 2 then adds 8 entries before the next blank at row 30.
     */
    private void parseJSON(JSONObject json,Boolean isGetNewPage){
        try{
            if (isGetNewPage == false){
                newsList.clear();
            }
            // getJSONArray throws if news_list is absent or not an array. The catch then runs
            // after a refresh has already cleared the list, so the view shows it empty.
            JSONArray newsArray = json.getJSONArray("news_list");
            Log.i("diudiu parse json", newsArray.toString());
            if (newsArray.length()>0){
                for (int i=0; i<newsArray.length(); i++){
                    if (newsList.size() % 15 == 0){
                        addAdsObj();
                    }
                    JSONObject news = newsArray.getJSONObject(i);
                    NewsCellObject newsObj = new NewsCellObject(
                            news.optString("n_id"),
                            news.optString("n_pic"),
                            news.optString("n_title"),
                            news.optString("n_content"),
                            news.optString("n_date")
                    );
                    newsList.add(newsObj);
                }
                newsListAdapter.notifyDataSetChanged();
                newsListView.invalidateViews();
                if (isCallingNewPage == true){
                    isCallingNewPage = false;
                }
            }else {
                // A refresh may have cleared the list, so the view is told of it.
                newsListAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity().getApplicationContext()
                        , getResources().getString(R.string.error_finish_news_news)
                        , Toast.LENGTH_LONG).show();
            }
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
            Log.i("diudiu error",e.toString());
            newsListAdapter.notifyDataSetChanged();

            Toast.makeText(getActivity(),getResources().getString(R.string.error_fetch_json),Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }
}
