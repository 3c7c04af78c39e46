package app.drabedor;

import java.util.Arrays;
import java.util.List;

/** The images a synced static image folder must hold: the ones the SDK's screens load by name. */
public final class RequiredFileNames {
    public static final List<String> fileNames = Arrays.asList("mk_lock.png", "mk_img_biometric.png");

    private RequiredFileNames() {
    }
}
