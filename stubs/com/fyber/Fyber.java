// Small replacement (written from its callers) for the Fyber SDK entry point: the global configs
// that RequestBuilder and InstallReporter read. The setters are for the app, example and tests.
package com.fyber;

import com.fyber.config.AppConfig;
import com.fyber.requesters.builder.RequestBuilder;
import com.fyber.requesters.builder.Requester;

import java.util.HashMap;
import java.util.Map;

public final class Fyber {
    private static final Configs CONFIGS = new Configs();

    public static Configs getConfigs() {
        return CONFIGS;
    }

    public interface RequesterListener {
        void onRequesterCreated(RequestBuilder builder, Requester requester);
    }

    public static final class Configs {
        private AppConfig appConfig;
        private RequesterListener requesterListener;
        private final Map<String, Object> params = new HashMap<String, Object>();

        public AppConfig getAppConfig() {
            return appConfig;
        }

        public Configs setAppConfig(AppConfig appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public boolean hasRequesterListener() {
            return requesterListener != null;
        }

        public RequesterListener getRequesterListener() {
            return requesterListener;
        }

        public Configs setRequesterListener(RequesterListener requesterListener) {
            this.requesterListener = requesterListener;
            return this;
        }

        public Object getParam(String key) {
            return params.get(key);
        }

        public Configs putParam(String key, Object value) {
            params.put(key, value);
            return this;
        }
    }
}
