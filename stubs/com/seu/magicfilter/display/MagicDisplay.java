/*
 * Stand-in for the camera's GL display of the magicfilter library, which no registry here serves.
 * It renders nothing: it keeps the filter type it is handed and logs it.
 */
package com.seu.magicfilter.display;

import android.content.Context;
import android.util.Log;

public class MagicDisplay {

    private static final String TAG = "MagicDisplay";

    private int mFilterType;

    public MagicDisplay(Context context) {
    }

    public void setFilter(int filterType) {
        mFilterType = filterType;
        Log.i(TAG, "setFilter " + filterType);
    }
}
