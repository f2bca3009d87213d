/*
 * Fetches one dungeon's details from the server and builds its screen from them. onCreate calls
 * downloadBegin, which builds the request parameters and hands them to getDungeonDetailInfo; that
 * method shows a progress dialog and queues a JSON POST on the shared AppController queue. The
 * reply goes to parseJSON, which fills dungeonDetailObject and then calls prepareUI, so prepareUI
 * only runs after a successful parse. Both the dungeon picture and the monster icons go through
 * loadImage, which swaps in each bitmap with a fade-out and a fade-in.
 */
package ixnoto.swg_android.contentActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ixnoto.swg_android.R;
import ixnoto.swg_android.Volley.AppController;
import ixnoto.swg_android.customObject.object.DungeonDetailObject;
import ixnoto.swg_android.customObject.progressDialog.GeneralProgressDialog;
import ixnoto.swg_android.general.GlobalVariable;

/**
 * Shows the dungeon whose id GlobalVariable holds, fetched from api/dungeon_detail.php: its fields
 * as text and a row of its monsters' pictures; tapping a picture opens that monster's detail.
 */
public class DungeonDetailActivity extends ActionBarActivity {

    /**
     * A field rather than a local because the listeners read it when they fire; each fetch
     * replaces it with a new dialog.
     */
    private GeneralProgressDialog progressDialog;
    /**
     * Null until parseJSON succeeds; prepareUI reads it and must run only after that.
     */
    private DungeonDetailObject dungeonDetailObject;
    // Kept so the anonymous listeners can load animations and start activities.
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dungeon_detail);

        // Assigned before downloadBegin, so it is set before any listener that reads it can fire.
        context = this;

        // Shows the up arrow, whose item id onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        downloadBegin();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Treats the up arrow like the back key, so both leave with the same return
                // animation.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // super.onBackPressed finishes the activity; the call right after replaces the default
        // transition with the return animations.
        overridePendingTransition(R.anim.anim_return_enter, R.anim.anim_return_exit);
    }

    //--------------------------------------------------------
    //fetch dungeon detail from server
    /**
     * Sends {"d_id":"<id>"} with the id DungeonListFragment stored in GlobalVariable.
     */
    public void downloadBegin() {
        Log.i("DungeonDetailActivity", "downloadBegin is called");

        Map<String, String> initParams = new HashMap<>();
        initParams.put("d_id", Integer.toString(GlobalVariable.getCurrentDungeonID()));
        getDungeonDetailInfo(initParams);
    }

    private void getDungeonDetailInfo(Map<String, String> params) {
        // Dismissed by whichever of network error, parse success or parse failure comes.
        progressDialog = GeneralProgressDialog.createDialog(this, this);
        progressDialog.setLoadingMessage("正在取得關卡詳細資料");
        progressDialog.show();

        // The path is appended with no separator, so baseURL must end with a slash.
        String url = getResources().getString(R.string.baseURL) + "api/dungeon_detail.php";
        Log.i("params is:", params.toString());

        // The params map becomes the JSON body; Volley parses the reply into a JSONObject and
        // delivers it on the main thread.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("response", response.toString());
                        // Runs on the main thread, so parseJSON can touch views and the dialog
                        // directly.
                        parseJSON(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures land here; a reply that arrives but cannot be parsed
                // is reported by parseJSON with a different message.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_post_api), Toast.LENGTH_SHORT).show();
                Log.i("error", error.toString());

                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Every fetch from this screen is queued under the same fixed tag.
        AppController.getInstance().addToRequestQueue(jsonRequest, "json tag");
    }

    /**
     * An answer without dungeon_detail (unknown id) or without its d_mid/d_mpic arrays throws, and
     * the catch shows the fetch error. Missing text fields become empty strings.
     */
    private void parseJSON(JSONObject json){
        try{
            JSONObject detailJSON = json.getJSONObject("dungeon_detail");
            JSONArray monsterIDJSON = detailJSON.getJSONArray("d_mid");
            JSONArray monsterPicJSON = detailJSON.getJSONArray("d_mpic");

            Log.i("parse json", detailJSON.toString());

            // Index-aligned as DungeonDetailObject requires: id i goes with picture i.
            List<String> monsterIDList = new ArrayList<>();
            List<String> monsterPicList = new ArrayList<>();
            // The id array sets the count. Example: ids [5,7] with pictures ["a.png"] give ids
            // ["5","7"] and pictures ["a.png",""], because optString returns "" past the end;
            // pictures beyond the id count are dropped.
            for (int i = 0; i < monsterIDJSON.length(); i++) {
                monsterIDList.add(monsterIDJSON.getString(i));
                monsterPicList.add(monsterPicJSON.optString(i));
            }

            // optString passes "" for any missing key, so no text field handed to the object is
            // null.
            dungeonDetailObject = new DungeonDetailObject(
                    detailJSON.optString("d_id"),
                    detailJSON.optString("d_name"),
                    detailJSON.optString("d_kind"),
                    detailJSON.optString("d_type"),
                    detailJSON.optString("d_diff"),
                    detailJSON.optString("d_energy"),
                    detailJSON.optString("d_rune"),
                    detailJSON.optString("d_exp"),
                    detailJSON.optString("d_exp_cp"),
                    detailJSON.optString("d_energy_get"),
                    detailJSON.optString("d_mana_get"),
                    detailJSON.optString("d_crystal_get"),
                    detailJSON.optString("d_raiders"),
                    detailJSON.optString("d_pic"),
                    monsterIDList,
                    monsterPicList
            );

            // prepareUI runs inside the try, so a failure while building views is also reported as
            // a fetch error and still dismisses the dialog.
            prepareUI();
            // Dismissed only after the views are built, so the dialog covers the whole build.
            progressDialog.dismiss();
        } catch (Exception e){
            e.printStackTrace();
            Log.i("error", e.toString());
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_fetch_json), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Writes each field into its TextView with a fixed label, then builds the dungeon picture and
     * the monster row.
     */
    private void prepareUI() {
        ((TextView)findViewById(R.id.TextView_dungeon_detail_name)).setText(dungeonDetailObject.getDungeonName());
        ((TextView)findViewById(R.id.TextView_dungeon_detail_type)).setText("類型：" + typeName(dungeonDetailObject.getDungeonType()));
        ((TextView)findViewById(R.id.TextView_dungeon_detail_diff)).setText("難度：" + diffName(dungeonDetailObject.getDungeonDiff()));
        ((TextView)findViewById(R.id.TextView_dungeon_detail_kind)).setText("地圖：" + dungeonDetailObject.getDungeonKind());
        ((TextView)findViewById(R.id.TextView_dungeon_detail_energy)).setText("消耗體力：" + dungeonDetailObject.getDungeonEnergy());
        ((TextView)findViewById(R.id.TextView_dungeon_detail_rune)).setText("掉落符文：" + dungeonDetailObject.getDungeonRune());
        ((TextView)findViewById(R.id.TextView_dungeon_detail_exp)).setText("經驗值：" + dungeonDetailObject.getDungeonExp());
        ((TextView)findViewById(R.id.TextView_dungeon_detail_cp)).setText("CP值：" + dungeonDetailObject.getDungeonCP());
        ((TextView)findViewById(R.id.TextView_dungeon_detail_energy_get)).setText("獲得體力：" + dungeonDetailObject.getDungeonEnergyGet());
        ((TextView)findViewById(R.id.TextView_dungeon_detail_mana_get)).setText("獲得魔力：" + dungeonDetailObject.getDungeonManaGet());
        ((TextView)findViewById(R.id.TextView_dungeon_detail_crystal_get)).setText("獲得水晶：" + dungeonDetailObject.getDungeonCrystalGet());
        ((TextView)findViewById(R.id.TextView_dungeon_detail_raiders)).setText("攻略：" + dungeonDetailObject.getDungeonRaiders());

        // An empty picture URL hides the image view, as in NewsDetailActivity.
        ImageView imageViewPic = (ImageView)findViewById(R.id.ImageView_dungeon_detail_pic);
        // optString never yields null, so comparing with "" is enough to spot a missing picture.
        if (!dungeonDetailObject.getDungeonPic().equals("")) {
            loadImage(dungeonDetailObject.getDungeonPic(), imageViewPic);
        } else
            imageViewPic.setVisibility(View.GONE);

        // One 64dp ImageView per monster; a monster without picture keeps image_na.
        LinearLayout monsterLayout = (LinearLayout)findViewById(R.id.LinearLayout_dungeon_detail_monsters);
        // Clearing first keeps a repeated call from doubling the row.
        monsterLayout.removeAllViews();
        // Converts 64dp to pixels: at density 2.0 this is 128 px, with a right margin of 128 / 8 =
        // 16 px between icons.
        int size = (int)(64 * getResources().getDisplayMetrics().density);
        List<String> monsterIDList = dungeonDetailObject.getDungeonMonsterID();
        List<String> monsterPicList = dungeonDetailObject.getDungeonMonsterPic();
        // The picture list is read with the id list's indexes, which holds because parseJSON
        // builds both lists to the same length.
        for (int i = 0; i < monsterIDList.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(0, 0, size / 8, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The placeholder stays when the picture is empty or fails to load, because loadImage
            // only swaps in a non-null bitmap.
            imageView.setImageResource(R.drawable.image_na);
            if (!monsterPicList.get(i).equals("")) {
                loadImage(monsterPicList.get(i), imageView);
            }

            // Copied into a final local so each listener opens its own monster rather than reading
            // a shared loop value.
            final String monsterID = monsterIDList.get(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The monster id travels through GlobalVariable instead of the Intent, so it
                    // has to be set before startActivity.
                    GlobalVariable.setCurrentMonsterIdNumber(monsterID);
                    Intent intent = new Intent(context, MonsterDetailActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                }
            });
            monsterLayout.addView(imageView);
        }
    }

    /**
     * Loads a picture through the shared ImageLoader and fades it in, as TeamListAdapter does.
     */
    private void loadImage(String url, final ImageView imageView) {
        // A bitmap already in the shared LRU cache is returned without a new download.
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load only logs, leaving whatever image the view already shows.
                Log.e("DungeonDetailActivity", "Image Load Error: " + error.getMessage());
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // The first call may carry a null bitmap while the download is still running.
                final Bitmap image = response.getBitmap();
                if (image != null) {
                    // Fades the current image out first; the new bitmap is set only when that
                    // animation ends, and then faded back in.
                    Animation alphaOutAnim = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_to_0);
                    alphaOutAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Lets the view resize its bounds to keep the new bitmap's aspect
                            // ratio.
                            imageView.setAdjustViewBounds(true);
                            imageView.setImageBitmap(image);
                            imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_alpha_to_1));
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    imageView.startAnimation(alphaOutAnim);
                }
            }
        });
    }

    /**
     * d_type follows the dungeon pager titles: 1 to 4. Any other value is shown as it came.
     */
    private String typeName(String type) {
        // A switch on a String needs a non-null value; a missing d_type arrives as "" from
        // optString, falls to default and is shown as an empty label.
        switch (type) {
            case "1":
                return getResources().getString(R.string.dungeon_page_type_1);
            case "2":
                return getResources().getString(R.string.dungeon_page_type_2);
            case "3":
                return getResources().getString(R.string.dungeon_page_type_3);
            case "4":
                return getResources().getString(R.string.dungeon_page_type_4);
            default:
                return type;
        }
    }

    /**
     * d_diff as the difficulty buttons of DungeonFragment number it: 1 normal, 2 hard, 3 hell.
     */
    private String diffName(String diff) {
        // Example: "2" becomes the hard label, while "" or "4" are shown unchanged.
        switch (diff) {
            case "1":
                return "普通";
            case "2":
                return "困難";
            case "3":
                return "地獄";
            default:
                return diff;
        }
    }
}
