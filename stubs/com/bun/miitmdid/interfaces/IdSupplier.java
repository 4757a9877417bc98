/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: only the members the SDK calls.
 */
package com.bun.miitmdid.interfaces;

/** The identifiers of this device: OAID (device), VAID (vendor), AAID (app). */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
