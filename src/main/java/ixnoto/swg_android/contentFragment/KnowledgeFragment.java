/*
 * Shows a list of knowledge entries fetched from the server whenever the view is created, plus a
 * button that opens an email chooser for suggesting new entries. onCreateView sets up the list
 * over knowledgeList and calls downloadBegin, which posts an empty JSON body to api/knowledge.php.
 * The Volley callbacks then run parseJSON or show an error toast. parseJSON refills knowledgeList
 * in place, inserts placeholder ad rows and notifies the adapter. A single progressDialog field is
 * shown before each request and dismissed when a response or error is handled while the fragment
 * is added.
 */
package ixnoto.swg_android.contentFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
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
import ixnoto.swg_android.customObject.adapter.KnowledgeListAdapter;
import ixnoto.swg_android.customObject.object.KnowledgeCellObject;
import ixnoto.swg_android.customObject.progressDialog.GeneralProgressDialog;

public class KnowledgeFragment extends Fragment {

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced; that lets notifyDataSetChanged show the new rows.
     */
    private List<KnowledgeCellObject> knowledgeList = new ArrayList<KnowledgeCellObject>();

    private ListView knowledgeListView;
    private KnowledgeListAdapter knowledgeListAdapter;
    /**
     * A new dialog is created for each request; it is kept in a field so the callbacks and
     * parseJSON can dismiss it.
     */
    private GeneralProgressDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_knowledge, container, false);

        knowledgeListView = (ListView)view.findViewById(R.id.ListView_knowledge);
        knowledgeListAdapter = new KnowledgeListAdapter(getActivity(), knowledgeList);
        knowledgeListView.setAdapter(knowledgeListAdapter);


        // Sends to support_email with a fixed subject and a body template that the user fills in.
        TextView BtnKnowledgeInfo = (TextView)view.findViewById(R.id.Btn_knowledge_info);
        BtnKnowledgeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Initial Intent mail fields
                String emailSubject = "提供各種豆知識";
                String emailBody = "我要提供各種豆知識:"+"\n\n"+"豆知識內容:";

                sendMail(getResources().getString(R.string.support_email), emailSubject, emailBody);

            }
        });

        // Runs each time the view is created, so returning to this fragment fetches the list
        // again.
        downloadBegin();

        return view;
    }

    //add ads object cell
    public void addAdsObj(){
        KnowledgeCellObject adsObj = new KnowledgeCellObject();
        knowledgeList.add(adsObj);
    }

    /**
     * Sends no parameters, so the request body is an empty JSON object.
     */
    public void downloadBegin(){
        Log.i("KnowledgeFragment", "downloadBegin is called");
        // Create hash map set pair and send POST Request to JsonObjectRequest
        Map<String, String> initParams = new HashMap<String, String>();
        getKnowledgeListInfo(initParams);
    }


    private void getKnowledgeListInfo(Map<String, String> params){

        // A dialog still shown for an earlier request goes first, so only one is ever up.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = GeneralProgressDialog.createDialog(getActivity(), getActivity());
        progressDialog.setLoadingMessage("正在取得豆知識清單");
        progressDialog.show();

        String url = getResources().getString(R.string.baseURL)+"api/knowledge.php";
        Log.i("params is:", params.toString());

        // A POST whose body is the params map as JSON; getHeaders below adds a JSON content type.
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
     * A response without know_list throws, which is caught and shown as a fetch error over an
     * empty list. An empty array leaves the list empty, with no ad row.
     */
    private void parseJSON(JSONObject json){
        try{
            knowledgeList.clear();

            JSONArray knowledgeArray = json.getJSONArray("know_list");

            Log.i("parse json",knowledgeArray.toString());

            if (knowledgeArray.length() > 0) {
//				 Loop around array of knowledge entries to build object
                for (int i = 0; i < knowledgeArray.length(); i++) {
//					 Get knowledge object within list
                    JSONObject knowledge = knowledgeArray.getJSONObject(i);

                    //Add ads cell object
                    if (knowledgeList.size() % 15 == 0) {
                        // The check runs before each entry. With 20 entries, an ad goes at index 0
                        // and entries fill 1 to 14. The next ad lands at 15 once the size reaches
                        // 15, and entries fill 16 to 21, giving 22 rows.
                        addAdsObj();
                    }


                    // optString turns missing keys into empty strings, so an entry without k_title
                    // or k_content still gets a row.
                    KnowledgeCellObject knowledgeObj = new KnowledgeCellObject(
                            knowledge.optString("k_id"),
                            knowledge.optString("k_title"),
                            knowledge.optString("k_content")
                    );
//					 Add knowledge entry to list
                    knowledgeList.add(knowledgeObj);

                }
            }
            //Notify data set when list view updated
            knowledgeListAdapter.notifyDataSetChanged();

            // Forces the visible rows to redraw after the data change.
            knowledgeListView.invalidateViews();
            progressDialog.dismiss();

        }catch (Exception e){
            e.printStackTrace();
            Log.i("error", e.toString());
            // The list may already be cleared, so the view is told of it.
            knowledgeListAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.error_fetch_json),
                    Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    //Send Email
    private void sendMail(String email, String subject, String body) {
        // With type message/rfc822, ACTION_SEND is offered to apps that handle email messages.
        // EXTRA_EMAIL takes an array, hence the one-element array.
        Intent intentEmail = new Intent(Intent.ACTION_SEND);
        intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        intentEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
        intentEmail.putExtra(Intent.EXTRA_TEXT, body);
        intentEmail.setType("message/rfc822");
        // createChooser shows the app picker with this title each time, even if the user has set a
        // default app.
        startActivity(Intent.createChooser(intentEmail, "請選擇發送電子郵件的途徑"));
    }

}
