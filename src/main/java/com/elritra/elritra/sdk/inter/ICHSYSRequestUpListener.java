/*
 * Four request hooks, each returning a boolean result to the caller.
 */
package com.elritra.elritra.sdk.inter;

public interface ICHSYSRequestUpListener {
    boolean request();

    boolean requestLevel();

    boolean requestLog();

    boolean requestTimeLength();
}
