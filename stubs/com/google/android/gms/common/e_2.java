// Stand-in for the Google Play services security provider, which no registry here serves.
package com.google.android.gms.common;

public class e_2 extends Exception {
}
