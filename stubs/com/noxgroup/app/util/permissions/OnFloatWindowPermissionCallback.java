/*
 * Stand-in for the callback of the Nox permission library (com.noxgroup.app.util.permissions),
 * which no registry serves. Only the members the SDK calls.
 */
package com.noxgroup.app.util.permissions;

public interface OnFloatWindowPermissionCallback {

    void onPermissionGranted();

    void onPermissionDenied();
}
