package com.valtelor.bgchanger;

import c.r.d_2;
import c.r.e_2;
import c.r.i_2;
import c.r.n;

/**
 * Forwards only ON_START to the receiver. onAny dispatches and all other events are ignored.
 */
public class AppOpenAdsManager_LifecycleAdapter implements d_2 {

    public final AppOpenAdsManager mReceiver;

    public AppOpenAdsManager_LifecycleAdapter(AppOpenAdsManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void a(i_2 owner, e_2.a event, boolean onAny,
            n logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == e_2.a.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already dispatched through this logger.
                Integer calledMask = logger.a.get("onStart");
                int mask;
                if (calledMask != null) {
                    mask = calledMask;
                } else {
                    mask = 0;
                }
                // Bit 1 of the "onStart" entry marks delivery. An absent entry reads as 0 and is
                // stored as 1, then the call goes through. A repeat with the same logger reads 1
                // and returns.
                boolean wasCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            mReceiver.onStart();
            return;
        }
    }
}
