package di;

import org.koin.java.KoinJavaComponent;

/**
 * Java callers' way to the Koin container that ValvirixApp starts.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T get(Class<T> type) {
        return KoinJavaComponent.get(type);
    }
}
