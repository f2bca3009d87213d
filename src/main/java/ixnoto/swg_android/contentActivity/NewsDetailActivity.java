/*
 * Shows the news item held in GlobalVariable: title, date and content as text, plus a picture
 * fetched through the shared Volley ImageLoader when a picture URL is present. A loaded picture is
 * swapped in with a fade-out followed by a fade-in, and with no URL the image view is hidden. The
 * action bar offers Up, with the same return animation as Back, and a share action. Share sends
 * the news text with fixed promotional strings as plain text.
 */
package ixnoto.swg_android.contentActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import ixnoto.swg_android.R;
import ixnoto.swg_android.Volley.AppController;
import ixnoto.swg_android.customObject.object.NewsCellObject;
import ixnoto.swg_android.general.GlobalVariable;

public class NewsDetailActivity extends ActionBarActivity {

    private NewsCellObject newsObject;
    /**
     * Kept so the anonymous image and animation listeners can load animations.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // GlobalVariable must hold a news item before this activity starts, since its fields are
        // read immediately below.
        newsObject = GlobalVariable.getCurrentNews();

        TextView textViewTitle = (TextView)findViewById(R.id.TextView_news_detail_title);
        TextView textViewDate = (TextView)findViewById(R.id.TextView_news_detail_date);
        // Final so the image listener and the nested animation listener can reach it.
        final ImageView imageViewImage = (ImageView)findViewById(R.id.ImageView_news_detail_pic);
        TextView textViewContent = (TextView)findViewById(R.id.TextView_news_detail_content);

        textViewTitle.setText(newsObject.getNewsTitle());
        textViewDate.setText(newsObject.getNewsDate());
        textViewContent.setText(newsObject.getNewsContent());

        // An empty picture URL means there is no image, and the view is removed from the layout
        // instead.
        if (!newsObject.getNewsPic().equals("")) {
            ImageLoader imageLoader = AppController.getInstance().getImageLoader();
            imageLoader.get(newsObject.getNewsPic(), new ImageLoader.ImageListener() {
                public void onErrorResponse(VolleyError error) {
                    Log.e("newsEventListAdapter", "Image Load Error: " + error.getMessage());
                }

                // Volley's ImageLoader may call this first with a null bitmap while the download
                // is still pending. Only a non-null bitmap starts the swap.
                public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                    final Bitmap image = response.getBitmap();
                    if (image != null) {
                        Animation alphaOutAnim = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_to_0);
                        alphaOutAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Lets the view resize to keep the bitmap's aspect ratio.
                                imageViewImage.setAdjustViewBounds(true);
                                imageViewImage.setImageBitmap(image);

                                Animation alphaInAnim = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_to_1);
                                imageViewImage.startAnimation(alphaInAnim);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        imageViewImage.startAnimation(alphaOutAnim);
                    }
                }
            });
        } else
            imageViewImage.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_news_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Routed through onBackPressed so Up gets the same return animation.
                onBackPressed();
                return true;
            case R.id.action_news_share:
                Log.i("news_detail_action_share", "share btn is pressed");
                shareAction();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Applied after finishing so the transition is used for leaving this screen.
        overridePendingTransition(R.anim.anim_return_enter, R.anim.anim_return_exit);
    }

    /**
     * The message order is title, content, ad line, Android label and link, then web label and
     * link, each block separated by a blank line.
     */
    private void shareAction() {
        String title = newsObject.getNewsTitle() + "\n\n";
        String content = newsObject.getNewsContent() + "\n\n";
        String ads = getResources().getString(R.string.share_ads) + "\n\n";
        String androidLink = getResources().getString(R.string.share_android) + "\n" + getResources().getString(R.string.share_android_link) + "\n\n";
        String webLink = getResources().getString(R.string.share_web) + "\n" + getResources().getString(R.string.share_web_link);

        String shareText = title + content + ads + androidLink + webLink;

        //send intent
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        // A plain ACTION_SEND with no chooser, so the system decides how to offer apps that accept
        // text/plain.
        startActivity(sendIntent);
    }
}
