/*
 * Runnable that, when run, calls applySelected on the host of the SelectPreferentialWayFragment it
 * was built with.
 */
package com.telvovex.sdk.payment.ui.view;

final class SelectPreferentialWayRunnable implements Runnable
{
    private SelectPreferentialWayFragment fragment;

    SelectPreferentialWayRunnable(SelectPreferentialWayFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.host.applySelected();
    }
}
