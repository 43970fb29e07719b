// Stand-in for the ads service's ad request, not the real ads library: it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The library's Builder also offers methods such as addKeyword; this stub offers only
         * build.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
