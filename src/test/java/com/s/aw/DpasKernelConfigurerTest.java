/*
 * Checks the DPAS kernel wiring two ways. First, DpasKernelConfigurer fills the step flow of a
 * KernelSession with fifteen step classes in a fixed order. Second, the kernel selector of the
 * reader initializer installs those steps for the AID A0000001523010 and not for another AID.
 * Installed steps are read back by reflection on the private operators list of the DefaultFlow
 * that steps() returns.
 */
package com.s.aw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvevik.session.TransactionListener;
import com.galvevik.session.TransactionSession;
import com.s.l.DefaultFlow;
import com.s.session.KernelSession;
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DpasKernelConfigurerTest {

    private static List<Class<?>> installed(KernelSession session) throws Exception {
        // Reads the private operators field by name, so renaming that field in DefaultFlow breaks
        // this helper at run time, not at compile time.
        Field operators = DefaultFlow.class.getDeclaredField("operators");
        operators.setAccessible(true);
        List<Class<?>> classes = new ArrayList<>();
        // Only each step's class is kept, so the asserts compare order and type and not step
        // state.
        for (Object step : (List<?>) operators.get(session.steps())) {
            classes.add(step.getClass());
        }
        return classes;
    }

    private static TransactionSession selected(String aid) {
        ProcessingData processing = new ProcessingData(List.of(), List.of());
        // The AID under test goes in the second Connect argument; every other argument is the same
        // for each call.
        processing.Terminal.selectedCandidate = new Connect("A000000152301001", aid, null, null, false, null, false, false, false, false, null);
        return new TransactionSession(processing, new TransactionListener() { }, () -> "captured");
    }

    @Test
    public void configureInstallsTheFifteenDpasStepsInOrder() throws Exception {
        KernelSession session = new KernelSession();
        new DpasKernelConfigurer().configure(session);

        assertEquals(List.of(com.s.kernelstart.SchedulerLogStep.class, com.s.secondstep.SecondStep.class,
                com.s.thirdstep.ThirdStep.class, com.s.fourthstep.FourthStep.class, com.s.steps.StepChain.class,
                com.s.sixthstep.SixthStep.class, com.s.seventhstep.SeventhStep.class, com.s.eighthstep.EighthStep.class,
                com.s.ninthstep.NinthStep.class, com.s.validation.MemoryCounterStep.class,
                com.s.eleventhstep.EleventhStep.class, com.s.cvmprocessing.CvmProcessingStep.class,
                com.s.thirteenthstep.ThirteenthStep.class, com.s.fourteenthstep.FourteenthStep.class,
                com.s.fifteenthstep.FifteenthStep.class), installed(session));
    }

    @Test
    public void readerInitializerSelectsTheDpasKernelForADiscoverAidOnly() throws Exception {
        MPosReaderInitializer initializer = new MPosReaderInitializer(null, null, null);
        TransactionSession discover = selected("A0000001523010");
        initializer.getKernelSelector().onStart(discover);
        assertEquals(15, installed(discover).size());

        TransactionSession visa = selected("A0000000031010");
        initializer.getKernelSelector().onStart(visa);
        // For another AID no steps are installed and the session's results are marked failed.
        assertNull(visa.steps());
        assertTrue(visa.results().isFailed());
    }
}
