package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for the Sensors Analytics SDK (old 1.x API, which no registry serves in a fitting version):
 * only the members the SDK calls. It keeps the super properties and records each tracked event (name and
 * properties merged with the super properties) in memory instead of sending it to the server.
 */
public class SensorsDataAPI {

    public enum DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }

    private static final Pattern KEY_PATTERN = Pattern.compile("^[a-zA-Z_$][a-zA-Z\\d_$]{0,99}$");

    private static SensorsDataAPI instance;

    private final JSONObject superProperties = new JSONObject();

    private final List<JSONObject> events = new ArrayList<JSONObject>();

    private SensorsDataAPI() {
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl, String configureUrl,
                                                             DebugMode debugMode) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    /** The instance made by the 4-argument call, or one made now. */
    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        return sharedInstance(context, null, null, DebugMode.DEBUG_OFF);
    }

    public synchronized void clearSuperProperties() {
        Iterator<String> keys = superProperties.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    public synchronized void unregisterSuperProperty(String key) throws InvalidDataException {
        checkKey(key);
        superProperties.remove(key);
    }

    public synchronized void registerSuperProperties(JSONObject properties) throws InvalidDataException {
        try {
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                checkKey(key);
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            throw new InvalidDataException(e.getMessage());
        }
    }

    public synchronized void track(String eventName, JSONObject properties) throws InvalidDataException {
        checkKey(eventName);
        try {
            JSONObject merged = new JSONObject(superProperties.toString());
            if (properties != null) {
                for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                    String key = it.next();
                    checkKey(key);
                    merged.put(key, properties.get(key));
                }
            }
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", merged);
            events.add(event);
        } catch (JSONException e) {
            throw new InvalidDataException(e.getMessage());
        }
    }

    /** The events tracked so far, each {@code {"event": name, "properties": {...}}}. */
    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<JSONObject>(events);
    }

    private static void checkKey(String key) throws InvalidDataException {
        if (key == null || !KEY_PATTERN.matcher(key).matches()) {
            throw new InvalidDataException("The key '" + key + "' is invalid.");
        }
    }
}
