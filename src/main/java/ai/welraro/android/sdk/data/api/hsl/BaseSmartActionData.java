package ai.welraro.android.sdk.data.api.hsl;

/** The data part of a smart action message; each smart action kind has its own. */
public interface BaseSmartActionData {
}
