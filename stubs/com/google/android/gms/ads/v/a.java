// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server.
package com.google.android.gms.ads.v;

// The ad request.
public class a {
    public static class a_2 {
        public a c() {
            return new a();
        }
    }
}
