/*
 * A loading dialog that spins an image and animates trailing dots behind a message. createDialog
 * must run first: it builds the themed dialog, sets its layout and centers it, so that the view
 * lookups in the other methods find their views. onWindowFocusChanged restarts the spin animation.
 * setLoadingMessage starts a timer whose ticks go through the owning activity's UI thread to
 * change the dot text, and dismissing the dialog stops that timer.
 */
package ixnoto.swg_android.customObject.progressDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import ixnoto.swg_android.R;

/**
 * Dialog with a spinning image and a message followed by cycling dots. createDialog keeps the last
 * built dialog in a static field; the instance methods below act on this dialog.
 */
public class GeneralProgressDialog extends Dialog {
    private static GeneralProgressDialog customProgressDialog = null;
    private Context context = null;
    /**
     * setLoadingMessage uses this to post dot updates to the UI thread, so a message can only be
     * shown on a dialog built with the three-argument constructor, as createDialog does.
     */
    private Activity activity = null;
    private String loadingMessage;
    /**
     * Holds the timer for the latest message. It is replaced on each non-null message and
     * cancelled on dismiss.
     */
    private Timer textTimer;

    public GeneralProgressDialog(Context context){
        super(context);
        this.context = context;
    }

    public GeneralProgressDialog(Context context, Activity activity, int theme) {
        super(context, theme);
        this.context = context;
        this.activity = activity;
    }

    public static GeneralProgressDialog createDialog(Context context, Activity activity){
        customProgressDialog = new GeneralProgressDialog(context, activity, R.style.general_progress_dialog);
        customProgressDialog.setContentView(R.layout.progress_dialog_general);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){

        if (customProgressDialog == null){
            return;
        }

        // This runs on every focus change, whether focus is gained or lost, and loads a fresh
        // animation each time, so the spin restarts from its first frame.
        ImageView imageView = (ImageView) findViewById(R.id.ImageView_progressDialog);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_progress_dialog);
        imageView.startAnimation(animation);
    }

    public GeneralProgressDialog setLoadingMessage(String loadingMsg){
        // A null message changes nothing and starts no timer. The dialog itself is returned so the
        // call can be chained after createDialog.
        TextView textView = (TextView) findViewById(R.id.TextView_progressDialog_message);

        if (loadingMsg != null) {
            textView.setText(loadingMsg);

            // A timer from an earlier message is stopped before the new one starts.
            if (textTimer != null) {
                textTimer.cancel();
            }
            // Timer runs its task on its own background thread, which is why each tick hands the
            // text change to activity.runOnUiThread.
            textTimer = new Timer();
            final TextView dotTextView = (TextView) findViewById(R.id.TextView_progressDialog_dot);

            // Cycles the trailing dots every 500 ms until the dialog is dismissed
            textTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The text steps from "." to ".." to "..." and back to ".". Any other
                            // text is left as it is, so the cycle only moves once the dot view
                            // holds one of these three.
                            if (dotTextView.getText().toString().equals(".")){
                                dotTextView.setText("..");
                                Log.i("", "1");
                            } else if (dotTextView.getText().toString().equals("..")){
                                dotTextView.setText("...");
                                Log.i("", "2");
                            } else if (dotTextView.getText().toString().equals("...")){
                                dotTextView.setText(".");
                                Log.i("", "3");
                            }
                        }
                    });
                }
            }, 0, 500);

            // Setting this listener replaces any dismiss listener set on the dialog before.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    textTimer.cancel();
                }
            });
        }

        return this;
    }
}
