/*
 * Maps a payment kernel's final result and cardholder verification method onto this flow's own
 * Outcome and CvmMethod types. attach reads an OutcomeParameterSet from the kernel's tag data and
 * registers a ConfigListener on the flow context's handler, and that listener answers later
 * queries. outcome() and cvm() each get an index by calling a no-argument Enum method, whose name
 * comes from decode. They then look that index up in a case table from OutcomeSwitchMaps and
 * switch on the case number. Every Throwable, checked or not, leaves through rethrow unchanged.
 */
package com.payment.flow;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.payment.cipher.PairState;
import com.payment.context.BasicResultSource;
import com.payment.context.FlowContext;
import com.payment.core.Session;
import com.payment.data.DataRecord;
import com.payment.emv.CvmType;
import com.s.emv3.TransactionResult;
import com.s.ez.ApplicationHandler;
import com.s.ez.ConfigListener;
import com.payment.handler.ResultSource;
import com.payment.kernel.KernelContext;
import com.payment.monitor.FlowMonitor;
import com.gardatia.tags.OutcomeParameterSet;
import com.s.reflect.MethodCache;
import com.s.fa.CvmMethod;
import com.payment.result.Outcome;

import java.lang.reflect.Method;

/**
 * Final PaymentFlow subclass; the constructor only hands the session to the superclass, and all
 * behaviour lives in attach.
 */
public final class OutcomeFlow extends PaymentFlow {
    public OutcomeFlow(Session session) {
        super(session);
    }

    /**
     * Runs once per attach: the parameter set is looked up here, not on each query. The registered
     * listener keeps a reference to that same object, so outcome() and cvm() see its state at the
     * time they are called.
     */
    @Override
    protected final void attach(KernelContext kernelContext, FlowContext flowContext) {
        FlowMonitor monitorBefore = monitor;
        ApplicationHandler handler = flowContext.handler;
        // Tag 14647593 in the kernel's data record must hold an OutcomeParameterSet or the cast
        // fails here with ClassCastException. If the lookup yields null, the cast passes and the
        // failure only shows up later, as a NullPointerException in outcome() or cvm().
        OutcomeParameterSet parameters = (OutcomeParameterSet) ((DataRecord) kernelContext.getData()).tags.get(14647593);
        // The anonymous listener reads flow.config through this alias, and reads it on each
        // source() call rather than at attach time.
        OutcomeFlow flow = this;
        // Maps the kernel outcome and CVM onto the flow's result types.
        handler.register(new ConfigListener() {
            // Static state read by decode: table is the grid that is mapped entry by entry, and
            // key is turned into the grid width.
            private static char[] table = {};
            private static char key = '\u1caa';

            @Override
            public final ResultSource source() {
                // Builds a fresh BasicResultSource on every call from whatever config the flow
                // holds at that moment.
                return new BasicResultSource(flow.config);
            }

            @Override
            public final Outcome outcome() {
                // The outer catch takes every Throwable, including the checked ones from
                // reflection, and passes it on through rethrow, so outcome() needs no throws
                // clause.
                try {
                    // The first use of OutcomeSwitchMaps runs its static initializer, which fills
                    // this array before the lookup below.
                    int[] cases = OutcomeSwitchMaps.resultCases;
                    TransactionResult result = parameters.getResult();
                    int index;
                    try {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Both values reduce to fixed numbers on a running device. Uptime is
                        // positive, so the shift is 13 - 1 = 12. Consumed CPU time is positive, so
                        // the count is 8 - 1 = 7.
                        byte shift = (byte) (13 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int count = 8 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        Object[] output = new Object[1];
                        // decode writes the accessor name into output[0]; the empty source string
                        // is passed through as it stands.
                        decode(shift, "", count, output);
                        // The enum's case index is read through a reflectively named accessor.
                        index = (Integer) Enum.class.getMethod((String) output[0], null).invoke(result, null);
                    } catch (Throwable e) {
                        // Method.invoke wraps a failure of the invoked method in
                        // InvocationTargetException. Throwing the cause restores the original
                        // exception, and a throwable with no cause is thrown as it is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The case numbers come from OutcomeSwitchMaps: TRY_ANOTHER_INTERFACE is
                    // stored as 3 and so becomes TRY_AGAIN. END_APPLICATION (4), DECLINED (5) and
                    // any unregistered slot (0) all fall to DECLINED. An index past the array end
                    // throws ArrayIndexOutOfBoundsException, which leaves through rethrow.
                    switch (cases[index]) {
                        case 1:
                            return Outcome.APPROVED;
                        case 2:
                            return Outcome.ONLINE_REQUEST;
                        case 3:
                            return Outcome.TRY_AGAIN;
                        default:
                            return Outcome.DECLINED;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public final CvmMethod cvm() {
                try {
                    int[] cases = OutcomeSwitchMaps.cvmTypeCases;
                    // Converts the parameter set's CVM enum to CvmType by constant name. A name
                    // with no matching CvmType constant makes valueOf throw
                    // IllegalArgumentException, which is passed on unchanged.
                    CvmType cvmType = CvmType.valueOf(parameters.getCvm().name());
                    int index;
                    try {
                        // Thread priorities run from -20 to 19, so priority + 20 lies in 0..39 and
                        // shifting right by 6 gives 0, which makes the shift 12. complexToFloat(0)
                        // is 0.0, so the count is 0 + 7 = 7.
                        byte shift = (byte) (12 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int count = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 7;
                        Object[] output = new Object[1];
                        decode(shift, "", count, output);
                        index = (Integer) Enum.class.getMethod((String) output[0], null).invoke(cvmType, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Case 4 (ONLINE_PIN) and any slot left at 0 both reach the default, so an
                    // unregistered CvmType also yields ONLINE_PIN.
                    switch (cases[index]) {
                        case 1:
                            return CvmMethod.OBTAIN_SIGNATURE;
                        case 2:
                            return CvmMethod.NO_CVM;
                        case 3:
                            return CvmMethod.CONFIRMATION_CODE_VERIFIED;
                        default:
                            return CvmMethod.ONLINE_PIN;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Decodes the source pairwise against the character grid, then applies a fixed XOR mask.
            private static void decode(byte shift, String source, int count, Object[] output) throws Throwable {
                // The source must hold at least count characters, because the decoded length comes
                // from count and not from the source. A shorter or null source fails with an array
                // or null-pointer error.
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                PairState state = new PairState();
                char[] grid = table;
                Throwable error;
                // Every failure inside this block records the throwable and breaks out to the
                // unwrap-and-throw at the end. Success returns from inside the block.
                l1: {
                    if (grid != null) {
                        int size = grid.length;
                        char[] mappedGrid = new char[size];
                        for (int index = 0; index < size; index++) {
                            char ch = grid[index];
                            char mapped;
                            try {
                                Object[] args = {(int) ch};
                                // The method is looked up in the cache first and resolved only on
                                // a miss. The platform calls in the resolve arguments give fixed
                                // values for zero inputs; for example, View.getDefaultSize(0, 0)
                                // is 0, so the count argument is 27.
                                Object method = MethodCache.get(18397271);
                                if (method == null) {
                                    method = MethodCache.resolve((char) ExpandableListView.getPackedPositionGroup(0L),
                                            27 - View.getDefaultSize(0, 0), 37676 - Color.argb(0, 0, 0, 0), 434092072,
                                            false, "", new Class[]{int.class});
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable failure) {
                                error = failure;
                                break l1;
                            }
                            mappedGrid[index] = mapped;
                        }
                        // Later lookups index this mapped copy, and the static table itself is
                        // left unchanged.
                        grid = mappedGrid;
                    }
                    char keyChar = key;
                    char width;
                    try {
                        Object[] args = {(int) keyChar};
                        Object method = MethodCache.get(18397271);
                        // The key character goes through the same cached method as the grid
                        // entries, and the result becomes the grid width used in every row * width
                        // + column index below.
                        width = (Character) ((Method) (method == null
                                ? MethodCache.resolve((char) ExpandableListView.getPackedPositionType(0L),
                                Color.blue(0) + 27, View.MeasureSpec.getSize(0) + 37676, 434092072, false, "",
                                new Class[]{int.class}) : method)).invoke(null, args);
                    } catch (Throwable failure) {
                        error = failure;
                        break l1;
                    }
                    char[] decoded = new char[count];
                    int pairEnd;
                    // With an odd count the last slot is handled alone by subtracting the shift.
                    // For count 7 and shift 12, slot 6 gets chars[6] - 12, so code unit 100
                    // becomes 88, and the pair loop stops at 6.
                    if (count % 2 != 0) {
                        pairEnd = count - 1;
                        decoded[pairEnd] = (char) (chars[pairEnd] - shift);
                    } else {
                        pairEnd = count;
                    }
                    // A count of 0 or 1 has no pairs, so this loop is skipped.
                    if (pairEnd > 1) {
                        state.position = 0;
                        while (state.position < pairEnd) {
                            state.first = chars[state.position];
                            state.second = chars[state.position + 1];
                            // Two identical characters in a pair are only shifted and are never
                            // looked up in the grid.
                            if (state.first == state.second) {
                                decoded[state.position] = (char) (state.first - shift);
                                decoded[state.position + 1] = (char) (state.second - shift);
                            } else {
                                int column;
                                try {
                                    Object[] args = new Object[13];
                                    args[12] = state;
                                    args[11] = (int) width;
                                    args[10] = state;
                                    args[9] = state;
                                    args[8] = (int) width;
                                    args[7] = state;
                                    args[6] = state;
                                    args[5] = (int) width;
                                    args[4] = state;
                                    args[3] = state;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    // The resolved method gets the shared state and the width and
                                    // returns a column. The branches below read firstRow,
                                    // secondRow, firstColumn and secondColumn, which this code
                                    // never sets itself, so this call must fill them for the
                                    // current pair.
                                    Object method = MethodCache.get(1805222005);
                                    if (method == null) {
                                        char resolveChar = (char) (48963 - TextUtils.getOffsetBefore("", 0));
                                        int resolveCount = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22;
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        method = MethodCache.resolve(resolveChar, resolveCount,
                                                73774 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                1935573002, false, "",
                                                new Class[]{Object.class, Object.class, int.class, Object.class,
                                                Object.class, int.class, Object.class, Object.class, int.class,
                                                Object.class, Object.class, int.class, Object.class});
                                    }
                                    column = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable failure) {
                                    error = failure;
                                    break l1;
                                }
                                // When the pair shares a column, the first cell's index comes from
                                // a second resolved method, and the second cell's index uses the
                                // row * width + column formula directly.
                                if (column == state.secondColumn) {
                                    int firstIndex;
                                    try {
                                        Object[] args = new Object[11];
                                        args[10] = state;
                                        args[9] = (int) width;
                                        args[8] = state;
                                        args[7] = (int) width;
                                        args[6] = (int) width;
                                        args[5] = state;
                                        args[4] = state;
                                        args[3] = (int) width;
                                        args[2] = (int) width;
                                        args[1] = state;
                                        args[0] = state;
                                        Object method = MethodCache.get(695998868);
                                        if (method == null) {
                                            float pointLength = PointF.length(0.0F, 0.0F);
                                            method = MethodCache.resolve((char) ((pointLength > 0.0F ? 1
                                                    : pointLength == 0.0F ? 0 : -1) + 12509),
                                                    17 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                    (ViewConfiguration.getScrollBarSize() >> 8) + 24720, 834345451,
                                                    false, "",
                                                    new Class[]{Object.class, Object.class, int.class, int.class,
                                                    Object.class, Object.class, int.class, int.class, Object.class,
                                                    int.class, Object.class});
                                        }
                                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable failure) {
                                        error = failure;
                                        break l1;
                                    }
                                    int secondIndex = state.secondRow * width + state.secondColumn;
                                    decoded[state.position] = grid[firstIndex];
                                    decoded[state.position + 1] = grid[secondIndex];
                                } else if (state.firstRow == state.secondRow) {
                                    // In a shared row, each column moves one step left and wraps
                                    // around. Adding width before subtracting keeps the operand
                                    // non-negative: with width 5, column 0 becomes 4 and column 3
                                    // becomes 2.
                                    state.firstColumn = (state.firstColumn + width - 1) % width;
                                    state.secondColumn = (state.secondColumn + width - 1) % width;
                                    int firstIndex = state.firstRow * width + state.firstColumn;
                                    int secondIndex = state.secondRow * width + state.secondColumn;
                                    decoded[state.position] = grid[firstIndex];
                                    decoded[state.position + 1] = grid[secondIndex];
                                } else {
                                    int firstIndex = state.firstRow * width + state.secondColumn;
                                    int secondIndex = state.secondRow * width + state.firstColumn;
                                    decoded[state.position] = grid[firstIndex];
                                    decoded[state.position + 1] = grid[secondIndex];
                                }
                            }
                            // position is always even at the loop test and pairEnd is even, so
                            // position + 1 never passes pairEnd.
                            state.position += 2;
                        }
                    }
                    for (int index = 0; index < count; index++) {
                        // The mask is applied to every slot, including identical pairs and the odd
                        // tail. XOR with the same constant reverses itself.
                        decoded[index] ^= 0x359a;
                    }
                    output[0] = new String(decoded);
                    return;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }

            // The unchecked cast to T is erased, so any Throwable, checked ones included, leaves
            // without a throws clause. The method never returns normally; the RuntimeException
            // return type only lets callers write throw rethrow(x) so the compiler sees that
            // branch end.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        FlowMonitor monitorAfter = monitor;
    }
}
