/*
 * Supplies a content provider whose work is done by a ProviderDelegate built on demand.
 * getDelegateFactory hands out the one factory held by each provider instance. Given a Context,
 * that factory derives the payment method specs Uri from the context's package name and builds the
 * delegate reflectively through a (Context, Uri) constructor. Construction failures are unwrapped
 * to their cause and rethrown unchecked.
 */
package com.stripe.cots.lpmuiplatform;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import com.shared.provider.DelegateFactory;
import com.s.ho.ProtoContentProvider;
import com.shared.provider.ProviderDelegate;
import com.shared.runtime.ReflectionRegistry;
import com.stripe.core.lpmuiplatform.PaymentMethodSpecsConstantsKt;

import java.lang.reflect.Constructor;

public final class PaymentMethodSpecsContentProvider extends ProtoContentProvider {
    private static int buildState;
    private static int connectState = 1;
    private final DelegateFactory delegateFactory = context -> {
        try {
            int unused = 2 % 2;
            Uri ttpPaymentMethodSpecsUri = PaymentMethodSpecsConstantsKt.getTtpPaymentMethodSpecsUri(context.getPackageName());
            Object instance;
            try {
                // The array order, context first and Uri second, matches the parameter types given
                // when the constructor is resolved, so the two slots must not be swapped.
                Object[] args = new Object[2];
                args[1] = ttpPaymentMethodSpecsUri;
                args[0] = context;
                // The delegate's constructor is resolved reflectively when it is not cached yet.
                Object cached = ReflectionRegistry.lookup(1712716313);
                instance = ((Constructor) (cached == null
                        ? ReflectionRegistry.resolve((char) (60563 - Gravity.getAbsoluteGravity(0, 0)),
                        42 - TextUtils.indexOf("", '0', 0), 54142 - Color.red(0), 2127755878, false, null,
                        new Class[]{Context.class, Uri.class}) : cached)).newInstance(args);
            } catch (Throwable e) {
                // Reflective construction wraps any exception thrown inside the constructor.
                // Throwing the cause surfaces the original error, and the wrapper itself is
                // rethrown only when it has no cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ProviderDelegate delegate = (ProviderDelegate) instance;
            int state = PaymentMethodSpecsContentProvider.buildState;
            int low = state & 0xf;
            int mixed = state ^ 0xf | low;
            int next = (low & mixed) + (mixed | low);
            PaymentMethodSpecsContentProvider.connectState = next % 128;
            int parity = next % 2;
            return delegate;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves the lambda unchanged through rethrow, because
            // the factory method cannot declare checked exceptions.
            throw rethrow(thrown);
        }
    };

    @Override
    public DelegateFactory getDelegateFactory() {
        int i = 2 % 2;
        int state = buildState;
        int next = ((state | 0x44) << 1) - (state ^ 0x44) - 1;
        int nextState = next % 128;
        connectState = nextState;
        int parity = next % 2;
        DelegateFactory factory = delegateFactory;
        int following = (nextState ^ 0x2d) + ((nextState & 0x2d) << 1);
        buildState = following % 128;
        int followingParity = following % 2;
        return factory;
    }

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    /**
     * The cast to the type variable is unchecked and erased, so the original Throwable is thrown
     * as is while the compiler treats it as unchecked. The RuntimeException return type lets
     * callers write throw rethrow(...) so the compiler knows control ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
