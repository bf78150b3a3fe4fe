package com.google.android.gms.common;

/**
 * Plain stand-in for Google Play services' result codes, not the real library.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
