/*
 * Runs PrepareProcessingDataStep on ProcessingData that holds a DOL, then checks the request list
 * it leaves behind. The list is captured right after the flow, the DOL is cleared, and the list is
 * read again. The asserts thus show that the requests the step made are kept on the data and are
 * not rebuilt from the DOL on each dataRequests() call.
 */
package com.lorlatec.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorlatec.request.DataRequest;
import com.lorlatec.request.DataRequestList;
import com.s.l.DefaultFlow;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;

public class PrepareProcessingDataStepTest {
    private boolean proceeded;

    @Test
    public void makesTheDolRequestsThatLaterStepsSee() {
        ProcessingData data = new ProcessingData(Collections.emptyList(), Collections.emptyList());
        data.dol = new byte[]{(byte) 0x9F, 0x02, 6, (byte) 0x9A, 3};
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new PrepareProcessingDataStep());
        flow.lift((subscriber, value) -> proceeded = true);
        flow.begin(new TransactionContext<>(data, null, null, null));
        DataRequestList requests = data.dataRequests();
        // Clearing the DOL means any rebuild from it would differ, so the reads below prove the
        // stored list is what comes back.
        data.dol = null;

        List<String> entries = new ArrayList<>();
        data.dataRequests().Dashboard(request -> {
            DataRequest.Entry entry = ((DataRequest) request).getEntry();
            entries.add(entry.getTag() + "/" + entry.getLength());
            return Unit.INSTANCE;
        });
        // Entries keep DOL order, each tag as hex text and each length taken from the length byte
        // after it: 9F 02 06 gives 9F02/6 and 9A 03 gives 9A/3.
        assertEquals(List.of("9F02/6", "9A/3"), entries);
        assertSame(requests, data.dataRequests());
        assertTrue(proceeded);
    }
}
