package ai.welraro.android.sdk;

/** Implemented by an Application that supplies its own SDK setup. */
public interface InitDataCallback {
    InitData getClientSetupData();
}
