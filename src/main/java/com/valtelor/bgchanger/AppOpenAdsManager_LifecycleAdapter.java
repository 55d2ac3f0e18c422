/*
 * Routes lifecycle events to AppOpenAdsManager, calling its onStart only for ON_START; every other
 * event, and the ON_ANY pass, returns without effect.
 */
package com.valtelor.bgchanger;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdsManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenAdsManager mReceiver;

    public AppOpenAdsManager_LifecycleAdapter(AppOpenAdsManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        // With no logger, onStart runs on every ON_START without the repeat check.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // The logger marks onStart as delivered; a repeat through the same logger returns.
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            mReceiver.onStart();
            return;
        }
    }
}
