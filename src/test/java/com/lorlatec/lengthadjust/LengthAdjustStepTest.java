/*
 * Drives LengthAdjustStep through a DefaultFlow and inspects the DataRequest values it fills in
 * from the card TLVs. The requests come from the DOL bytes set on ProcessingData. The helper
 * collects them before the flow starts, marks the first one resolved or not, and runs the step. It
 * then returns those same request objects, so each test reads what the step wrote into them.
 */
package com.lorlatec.lengthadjust;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lorlatec.request.DataRequest;
import com.s.l.DefaultFlow;
import com.s.transaction.TransactionProcessor;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;

public class LengthAdjustStepTest {
    private boolean proceeded;

    /**
     * Callers must set data.dol first, since the request list is read from the data before any
     * step runs.
     */
    private List<DataRequest> adjust(ProcessingData data, boolean resolveFirst) {
        List<DataRequest> requests = new ArrayList<>();
        // Dashboard takes a Kotlin function returning Unit, so both ternary branches yield
        // Unit.INSTANCE and the add is kept only for its effect.
        data.dataRequests().Dashboard(request -> requests.add((DataRequest) request) ? Unit.INSTANCE : Unit.INSTANCE);
        // Only the first request gets its resolved flag set; requests.get(0) fails if the DOL
        // yields no request.
        requests.get(0).getEntry().setResolved(resolveFirst);
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new LengthAdjustStep());
        flow.lift((subscriber, value) -> proceeded = true);
        flow.begin(new TransactionProcessor(null, data));
        return requests;
    }

    /** 9F02 (6) is on the card at its length, 9A (3) is not: its value is zeros. */
    @Test
    public void givesEachRequestItsValueAtTheRequestedLength() {
        ProcessingData data = new ProcessingData(List.of(new Tlv("9F02", new byte[]{0, 0, 0, 0, 1, 0})), Collections.emptyList());
        // DOL entries are a tag followed by one length byte: 9F 02 with 6, then 9A with 3, giving
        // two requests in that order.
        data.dol = new byte[]{(byte) 0x9F, 0x02, 6, (byte) 0x9A, 3};
        List<DataRequest> requests = adjust(data, false);

        assertArrayEquals(new byte[]{0, 0, 0, 0, 1, 0}, requests.get(0).getValue());
        // 9A is not among the card TLVs, so its value is filled with zero bytes up to the
        // requested length of 3.
        assertArrayEquals(new byte[3], requests.get(1).getValue());
        assertTrue(proceeded);
    }

    @Test
    public void resolvedRequestsAreLeftAsTheyAre() {
        ProcessingData data = new ProcessingData(Collections.emptyList(), Collections.emptyList());
        data.dol = new byte[]{(byte) 0x9A, 3};
        // With the only request already resolved, the step writes no value and getValue stays
        // null.
        assertNull(adjust(data, true).get(0).getValue());
    }

    /** Padding or cutting goes through the value format's switch map, whose lookups are hidden data. */
    @Test
    public void aValueOfAnotherLengthNeedsTheHiddenFormatLookup() {
        ProcessingData data = new ProcessingData(List.of(new Tlv("9F02", new byte[]{1, 0})), Collections.emptyList());
        data.dol = new byte[]{(byte) 0x9F, 0x02, 6};
        assertThrows(LinkageError.class, () -> adjust(data, false));
    }
}
