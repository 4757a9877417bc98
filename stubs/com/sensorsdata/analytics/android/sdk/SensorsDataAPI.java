package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for the Sensors Analytics SDK (old 1.x API, which no registry serves in a fitting version):
 * only the members the SDK calls.
 */
public class SensorsDataAPI {

    public enum DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }
}
