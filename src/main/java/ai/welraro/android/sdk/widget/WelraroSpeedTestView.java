/*
 * Shows a speed test result (ping, download, upload and progress) parsed from a chat message body
 * and can keep updating it from streamed results. setMessage(Chat) stores the chat and parses its
 * body, and the private setMessage reads "key:value" lines, switching the ViewFlipper between the
 * result view and the error view. setCallback registers a listener with
 * ExternalCommsListenerUtils. The default listener applies only results whose rowId matches the
 * bound chat and unregisters itself once a result is marked finished, so setMessage(Chat) must be
 * called before results arrive.
 */
package ai.welraro.android.sdk.widget;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.ExternalCommsListener;
import ai.welraro.android.sdk.ExternalCommsListenerUtils;
import ai.welraro.android.sdk.data.local.models.Chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

public class WelraroSpeedTestView extends ConstraintLayout {

    private WelraroTextView pingValue, downloadValue, uploadValue;
    private ProgressBar    progressBar;
    private ViewFlipper    speedFlipper;
    private Chat           chat;
    private long   chatId;
    private ExternalCommsListener callback;
    private final String pingKey     = "ping";
    private final String downloadKey = "download";
    private final String uploadKey   = "upload";
    private final String progressKey = "progress";
    /**
     * Matched with contains, so any key containing this text counts as an error.
     */
    private final String errorKey = "ERROR";


    public WelraroSpeedTestView(Context context) {
        super(context);
    }

    public WelraroSpeedTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelraroSpeedTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExternalCommsListener getCallback() {
        return callback;
    }

    /**
     * Each call registers one listener. A null argument makes a default listener; a non-null one
     * is stored in the field and registered as given.
     */
    public void setCallback(ExternalCommsListener callback) {
        ExternalCommsListener commsCallback;
        if(callback == null){
            commsCallback = new ExternalCommsListener() {
                @Override
                public void onResult(String result, boolean isfinished, long rowId, int platformId) {
                    // With the default listener, the callback field stays null until its first
                    // result arrives.
                    WelraroSpeedTestView.this.callback = this;
                    if(WelraroSpeedTestView.this.chat.getChatModel().getRowId() == rowId) {
                        WelraroSpeedTestView.this.setMessage(result);
                        // After the finished result, later results for this row are no longer
                        // received.
                        if(isfinished)
                            ExternalCommsListenerUtils.removeCommsListener(this);
                    }
                }
            };
        }else {
            this.callback = callback;
            commsCallback = callback;
        }
        ExternalCommsListenerUtils.addListener(commsCallback);
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setMessage(Chat chat){
        this.chat = chat;
        setMessage(chat.getChatModel().getBody());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pingValue = findViewById(R.id.tv_ping_value);
        downloadValue = findViewById(R.id.tv_download_value);
        uploadValue = findViewById(R.id.tv_upload_value);
        progressBar = findViewById(R.id.pb_testprogress);
        speedFlipper = findViewById(R.id.vf_speed_test_flipper);

    }

    /**
     * Example: "ping: 12 ms" splits into "ping" and " 12 ms", giving the value "12 ms". Keys are
     * not trimmed, and text after a second colon is dropped.
     */
    private void setMessage(String message){
        String[] speedFields = message.split("\n");
        for(String speedField: speedFields){
            String[] fields = speedField.split(":");
            String key = fields[0];
            String value = fields.length > 1 ? fields[1].trim() : "";
            // An error line stops parsing at once; values set by earlier lines remain, but the
            // error view is shown.
            if(key.contains(errorKey)){
                // child 1 of the flipper is the error view
                speedFlipper.setDisplayedChild(1);
                return;
            }
            // child 0 of the flipper is the result view
            speedFlipper.setDisplayedChild(0);
            switch (key){
                case pingKey :
                    pingValue.setText(value);
                    break;
                case downloadKey :
                    downloadValue.setText(value);
                    break;
                case uploadKey :
                    uploadValue.setText(value);
                    break;
                case progressKey:
                    // An empty or non-numeric progress value throws NumberFormatException here.
                    float fval = Float.valueOf(value);
                    // The value is read as a fraction, so "progress:0.5" sets the bar to 50.
                    int progress = (int) (fval * 100);
                    progressBar.setProgress(progress);
                    break;
            }
        }
    }
}
