/*
 * Robolectric tests for the wrapper entry point WelraroSDK.loadConversation. The first test
 * expects the SDK to be initialized and its notification channel to exist without calling any
 * setup itself. It then loads a conversation for a user and expects that user cached and a
 * ChatActivity started for the "support" business. The other tests check that a null auth id is
 * refused with IllegalArgumentException, and that converting SignupData to SignUpData trims the
 * phone number.
 */
package ai.welraro.android.wrapper.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.SignUpData;
import ai.welraro.android.sdk.WelraroCache;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.messaging.ChatActivity;
import ai.welraro.android.wrapper.sdk.model.SignupData;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelraroSDKTest {

    private static SignupData user(String phone) {
        SignupData data = new SignupData();
        data.setAuthId("u-42");
        data.setAuthCode("token");
        data.setSignupType("third_party");
        data.setEmail("asha@example.org");
        data.setMobileNo(phone);
        data.setUserName("Asha Rao");
        return data;
    }

    @Test
    public void programStartsTheSdkAndOpensTheChatForItsUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test calls no initializer, so this passes only if initialization happens when the
        // test application starts.
        assertTrue(WelraroLib.isInitialized());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.welraro_notification_channel_id)));

        server.ServerTests.noServer();
        WelraroSDK.INSTANCE.loadConversation(user("9876543210"));

        // The expected first name is the part of the user name before the space.
        assertEquals("Asha", WelraroCache.INSTANCE.getUser().getFirstName());
        // the chat opens once the business sync has answered (here: failed, as no chat server runs)
        Intent[] started = new Intent[1];
        // Once started[0] holds an intent, the first operand of the lambda is true and stops
        // further polling. Because of this, a later getNextStartedActivity returning null cannot
        // overwrite the intent already found.
        server.ServerTests.until(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent chat = started[0];
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The via name matches the business the chat opens for.
        assertEquals("support", chat.getStringExtra(ChatActivity.EXTRA_BUSINESS_VIA_NAME));
    }

    @Test(expected = IllegalArgumentException.class)
    public void signUpWithoutAuthIdIsRefused() {
        SignupData data = user("9876543210");
        // The auth id is removed from an otherwise complete user, so the exception can only come
        // from that field.
        data.setAuthId(null);
        WelraroSDK.INSTANCE.loadConversation(data);
    }

    @Test
    public void aPhoneTypedWithATrailingSpaceKeepsItsTenDigits() {
        SignUpData signUp = user("9876543210 ").toSignUpData();
        // The phone is read back from SignUpData's Gson form under "userPhone". "9876543210 "
        // comes back as "9876543210", with its ten digits and no space.
        assertEquals("9876543210", new Gson().toJsonTree(signUp).getAsJsonObject().get("userPhone").getAsString());
    }
}
