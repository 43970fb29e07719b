// Stand-in for the ads service's banner view, not the real ads library: a plain View that a
// layout can hold. It fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * The library's AdView reads ad size and unit id from these XML attributes; this stub ignores
     * them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
