package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.common.KeyboardUtils;
import ai.welraro.android.sdk.common.TextWatcherAdapter;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.internal.AndroidUtils;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.widget.speech.SpeechProgressView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.speech.SpeechRecognizer;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Composer bar. With voice enabled, the send button and the composer mic take turns, and a
 * keyboard button switches back from voice to typing. Without voice, the send button stays visible
 * and is only enabled or disabled.
 */
public class WelraroComposerView extends RelativeLayout {

    /**
     * In milliseconds. Taps on the mic and keyboard buttons within 1000 ms of the last accepted
     * tap are dropped. Both buttons share lastClickTime, so a tap on one also blocks the other for
     * a second. The composer mic does not check this value.
     */
    private static final long CLICK_THRESHOLD = 1000;

    private EditText messageEditText;
    private RelativeLayout taskBox;
    private ImageView sendButton;
    private FloatingActionButton micButton;
    private ImageView arrowIcon;
    private ImageView composerMicButton;
    private ImageView keyboardButton;
    private SpeechProgressView speechProgressView;

    private ComposerListener composerListener;
    private long speechStartTime;
    private long lastClickTime;
    private boolean voiceEnabled;
    private boolean speechActive;

    public WelraroComposerView(Context context) {
        super(context);
    }

    public WelraroComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelraroComposerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Collapsing turns the arrow from 180 back to 0 while slowing down. Expanding turns it from 0
     * to 180 while speeding up.
     */
    public void setArrowExpanded(boolean expanded) {
        if (!expanded) {
            rotateArrow(180f, 0f, new DecelerateInterpolator());
        } else {
            rotateArrow(0f, 180f, new AccelerateInterpolator());
        }
    }

    private TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSendButtonState();
        }
    };

    /**
     * Rotates about the icon's centre, once, over 200 ms. fillAfter keeps the final angle; without
     * it the arrow snaps back when the animation ends.
     */
    private void rotateArrow(float from, float to, Interpolator interpolator) {
        RotateAnimation rotate =
                new RotateAnimation(
                        from,
                        to,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
        rotate.setInterpolator(interpolator);
        rotate.setRepeatCount(0);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        arrowIcon.startAnimation(rotate);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Read once at inflation. Changing the setting later does not rewire this view.
        voiceEnabled = WelraroSingleton.INSTANCE.isVoiceEnabled();

        // The hosting Context must implement ComposerListener. Otherwise this cast throws
        // ClassCastException during inflation.
        composerListener = (ComposerListener) getContext();
        messageEditText = (EditText) findViewById(R.id.messageEditText);
        taskBox = (RelativeLayout) findViewById(R.id.taskBox);
        sendButton = (ImageView) findViewById(R.id.sendMessage);
        micButton = (FloatingActionButton) findViewById(R.id.mic);
        speechProgressView = (SpeechProgressView) this.findViewById(R.id.speechAnimationView);
        composerMicButton = (ImageView) findViewById(R.id.composerMic);
        keyboardButton = (ImageView) findViewById(R.id.keyboard);
        arrowIcon = (ImageView) findViewById(R.id.arrow);

        messageEditText.addTextChangedListener(textWatcher);
        messageEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCursorVisible exists only from API 16, hence the version check. This brings
                // the cursor back after setComposerCursorState(false) hid it.
                if (AndroidUtils.isJellyBeanOrHigher() && !messageEditText.isCursorVisible()) {
                    messageEditText.setCursorVisible(true);
                }
                UIUtils.showKeyboard(messageEditText);
            }
        });
        // Voice controls are wired only when voice is enabled and the device has a speech
        // recognizer. Otherwise the view falls back to the text-only layout.
        if (voiceEnabled && SpeechRecognizer.isRecognitionAvailable(getContext())) {
            micButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < CLICK_THRESHOLD) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    composerListener.startSpeechRecognition();
                    speechStartTime = System.currentTimeMillis();
                }
            });
            // This button has no debounce and does not update lastClickTime.
            composerMicButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    micButton.show();
                    composerListener.startSpeechRecognition();
                    keyboardButton.setVisibility(VISIBLE);
                    composerMicButton.setVisibility(GONE);
                    // INVISIBLE keeps the field's layout space. isMessageInputHidden reports true
                    // in this state.
                    messageEditText.setVisibility(View.INVISIBLE);
                    speechStartTime = System.currentTimeMillis();
                }
            });
            keyboardButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < CLICK_THRESHOLD) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    messageEditText.setVisibility(VISIBLE);
                    v.setVisibility(View.GONE);
                    micButton.hide();
                    composerListener.stopTTS();
                    // This must run after the keyboard button is set to GONE. setSendButtonState
                    // only changes visibility while that button is hidden. With empty input it
                    // then hides send and shows the composer mic.
                    setSendButtonState(false);
                    UIUtils.showKeyboard(messageEditText);
                    // Needs a current business, because its getters are called directly.
                    Business business = WelraroSingleton.INSTANCE.getCurrentBusinessInMessaging();
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("Channel_Name", business.getViaName());
                    properties.put("Business_Name", business.getName());
                    AnalyticsManager.sendEvent("Keyboard_Button_Tapped", properties);
                }
            });
            speechProgressView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    composerListener.speechSessionCancelled();
                }
            });
        } else {
            voiceEnabled = false;
            micButton.setVisibility(View.GONE);
            composerMicButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.GONE);
            messageEditText.setVisibility(View.VISIBLE);
        }
        messageEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = messageEditText;
                if (hasFocus) {
                    // The hint shows only while the field has focus. Gaining focus also brings the
                    // cursor back.
                    editText.setHint(getContext().getString(R.string.message_hint));
                    UIUtils.showKeyboard(messageEditText);
                    setComposerCursorState(true);
                } else {
                    editText.setHint("");
                }
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                composerListener.sendMessage();
            }
        });
        taskBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                composerListener.onTaskBoxClicked();
            }
        });

        // Sets the initial button visibility to match the field's starting text.
        updateSendButtonState();
    }

    void updateSendButtonState() {
        setSendButtonState(getMessage().length() > 0);
    }

    /**
     * In voice mode, send and composer mic are shown in turn, but only while the keyboard button
     * is hidden. While it is visible, this call changes nothing. In text-only mode the send button
     * is just enabled or disabled.
     */
    void setSendButtonState(boolean isEnabled) {
        if (voiceEnabled) {
            if (keyboardButton.getVisibility() != VISIBLE) {
                sendButton.setVisibility(isEnabled ? VISIBLE : GONE);
                composerMicButton.setVisibility(isEnabled ? GONE : VISIBLE);
            }
        } else {
            sendButton.setEnabled(isEnabled);
        }
    }

    void setTaskBoxButtonState(boolean isEnabled) {
        taskBox.setEnabled(isEnabled);
    }

    void setComposerCursorState(boolean isEnabled) {
        messageEditText.setCursorVisible(isEnabled);
    }

    String getMessage() {
        // Trimmed, so "  hi " gives "hi" and text that is only whitespace counts as empty.
        return messageEditText.getText().toString().trim();
    }

    void clearMessage() {
        // The TextWatcher fires on this change, so the send button state updates.
        messageEditText.setText(null);
    }

    boolean isMessageInputHidden() {
        // True for both INVISIBLE and GONE.
        return messageEditText.getVisibility() != VISIBLE;
    }

    /**
     * Repeated calls do nothing until stopSpeech runs.
     */
    void startSpeech() {
        if (speechActive) {
            return;
        }
        speechActive = true;
        speechProgressView.setVisibility(View.VISIBLE);
        // Clearing the listener drops a fade-out listener left by stopSpeech. Without this, a
        // pending fade-out could set the view to GONE after this fade-in.
        speechProgressView.animate().alpha(1f).setDuration(200).setListener(null);
        speechProgressView.startAnimation();
        micButton.hide();
    }

    void stopSpeech(boolean sendEvent) {
        if (!speechActive) {
            return;
        }
        speechActive = false;
        // The keyboard button is shown after every session so the user can go back to typing.
        keyboardButton.setVisibility(View.VISIBLE);
        if (sendEvent) {
            sendMicTappedEvent();
        }
        // The view becomes GONE only when the fade ends. A startSpeech during the fade removes
        // this listener, so the view stays visible.
        speechProgressView.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                speechProgressView.setVisibility(View.GONE);
            }
        });
        speechProgressView.stopAnimation();
        micButton.show();
    }

    void setSpeechProgress(float newProgress) {
        speechProgressView.setLevel(newProgress);
    }

    private void sendMicTappedEvent() {
        // Seconds since recognition was last started from a mic button; for example, 2500 ms gives
        // 2.5.
        float diff = ((float) (System.currentTimeMillis() - speechStartTime)) / 1000;
        Business business = WelraroSingleton.INSTANCE.getCurrentBusinessInMessaging();
        Map<String, Object> properties = new HashMap<>();
        properties.put("Channel_Name", business.getViaName());
        properties.put("Business_Name", business.getName());
        properties.put("Mic_Active_Time", diff);
        AnalyticsManager.sendEvent("Mic_Button_Tapped", properties);
    }

    void hideKeyboard() {
        KeyboardUtils.hideKeyboard(messageEditText);
    }

    interface ComposerListener {
        void stopTTS();

        void speechSessionCancelled();

        void onTaskBoxClicked();

        void sendMessage();

        void startSpeechRecognition();
    }
}
