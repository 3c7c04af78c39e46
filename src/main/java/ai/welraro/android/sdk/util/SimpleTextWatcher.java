package ai.welraro.android.sdk.util;

import ai.welraro.android.sdk.common.TextWatcherAdapter;

/** A TextWatcher to override only the callbacks needed. */
public class SimpleTextWatcher extends TextWatcherAdapter {
}
