/*
 * A Robolectric shadow of BroadcastReceiver that changes which context reaches onReceive. Before
 * each delivery it looks up this receiver in the application shadow's list of registered receivers
 * and swaps in the context that registered it, then hands delivery on to Robolectric's own
 * handling.
 */
package com.renveza.zhuan;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Host part (robolectric.properties; pom.xml sets robolectric.createActivityContexts): Android hands a registered
 * receiver the context that registered it (an activity, as LogoutReceiver expects); Robolectric hands the sender's.
 */
@Implements(BroadcastReceiver.class)
public class ReceiverContextShadow extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver mReceiver;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Only a registration whose stored context is not a ContextWrapper is rewritten.
            // getOuterContext on that base context returns the component that owns it, such as the
            // activity. The loop does not break, so if the receiver is listed twice the last match
            // wins.
            if (wrapper.broadcastReceiver == mReceiver && !(wrapper.context instanceof ContextWrapper)) {
                context = ReflectionHelpers.callInstanceMethod(wrapper.context, "getOuterContext");
            }
        }
        super.onReceive(context, intent, abort);
    }
}
