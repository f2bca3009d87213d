/*
 * Builds the rows of an event news list, giving every fifth position to a banner ad. Every other
 * position shows the event's date, title and optional picture. Each call inflates a new row view
 * and fills it from the list item at the same position. An empty picture URL removes the image
 * view from the layout. Any other URL is fetched through the shared Volley ImageLoader and shown
 * with a fade-out, swap and fade-in sequence that runs in animation callbacks after getView
 * returns.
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
import ixnoto.swg_android.customObject.object.NewsCellObject;

/**
 * 活动列表的adapter
 */
public class NewsEventListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<NewsCellObject> arrayList;
    /**
     * The context is needed to load the fade animations inside the image callbacks, after getView
     * has finished.
     */
    private Context context;

    public NewsEventListAdapter(Context context, List<NewsCellObject> arrayList) {
        inflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override       //返回当前listview行数
    public int getCount() {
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
        View convertView2 = null;

        // Positions 0, 5, 10 and so on become ad rows. For example, position 12 gives 12 % 5 = 2
        // and shows event item 12.
        if(position % 5 == 0) {

            // 隔5行去一次admob
            convertView2 = inflater.inflate(R.layout.cell_news_event_admob, null);

            AdView adView = (AdView) convertView2.findViewById(R.id.AdView_news_event);//找到广告控件
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);//加载要显示的广告

        } else
        {
            convertView2 = inflater.inflate(R.layout.cell_news_event, null);

            Holder holder = new Holder();
            holder.textViewDate = (TextView)convertView2.findViewById(R.id.TextView_news_event_date);
            holder.textViewDate.setText(arrayList.get(position).getNewsDate());

            holder.textViewTitle = (TextView)convertView2.findViewById(R.id.TextView_news_event_title);
            holder.textViewTitle.setText(arrayList.get(position).getNewsTitle());

            // The picture URL for every event row is logged at info level, tagged with the row
            // position.
            Log.i("image " + position + "is:", arrayList.get(position).getNewsPic());

            //如果没有图片，不加载显示图片
            holder.imageViewImage = (ImageView)convertView2.findViewById(R.id.ImageView_news_event_image);
            // An empty URL sets the view to GONE, so the row takes no space for it and no request
            // is sent.
            if (arrayList.get(position).getNewsPic().equals("")){
                holder.imageViewImage.setVisibility(View.GONE);
            }else {
            ImageLoader imageLoader = AppController.getInstance().getImageLoader();

            // The loader comes from the AppController singleton, so rows share its cache, and the
            // listener is tied to this row's Holder.
            imageLoader.get(arrayList.get(position).getNewsPic(), new ImageLoader.ImageListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("newsEventListAdapter", "Image Load Error: " + error.getMessage());
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                    final Bitmap image = response.getBitmap();
                    // Volley may deliver a first response with a null bitmap while the download is
                    // still pending, so only a response that carries a bitmap starts the
                    // animation.
                    if (image != null) {
                        /*
                        载入动画
                         */
                        final Animation aAlpha0 = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_to_0);
                        // The swap waits for the fade-out to end, so the new bitmap appears only
                        // as part of the fade-in.
                        aAlpha0.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // With adjustViewBounds set, the ImageView can resize to the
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
        }

        return convertView2;
    }


    //复用一个holder
    class Holder{
        TextView textViewDate;
        TextView textViewTitle;
        ImageView imageViewImage;
    }
}
