package com.fyber.requesters.builder;

import com.fyber.Fyber;
import com.fyber.utils.Endpoints;
import com.fyber.utils.FyberUtils;
import com.fyber.utils.StringUtils;
import com.fyber.utils.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder whose extras map holds both plain parameters and, under "CUSTOM_PARAMS_KEY", a nested
 * map of custom string parameters.
 */
@SuppressWarnings({"unused"})
public final class RequestBuilder implements RequestParams {

    protected String appId, baseUrl;
    protected boolean enabled;
    protected int[] formats;
    protected Map<String, Object> extras;
    private String placement;
    private Requester requester;

    @Override
    public final RequestParams put(String key, Object value) {
        return addParam(key, value);
    }

    public RequestBuilder() {}

    /**
     * Copy constructor
     * @param copy the RequestBuilder to copy
     */
    public RequestBuilder(final RequestBuilder copy) {
        // Placement and requester are not copied. The copy uses the same formats array, not a
        // clone.
        this.appId = copy.appId;
        this.baseUrl = copy.baseUrl;
        this.enabled = copy.enabled;

        this.formats = copy.formats;

        // Shallow copy: the nested custom-params map is shared, so addCustomParam on either
        // builder changes both. Null or empty extras leave this.extras null.
        if (FyberUtils.notNullNorEmpty(copy.extras)) {
            this.extras = new HashMap<String, Object>(copy.extras);
        }
    }

    /**
     * Sets the endpoint to which the request will be pointed at
     * @param baseUrl is the base url for this request
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Sets the enabled flag of this builder
     * @param enabled true to enable
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Sets the App ID
     * @param appId the app's ID
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Sets the offer formats
     * @param formats an integer array of formats
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder setFormats(int... formats) {
        this.formats = formats;
        return this;
    }

    /**
     * Sets the placement
     * @param placement the chosen placement
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    /**
     * Returns the current placement
     * @return the placement set to this builder
     */
    public final String getPlacement() {
        return this.placement;
    }

    @Override
    public final String getBaseUrl() { return baseUrl; }

    /**
     * Retrieves the state of the enabled flag
     * @return true if enabled
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Adds a set of custom parameters
     * @param customParams the map of values to insert
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder addCustomParams(final Map<String, String> customParams) {
        // An existing but empty custom map is replaced by a new one here, unlike addCustomParam,
        // which reuses it. A null customParams makes putAll throw NullPointerException.
        Map<String, String> currentCustomParams = getCustomParams();

        if(FyberUtils.nullOrEmpty(currentCustomParams)) {
            currentCustomParams = new HashMap<String, String>();
            getExtras().put("CUSTOM_PARAMS_KEY", currentCustomParams);
        }

        currentCustomParams.putAll(customParams);

        return this;
    }

    /**
     * Adds a custom parameter
     * @param key the key of the parameter
     * @param value the value of the parameter
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder addCustomParam(String key, String value) {
        Map<String, String> currentCustomParams = getCustomParams();

        if(currentCustomParams == null) {
            currentCustomParams = new HashMap<String, String>();
            getExtras().put("CUSTOM_PARAMS_KEY", currentCustomParams);
        }

        currentCustomParams.put(key, value);

        return this;
    }

    /**
     * Removes any custom parameters added
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder clearCustomParams() {
        // Empties the nested map in place; the "CUSTOM_PARAMS_KEY" entry itself stays.
        final Map<String, String> currentCustomParams = getCustomParams();

        if(currentCustomParams != null) {
            currentCustomParams.clear();
        }

        return this;
    }

    /**
     * Removes a custom parameter added
     * @param key to remove
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder removeCustomParam (String key) {
        final Map<String, String> currentCustomParams = getCustomParams();

        if(currentCustomParams != null) {
            currentCustomParams.remove(key);
        }

        return this;
    }

    /**
     * Adds a parameter; empty or null keys are ignored
     * @param key key of the parameter
     * @param value value of the parameter
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder addParam(String key, Object value) {
        if (StringUtils.notNullNorEmpty(key)) {
            getExtras().put(key, value);
        }

        return this;
    }

    /**
     * Retrieves a reference to the requester produced by the builder, creating it if needed.
     * @return a reference to the internal requester.
     */
    public final Requester getRequester() {
        // Created on the first call; later calls return the same requester until createRequester
        // replaces it.
        if (requester == null) {
            createRequester();
        }

        return requester;
    }

    /**
     * Creates or updates the internal requester
     * @return a reference to the same builder for chaining operations
     */
    public final RequestBuilder createRequester() {
        // Each call builds a new Requester from the current baseUrl. The listener is notified
        // before prepare() runs.
        final UrlBuilder urlBuilder = UrlBuilder.create(Endpoints.resolve(baseUrl), Fyber.getConfigs().getAppConfig());

        requester = new Requester(urlBuilder);

        if (Fyber.getConfigs().hasRequesterListener()) {
            Fyber.getConfigs().getRequesterListener().onRequesterCreated(this, requester);
        }

        requester.prepare();

        return this;
    }

    // Returns null until a custom parameter has been added.
    protected final Map<String, String> getCustomParams() {
        Map<String, String> currentCustomParams = null;
        if(extras != null) {
            //noinspection unchecked
            currentCustomParams = (Map<String, String>) getExtras().get("CUSTOM_PARAMS_KEY");
        }

        return currentCustomParams;
    }

    private Map<String, Object> getExtras() {
        if (extras == null) {
            extras = new HashMap<String, Object>();
        }
        return extras;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T get(final String key) {
        // Keys that are absent or mapped to null in extras fall back to the global Fyber config
        // param of the same key.
        if (!(extras != null && extras.get(key) != null)) {
            return (T)Fyber.getConfigs().getParam(key);
        }

        return (T)extras.get(key);
    }

    public final <T> T getTypedParam(final String key, final Class<T> clazz) {
        T result = null;
        if (FyberUtils.notNullNorEmpty(extras)) {
            final Object objectResult = extras.get(key);

            if (objectResult != null && clazz.isAssignableFrom(objectResult.getClass())) {
                result = clazz.cast(objectResult);
            }
        }

        return result;
    }

    @Override
    public final <T> T getTypedOrDefault(final String key, final Class<T> clazz, final T defaultValue) {
        final T typed = getTypedParam(key, clazz);
        return (typed != null) ? typed : defaultValue;
    }

    /**
     * Gets the application ID set to this builder.
     * @return the application ID.
     */
    public final String getAppId() {
        return appId;
    }

}
