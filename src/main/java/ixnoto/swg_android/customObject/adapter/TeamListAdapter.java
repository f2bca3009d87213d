/*
 * Feeds a list view with team rows built from a list of TeamListCellObject, and turns some
 * positions into ad banner rows instead. For a team row, getView inflates a new layout and fills
 * the like count, map, provider and content texts. It then walks five monster image slots. Slots
 * past the end of the row's picture list get a placeholder. Each other slot gets an image from the
 * shared Volley ImageLoader, shown with a fade-out then fade-in, and a click handler that stores
 * the monster ID in GlobalVariable before opening MonsterDetailActivity. Tapping the like area
 * runs likeAction, which POSTs the team ID and, on success, asks the owning TeamListFragment to
 * download again.
 */
package ixnoto.swg_android.customObject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ixnoto.swg_android.R;
import ixnoto.swg_android.Volley.AppController;
import ixnoto.swg_android.contentActivity.MonsterDetailActivity;
import ixnoto.swg_android.contentFragment.TeamListFragment;
import ixnoto.swg_android.customObject.object.TeamListCellObject;
import ixnoto.swg_android.general.GlobalVariable;

public class TeamListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private TeamListFragment fragment;
    /**
     * The caller's list is kept by reference, not copied, so later changes the caller makes to it
     * are what getCount, getItem and getView read.
     */
    private List<TeamListCellObject> arrayList;
    private Context context;
    private Activity activity;

    public TeamListAdapter(Context context, List<TeamListCellObject> list, TeamListFragment fragment){
        inflater=LayoutInflater.from(context);
        this.arrayList=list;
        this.context=context;
        // The context is cast here, so passing a context that is not an Activity throws
        // ClassCastException when the adapter is built.
        this.activity=(Activity)context;
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        // Counts every entry, including the positions that getView shows as ad rows rather than as
        // that entry's team.
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position itself, so an ID points to the same entry only while the list
        // order stays unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder hold;

        // every fifth row is an ad banner
        if(position%5==0) {
            // Example: positions 0, 5 and 10 take this branch, while 1 to 4 and 6 to 9 show teams.
            // A new view and a new ad request are made on every call for such a position, and the
            // convertView passed in is not reused.
            convertView = inflater.inflate(R.layout.cell_news_event_admob, null);
            AdView mAdView = (AdView) convertView.findViewById(R.id.AdView_news_event);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else {
            // A new Holder and layout are made on each call; the Holder only gathers this row's
            // views for the code below and is not attached to the view.
            hold = new Holder();
            convertView = inflater.inflate(R.layout.cell_team_list, null);

            hold.textViewLikeCount = (TextView) convertView.findViewById(R.id.TextView_team_like_count);
            hold.imageViewLeader = (ImageView) convertView.findViewById(R.id.ImageView_team_leader);
            hold.imageViewM2 = (ImageView) convertView.findViewById(R.id.ImageView_team_m2);
            hold.imageViewM3 = (ImageView) convertView.findViewById(R.id.ImageView_team_m3);
            hold.imageViewM4 = (ImageView) convertView.findViewById(R.id.ImageView_team_m4);
            hold.imageViewM5 = (ImageView) convertView.findViewById(R.id.ImageView_team_m5);
            hold.textViewMap = (TextView) convertView.findViewById(R.id.TextView_team_map);
            hold.textViewProvider = (TextView) convertView.findViewById(R.id.TextView_team_provider);
            hold.textViewContent = (TextView) convertView.findViewById(R.id.TextView_team_content);
            hold.linearLayoutLike = (LinearLayout) convertView.findViewById(R.id.LinearLayout_team_like);

            hold.textViewLikeCount.setText(arrayList.get(position).getTeamLike());

            // Starts on the leader view so the variable is never null. The switch below reassigns
            // it for each slot: i 0 is the leader and i 1 to 4 are M2 to M5.
            ImageView currentImageView = hold.imageViewLeader;
            for (int i = 0; i < 5; i++) {

                switch (i) {
                    case 0:
                        currentImageView = hold.imageViewLeader;
                        break;
                    case 1:
                        currentImageView = hold.imageViewM2;
                        break;
                    case 2:
                        currentImageView = hold.imageViewM3;
                        break;
                    case 3:
                        currentImageView = hold.imageViewM4;
                        break;
                    case 4:
                        currentImageView = hold.imageViewM5;
                        break;
                }

                // Slot i gets a real image only when the picture list has more than i entries.
                // Example: with 3 pictures, i 0, 1 and 2 load images, while i 3 and 4 show
                // image_na and get no click handler.
                if (i + 1 > arrayList.get(position).getTeamMonsterPicList().size()) {
                    currentImageView.setImageResource(R.drawable.image_na);
                } else {



                    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

                    // Copies the slot into a final local so the asynchronous callbacks keep this
                    // slot's view after the loop moves on to the next slot.
                    final ImageView finalCurrentImageView = currentImageView;
                    imageLoader.get(arrayList.get(position).getTeamMonsterPicList().get(i),
                            new ImageLoader.ImageListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A failed load is only logged; the slot keeps the image it
                                    // already had.
                                    Log.e("teamListAdapter", "Image Load Error: " + error.getMessage());
                                }

                                @Override
                                public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                                    // Volley's ImageListener can be called first with a null
                                    // bitmap while a fetch is still pending, then again with the
                                    // image, so only a non-null bitmap starts the swap.
                                    if (response.getBitmap() != null) {
                                        final Bitmap image = response.getBitmap();

                                        // The bitmap is set only when the fade-out ends, so the
                                        // old content is gone before the new image fades in with
                                        // anim_alpha_to_1.
                                        final Animation animationFadeOut = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_to_0);
                                        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                finalCurrentImageView.setAdjustViewBounds(true);
                                                finalCurrentImageView.setImageBitmap(image);
                                                finalCurrentImageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_alpha_to_1));
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        finalCurrentImageView.startAnimation(animationFadeOut);
                                    }
                                }
                            });

                    // Captures the row and the slot index for the click. The ID list is read at
                    // click time, so it must have an entry at the same index as the picture list.
                    final int cellPosition=position;
                    final int imageID=i;
                    currentImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen monster ID is passed through GlobalVariable, not as an
                            // intent extra, and it is set before startActivity.
                            GlobalVariable.setCurrentMonsterIdNumber(arrayList.get(cellPosition).getTeamMonsterIDList().get(imageID));
                            Intent intent = new Intent(context, MonsterDetailActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                        }
                    });
                }


            }

            hold.textViewMap.setText(arrayList.get(position).getTeamMap());
            hold.textViewProvider.setText(arrayList.get(position).getTeamProvider());
            hold.textViewContent.setText(arrayList.get(position).getTeamContent());
            // The listener keeps the getView position, so a tap likes whatever entry sits at that
            // index of the list when the tap happens.
            hold.linearLayoutLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeAction(position);
                }
            });


        }
        return convertView;
    }

    /**
     * Builds the endpoint from the baseURL string resource, sends a JSON body with c_id set to the
     * team's ID, and queues the request. The result comes back to the response or error listener
     * below.
     */
    private void likeAction(final int listPosition){
        String url= context.getResources().getString(R.string.baseURL)+"api/contingent_like.php";
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", arrayList.get(listPosition).getTeamID());
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("response",response.toString());
                        // A team list the user has left meanwhile loads nothing more.
                        if (fragment.isAdded()) {
                            fragment.downloadWithAttrBegin();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure shows a short toast with the error_post_api string and logs the error.
                // The request is not retried and the list is not reloaded.
                Toast.makeText(activity
                        ,context.getResources().getString(R.string.error_post_api),Toast.LENGTH_SHORT).show();
                Log.i("error",error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Declares the body as UTF-8 JSON to match the JSONObject built from params.
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // The request goes to AppController's shared queue under the tag "json tag".
        AppController.getInstance().addToRequestQueue(jsonRequest, "json tag");
    }


    /**
     * Collects the team-row views that getView looks up by ID so they can be filled and wired in
     * one place.
     */
    class Holder{
        TextView
            textViewLikeCount,
            textViewMap,
            textViewProvider,
            textViewContent;
        ImageView
            imageViewLeader,
            imageViewM2,
            imageViewM3,
            imageViewM4,
            imageViewM5;
        LinearLayout
            linearLayoutLike;
    }
}
