// Plain stand-in for the AppMetrica analytics SDK (its service can't be had here): only the members the app calls.
package io.appmetrica.analytics;

public final class AppMetricaConfig {

    public final String apiKey;
    public final Integer sessionTimeout;

    private AppMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        sessionTimeout = builder.sessionTimeout;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private Integer sessionTimeout;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withSessionTimeout(int seconds) {
            sessionTimeout = seconds;
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(this);
        }
    }
}
