/*
 * Stand-in for the Tencent open SDK's entry class, which no registry here serves. shareToQQ does the
 * QQ app's part as an Intent (ACTION_SEND) on the given activity that carries the bundle's values as
 * extras, then reports completion to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /**
     * appId and context are ignored here; the SDK ties its instance to them.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtras(params);
        activity.startActivity(intent);
        listener.onComplete(params);
    }
}
