/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: only the members the SDK calls.
 */
package com.bun.miitmdid.interfaces;

/** Receives the device identifiers once the OAID SDK has read them. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
