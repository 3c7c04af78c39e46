package app.drabedor;

import android.app.KeyguardManager;
import android.content.Context;

/** Whether the device is locked by a PIN, pattern or password, which key-store keys rely on. */
public final class DeviceSecurity {

    private DeviceSecurity() {
    }

    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isDeviceSecure();
    }
}
