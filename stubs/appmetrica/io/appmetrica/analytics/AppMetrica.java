// Plain stand-in for the AppMetrica analytics SDK (its service can't be had here): only the members the app calls.
package io.appmetrica.analytics;

import android.content.Context;

import java.util.Map;

public final class AppMetrica {

    private static AppMetricaConfig config;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.config = config;
    }

    /** Events are dropped: there is no analytics service to send them to. */
    public static void reportEvent(String eventName, Map<String, Object> attributes) {
    }
}
