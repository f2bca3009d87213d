/*
 * Builds the rows of a dungeon list, putting a banner ad row at every fifth position and an
 * image-and-CP row at every other position. Each call to getView inflates a new row view and fills
 * it from the item at the same position. Ad rows take positions inside the list, so the row count
 * is just the list size. A dungeon row's image is fetched through the app-wide Volley ImageLoader.
 * When the bitmap arrives, the view fades out, the bitmap is swapped in, and the view fades back
 * in.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.Volley.AppController;
import ixnoto.swg_android.customObject.object.DungeonListCellObject;

public class DungeonListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DungeonListCellObject> arrayList;
    /**
     * The context is kept so the fade animations can be loaded inside the image callbacks, which
     * run after getView has returned.
     */
    private Context context;

    public DungeonListAdapter(Context context, List<DungeonListCellObject> arrayList) {
        inflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        this.context = context;
    }


    @Override       //返回当前listview行数
    public int getCount() {
        // Ad rows use positions inside the list rather than being added to it, so the row count
        // equals the list size.
        return arrayList.size();
    }

    @Override       //返回某一positon对应的实例
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override       //返回某一positon对应的实例ID
    public long getItemId(int position) {
        return position;
    }

    @Override       //每一个位置上加载数据, convertView就是缓存的布局
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on each call and returned at the end, whichever branch runs.
        View convertView2 = null;
        /**
         * 当position除以5余0，加载Admob布局，否则加载地下城布局
         */
        if (position%5 == 0) {
            convertView2 = inflater.inflate(R.layout.cell_news_event_admob, null);

            AdView adView = (AdView) convertView2.findViewById(R.id.AdView_news_event);//找到广告控件
            // A new request is built for every ad row inflated, so each ad row starts its own ad
            // load.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);//加载要显示的广告

        } else
        {
            convertView2 = inflater.inflate(R.layout.cell_dungeon_list, null);

            Holder holder = new Holder();
            holder.imageViewImage = (ImageView)convertView2.findViewById(R.id.ImageView_dungeon_list_cell_image);

            holder.textViewCP = (TextView)convertView2.findViewById(R.id.TextView_dungeon_list_cell_cp);
            holder.textViewCP.setText("CP: "+arrayList.get(position).getDungeonCP());

            /*
            载入图片
             */
            ImageLoader imageLoader = AppController.getInstance().getImageLoader();

            // The image URL comes from the item at this position, and the loader comes from the
            // AppController singleton, so all rows share one loader and its cache.
            imageLoader.get(arrayList.get(position).getDungeonPic(), new ImageLoader.ImageListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("DungeonListAdapter","Image Load Error: "+error.getMessage());
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                    final Bitmap image = response.getBitmap();
                    // Volley can call onResponse with a null bitmap while the download is still
                    // running, so only a call that carries a bitmap starts the fade.
                    if (image != null) {
                        /*
                        载入动画
                         */
                        final Animation aAlpha0 = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_to_0);
                        // The bitmap is set only after the fade-out ends, so the old image is gone
                        // from view before the new one appears.
                        aAlpha0.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // With adjustViewBounds set, the ImageView can resize to keep the
                                // loaded bitmap's aspect ratio.
                                holder.imageViewImage.setAdjustViewBounds(true);
                                holder.imageViewImage.setImageBitmap(image);
                                Animation aAlpha1 = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_to_1);
                                holder.imageViewImage.startAnimation(aAlpha1);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        holder.imageViewImage.startAnimation(aAlpha0);
                    }
                }
            });
        }

        return convertView2;
    }


    //复用一个holder
    class Holder{
        ImageView imageViewImage;
        TextView textViewCP;
    }
}
