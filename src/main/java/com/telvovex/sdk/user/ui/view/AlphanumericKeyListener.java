/*
 * Restricts what can be typed into a field to ASCII digits and letters, rebuilding the accepted
 * set on each call and reporting a fixed input type.
 */
package com.telvovex.sdk.user.ui.view;

import android.text.method.NumberKeyListener;

final class AlphanumericKeyListener extends NumberKeyListener {
    AlphanumericKeyListener(NameRegisterPanel panel) {
    }

    // Accepts 0-9, A-Z and a-z only.
    @Override
    protected final char[] getAcceptedChars() {
        // Sized for 10 digits plus 26 upper and 26 lower case letters; i carries across all three
        // loops, so together they fill the array end to end.
        char[] accChars = new char[62];
        int i = 0;

        int ch;
        for (ch = 48; ch < 58; ++ch) {
            accChars[i] = (char) ch;
            ++i;
        }

        for (ch = 65; ch < 91; ++ch) {
            accChars[i] = (char) ch;
            ++i;
        }

        for (ch = 97; ch < 123; ++ch) {
            accChars[i] = (char) ch;
            ++i;
        }

        return accChars;
    }

    @Override
    public final int getInputType() {
        return 33;
    }
}
