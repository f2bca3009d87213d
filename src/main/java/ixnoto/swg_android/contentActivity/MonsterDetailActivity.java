/*
 * Shows one monster's details as three swipeable pages. On creation it sends the current monster
 * id from GlobalVariable to the server through Volley while a progress dialog is shown. The JSON
 * reply is turned into a MonsterDetailObject that holds rune, material, skill and growth lists.
 * That object is stored back in GlobalVariable, and only then are the pager and its title
 * indicator built. The selected page is kept in currentPage, which decides whether the share menu
 * item is shown; network errors, parse success and parse failure each end by dismissing the
 * dialog.
 */
package ixnoto.swg_android.contentActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ixnoto.swg_android.R;
import ixnoto.swg_android.Volley.AppController;
import ixnoto.swg_android.contentFragment.MonsterDetailBasicFragment;
import ixnoto.swg_android.contentFragment.MonsterDetailGrowthFragment;
import ixnoto.swg_android.contentFragment.MonsterDetailGuideFragment;
import ixnoto.swg_android.customObject.adapter.MonsterDetailPageAdapter;
import ixnoto.swg_android.customObject.object.MonsterDetailGrowthObject;
import ixnoto.swg_android.customObject.object.MonsterDetailMatGuideObject;
import ixnoto.swg_android.customObject.object.MonsterDetailObject;
import ixnoto.swg_android.customObject.object.MonsterDetailRuneGuideObject;
import ixnoto.swg_android.customObject.object.MonsterDetailSkillGuideObject;
import ixnoto.swg_android.customObject.progressDialog.GeneralProgressDialog;
import ixnoto.swg_android.general.GlobalVariable;

public class MonsterDetailActivity extends ActionBarActivity {

    /**
     * A new dialog is created on each getMonsterDetailInfo call, and the response or error path
     * dismisses the one held here.
     */
    private GeneralProgressDialog progressDialog;

    private MonsterDetailPageAdapter pageAdapter;
    private ViewPager pager;

    private MonsterDetailObject monsterDetailObject;
    /**
     * Index of the selected pager page, matching getFragments order: 0 guide, 1 basic, 2 growth.
     * onPrepareOptionsMenu reads it.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monster_detail);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Starts at 1 because prepareUI opens the pager on page 1, so share stays hidden until the
        // user reaches page 0.
        currentPage = 1;
        // The fetch is asynchronous; the pager is built later from the response, so the activity
        // shows no pages until parsing succeeds.
        downloadBegin();

        AdView mAdView = (AdView) findViewById(R.id.AdView_monster_detail);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_monster_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shareBtn = menu.findItem(R.id.action_monster_share);
        // Only page 0 makes share visible; any other value leaves the item's visibility as it was.
        switch (currentPage){
            case 0:
                shareBtn.setVisible(true);
                break;
            case 1:
                shareBtn.setVisible(false);
                break;
            case 2:
                shareBtn.setVisible(false);
                break;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up is routed through onBackPressed so it plays the same return animation as the
                // Back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Called after super.onBackPressed has finished the activity, so the transition applies to
        // this exit.
        overridePendingTransition(R.anim.anim_return_enter, R.anim.anim_return_exit);
    }

    /**
     * The list order fixes the page indices that currentPage and the indicator's start page depend
     * on.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fList = new ArrayList<>();

        fList.add(MonsterDetailGuideFragment.newInstance());
        fList.add(MonsterDetailBasicFragment.newInstance());
        fList.add(MonsterDetailGrowthFragment.newInstance());

        return fList;
    }

    //--------------------------------------------------------
    //fetch monster detail from server
    public void downloadBegin() {
        Log.i("fragmentNewsNews", "downloadBegin is called");

        //获取当前怪物信息
        Map<String, String> initParams = new HashMap<>();
        // The server expects the key "m_id"; the value is whatever monster id was stored globally
        // before this activity opened.
        initParams.put("m_id", GlobalVariable.getCurrentMonsterIdNumber());
        getMonsterDetailInfo(initParams);
    }

    private void getMonsterDetailInfo(Map<String, String> params) {
        // The dialog is shown before the request is queued, so the callbacks below always have a
        // dialog to dismiss.
        progressDialog = GeneralProgressDialog.createDialog(this, this);
        progressDialog.setLoadingMessage("正在取得魔靈詳細資料");
        progressDialog.show();

        String url = getResources().getString(R.string.baseURL) + "api/morning_detail_v3.php";

        // The params map becomes the JSON body, so the POST sends {"m_id": "<id>"} rather than
        // form fields.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("response", response.toString());
                        // parseJSON builds the UI and dismisses the dialog on both its success and
                        // failure paths.
                        parseJSON(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_post_api), Toast.LENGTH_SHORT).show();
                Log.i("error", error.toString());

                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers are replaced with only a JSON Content-Type.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Queued on the app-wide request queue under the tag "json tag".
        AppController.getInstance().addToRequestQueue(jsonRequest, "json tag");
    }

    private void parseJSON(JSONObject json){
        try{
            // getJSONArray throws if any of these six keys is missing or not an array. Control
            // then jumps to the catch, so nothing is built and an error toast is shown.
            JSONArray detailJSON = json.getJSONArray("monster_detail");
            JSONArray runeJSON = json.getJSONArray("monster_rune");
            JSONArray matJSON = json.getJSONArray("monster_mat");
            JSONArray skillJSON = json.getJSONArray("monster_skill");
            JSONArray skillNameJSON = json.getJSONArray("monster_skill_name");
            JSONArray growthJSON = json.getJSONArray("monster_growing");

            Log.i("parse json monster detail", detailJSON.toString());
            Log.i("parse json rune", runeJSON.toString());
            Log.i("parse json mat", matJSON.toString());
            Log.i("parse json growth", growthJSON.toString());

            //rune guide
            List<MonsterDetailRuneGuideObject> runeGuideObjectList = new ArrayList<>();
            //mat guide
            List<MonsterDetailMatGuideObject> matGuideObjectList = new ArrayList<>();
            //skill guide
            List<MonsterDetailSkillGuideObject> skillGuideObjectsList = new ArrayList<>();
            //growth
            List<MonsterDetailGrowthObject> growthObjectList = new ArrayList<>();

            //parse rune
            if (runeJSON.length() > 0) {
                // optString returns "" for a missing field, so an incomplete element still
                // produces an object instead of failing.
                for (int i = 0; i < runeJSON.length(); i++) {
                    JSONObject childJSON = runeJSON.getJSONObject(i);

                    MonsterDetailRuneGuideObject runeObj = new MonsterDetailRuneGuideObject(
                            childJSON.optString("rr_rune"),
                            childJSON.optString("rr_attr"),
                            childJSON.optString("rr_name")
                    );

                    runeGuideObjectList.add(runeObj);
                }
            }

            //parse mat
            if (matJSON.length() > 0) {
                for (int i = 0; i < matJSON.length(); i++) {
                    JSONObject childJSON = matJSON.getJSONObject(i);

                    MonsterDetailMatGuideObject matObj = new MonsterDetailMatGuideObject(
                            childJSON.optString("mat_type"),
                            childJSON.optString("mat_number")
                    );

                    matGuideObjectList.add(matObj);
                }
            }

            //parse skill
            if (skillJSON.length() > 0) {
                for (int i = 0; i < skillJSON.length(); i++) {
                    // Levels and names are parallel arrays matched by index. Levels ["3","5"] with
                    // names ["A","B"] give (A,3) and (B,5). A names array shorter than the levels
                    // array throws and goes to the catch, while extra names are ignored.
                    String skillLevel = skillJSON.getString(i);
                    String skillName = skillNameJSON.getString(i);

                    // The constructor takes the name first and the level second, the reverse of
                    // the read order above.
                    MonsterDetailSkillGuideObject skillObj = new MonsterDetailSkillGuideObject(
                            skillName, skillLevel
                    );

                    skillGuideObjectsList.add(skillObj);
                }
            }

            //parse growth
            if (growthJSON.length() > 0){
                for (int i = 0; i < growthJSON.length(); i++){
                    JSONObject childJSON = growthJSON.getJSONObject(i);
                    MonsterDetailGrowthObject growObj = new MonsterDetailGrowthObject(
                            childJSON.optString("m_star"),
                            childJSON.optString("m_hp"),
                            childJSON.optString("m_atk"),
                            childJSON.optString("m_def"),
                            childJSON.optString("m_spd"),
                            childJSON.optString("m_check")
                    );
                    growthObjectList.add(growObj);
                }
            }

            //monster detail
            //only the first entry is used
            for (int i = 0; i < 1; i++) {
                JSONObject childJSON = detailJSON.getJSONObject(i);
                monsterDetailObject = new MonsterDetailObject(
                        childJSON.optString("m_id"),
                        childJSON.optString("m_name"),
                        childJSON.optString("m_star"),
                        childJSON.optString("m_hp"),
                        childJSON.optString("m_atk"),
                        childJSON.optString("m_def"),
                        childJSON.optString("m_spd"),
                        childJSON.optString("m_category"),
                        childJSON.optString("m_type"),
                        childJSON.optString("m_wake"),
                        childJSON.optString("m_nextid"),
                        childJSON.optString("m_quality"),
                        childJSON.optString("m_raiders"),
                        childJSON.optString("m_pic"),
                        matGuideObjectList, //mat guide object list in monster detail object
                        runeGuideObjectList, //rune guide object list in monster detail object
                        skillGuideObjectsList, //skill guide object list in monster detail object
                        growthObjectList
                );
            }

            // Stored before prepareUI, so the global holds the parsed monster by the time the
            // pages are created.
            GlobalVariable.setCurrentMonster(monsterDetailObject);
            prepareUI();
            // Dismissed only after the pager is set up.
            progressDialog.dismiss();
        } catch (Exception e){
            e.printStackTrace();
            Log.i("error", e.toString());
            // Any exception in parsing or in prepareUI ends here with a toast, and the pager stays
            // unbuilt.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_fetch_json), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Runs only after a successful parse. It wires the three fragments to the pager and attaches
     * the title indicator.
     */
    private void prepareUI() {
        //pager fragment
        //get fragment
        List<Fragment> fragmentList = getFragments();

        //pager fragment adapter
        pageAdapter = new MonsterDetailPageAdapter(getSupportFragmentManager(), fragmentList, this);

        //setup pager
        pager = (ViewPager)findViewById(R.id.viewPager_monsterDetail);
        pager.setAdapter(pageAdapter);

        //indicator
        TitlePageIndicator indicator = (TitlePageIndicator)findViewById(R.id.titlePageIndicator_monsterDetail);
        // Opens on page 1, the basic page, which matches the initial currentPage of 1.
        indicator.setViewPager(pager, 1);

        // The indicator registers itself as the pager's listener in setViewPager, so page changes
        // are observed through the indicator rather than the pager.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 map one-to-one onto currentPage; any other position leaves it
                // unchanged.
                switch (position){
                    case 0:
                        currentPage = 0;
                        break;
                    case 1:
                        currentPage = 1;
                        break;
                    case 2:
                        currentPage = 2;
                        break;
                }
                // Forces onPrepareOptionsMenu to run again so share visibility follows the new
                // page.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
