/*
 * Short-lived service that checks the MQTT link once when started. If the network is unavailable
 * or the shared connection manager reports disconnection, and the singleton does not report the
 * user online, it asks the manager to connect; it then stops itself.
 */
package ai.welraro.android.sdk.mqtt;

import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.common.BaseUtils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MqttCheckService extends Service {

    private boolean isConnectionUnavailable() {
        return !BaseUtils.isNetworkAvailable(this) ||
                MqttConnectionManager.getInstance(getApplicationContext()).isDisconnected();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isConnectionUnavailable() && !WelraroSingleton.INSTANCE.isUserOnline()) {
            MqttConnectionManager.getInstance(this).connect();
        }
        // The service has no ongoing work, so it stops as soon as this check has run.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
