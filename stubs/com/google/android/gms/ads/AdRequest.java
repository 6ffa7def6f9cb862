// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server.
package com.google.android.gms.ads;

// The ad request.
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
