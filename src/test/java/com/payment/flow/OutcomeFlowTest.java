/*
 * Checks that OutcomeFlow.attach registers a ConfigListener through the FlowContext callback, and
 * that the listener reads from a BasicResultSource. The tag data reaches attach lazily, as a
 * DataRecord over a TlvSet holding one outcome parameter set.
 */
package com.payment.flow;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gardatia.tags.OutcomeParameterSet;
import com.gardatia.tags.TlvSet;
import com.payment.context.BasicResultSource;
import com.payment.context.FlowContext;
import com.payment.data.DataRecord;
import com.s.ez.ConfigListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutcomeFlowTest {

    @Test
    public void attachRegistersAListenerWhoseMappingIsBlockedByHiddenData() {
        TlvSet tags = new TlvSet();
        tags.add(new OutcomeParameterSet(new byte[] {0x60, 0, 0, 0x10, 0, 0, 0, 0}));
        List<ConfigListener> registered = new ArrayList<>();
        // FlowContext receives registered::add, so any listener that attach registers lands in the
        // list; OutcomeFlow is built with null.
        new OutcomeFlow(null).attach(() -> new DataRecord(tags), new FlowContext(registered::add));
        ConfigListener listener = registered.get(0);
        assertTrue(listener.source() instanceof BasicResultSource);
        // The switch tables are built through an accessor named only in encoded data.
        assertThrows(ExceptionInInitializerError.class, listener::outcome);
        // If cvm uses a class whose static initialization already failed inside outcome, the JVM
        // throws NoClassDefFoundError rather than ExceptionInInitializerError, so this assert
        // relies on running after the one above.
        assertThrows(NoClassDefFoundError.class, listener::cvm);
    }
}
