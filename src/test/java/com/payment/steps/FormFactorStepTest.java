/*
 * Runs FormFactorStep on ProcessingData whose select response wraps one CardApplication, and
 * checks what the step writes to that application's form factor identifier. The step throws before
 * it completes, so run expects the exception and still returns the application. The tests then
 * read the changes the step made before the throw.
 */
package com.payment.steps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.s.ds.HexKt;
import com.s.emv.template.CardApplication;
import com.s.emv.template.FciTemplate;
import com.s.emv.template.ProprietaryTemplateDataSelect;
import com.s.l.DefaultFlow;
import com.s.transaction.StepContext;
import com.s.z.ApduSet;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormFactorStepTest {

    private CardApplication run(Tlv identifier) {
        CardApplication application = new CardApplication(new Tlv("50"), new Tlv("87"));
        application.setFormFactorIdentifier(identifier);
        ProcessingData data = new ProcessingData(Collections.emptyList(), Collections.emptyList());
        // The application sits inside the FCI proprietary template of the select response; the
        // other template parts are null.
        data.selectResponse = new ApduSet(new FciTemplate<>(new Tlv("84"), new ProprietaryTemplateDataSelect(application, null, null, null, null, null)));
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new FormFactorStep());
        // The step ends in a lookup whose name is hidden data, so it never completes here.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> flow.begin(new StepContext<>(data, null, null)));
        // Returned after the throw so callers can read the identifier the step stored or changed.
        return application;
    }

    @Test
    public void setsTheTerminalTechnologyBitsOfTheStoredIdentifier() {
        Tlv identifier = new Tlv("9F6E", HexKt.hexToBytes("20700000000000F7"));
        run(identifier);
        // Only the last byte changes, from F7 to F8; the step edits the content of the stored Tlv
        // in place, since the original object is what is checked.
        assertArrayEquals(HexKt.hexToBytes("20700000000000F8"), identifier.getContent());
    }

    @Test
    public void storesADefaultIdentifierWhereNoneIsStored() {
        // With no identifier stored, the step sets a new 9F6E Tlv on the application with content
        // B0 followed by seven zero bytes.
        Tlv identifier = run(null).getFormFactorIdentifier();
        assertEquals("9F6E", identifier.getTag());
        assertArrayEquals(HexKt.hexToBytes("B000000000000000"), identifier.getContent());
    }
}
