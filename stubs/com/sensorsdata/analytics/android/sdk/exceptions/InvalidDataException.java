package com.sensorsdata.analytics.android.sdk.exceptions;

/**
 * Stand-in for the Sensors Analytics SDK (old 1.x API): thrown for an event or property that the SDK refuses.
 */
public class InvalidDataException extends Exception {

    public InvalidDataException(String message) {
        super(message);
    }
}
