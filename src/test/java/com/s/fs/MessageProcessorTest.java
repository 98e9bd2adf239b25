/*
 * Drives MessageProcessor, directly or through NotifyingStep, with a fixed terminal key rank, a
 * recording Machine proxy and a host context, then checks what reaches the host. Each Machine
 * method call and each resolver call is appended to calls, and each message the host context
 * dispatches lands in dispatched, so the tests assert both content and order.
 * BuilderRegistry.entries is static, so the builder one test registers is cleared after every test
 * rather than leaking into the next.
 */
package com.s.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.KeyRank;
import com.gardatia.tags.TlvSet;
import com.s.builders.BuilderRegistry;
import com.s.entry.EntryPointBase;
import com.s.flow.FlowProvider;
import com.s.flow.TagResolver;
import com.s.gt.TransactionSession;
import com.s.gy.Machine;
import com.s.host.HostContext;
import com.s.message.Message;
import com.s.message.PayloadMessage;
import com.s.process.ProcessMessageBuilder;
import com.s.transaction.Transaction;
import com.zalratec.payment.TransactionListener;
import com.zalratec.session.ReaderConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Application selection at the entry point: NotifyingStep hands the transaction to MessageProcessor. */
@RunWith(RobolectricTestRunner.class)
public class MessageProcessorTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Message> dispatched = new ArrayList<>();
    /**
     * A single 0x4F component holding a seven-byte identifier, ranked 1. The first test registers
     * its builder under this same object, which its terminal also returns from getKeyRank.
     */
    private final KeyRank rank = new KeyRank(new HashMap<>(Map.of(0x4F,
            ComponentFactory.create(0x4F, new byte[]{(byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10}))), 1);
    private final TransactionSession session = new TransactionSession();
    /**
     * Every method invoked on the proxy logs its name and returns null whatever add returns, so
     * only Machine methods with void or object return types can go through it without an unboxing
     * failure.
     */
    private final Machine machine = (Machine) Proxy.newProxyInstance(Machine.class.getClassLoader(),
            new Class[]{Machine.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
    /**
     * The provider wraps session.paymentFlow, which is the flow the first test reads its entry
     * point back from.
     */
    private final MessageProcessor processor = new MessageProcessor(new HostContext() {
        public Object getProvider() {
            return new FlowProvider(session.paymentFlow) {
                public TagResolver newTagResolver() {
                    // Records instead of resolving: setData logs "resolverData" and resolve logs
                    // the tag in lowercase hex, so 0x9F05 becomes "resolve 9f05".
                    return new TagResolver() {
                        public void setData(TlvSet data) {
                            calls.add("resolverData");
                        }

                        public Object resolve(Integer tag) {
                            // The resolved value is the Boolean that add returns, true for a list.
                            return calls.add("resolve " + Integer.toHexString(tag));
                        }
                    };
                }
            };
        }

        // Dispatched messages are kept so each test can inspect them or check that none went out.
        public void dispatch(Message message) {
            dispatched.add(message);
        }
    });
    /**
     * Only onStepStarted leaves a trace, and send drops its message, so the host context's
     * dispatch is the one observable output.
     */
    private final ReaderConnection reader = new ReaderConnection() {
        public Object listener() {
            return new TransactionListener() {
                public void onStepStarted() {
                    calls.add("stepStarted");
                }

                public void onProcessingStarted() {
                }
            };
        }

        public void send(com.zalratec.message.ProcessingMessage message) {
        }
    };
    private final Transaction transaction = new Transaction();

    @After
    public void clear() {
        // BuilderRegistry.entries is static, so a builder left in it would be found by later
        // tests.
        BuilderRegistry.entries.clear();
    }

    @Test
    public void noCandidateLeftEndsWithEmptyCandidateList() {
        // The "prepare" entry fixes where preparation falls in the expected order, after the
        // listener and before the Machine's finish.
        transaction.entryPoint = new EntryPointBase() {
            public void prepare() {
                calls.add("prepare");
            }
        };
        transaction.terminal = new Transaction.Terminal() {
            public KeyRank getKeyRank() {
                return rank;
            }

            public Object getConfig() {
                return "terminal-config";
            }
        };
        // Echoes the terminal config into body and the processor's data into payload so the
        // assertions can read the TLV set the processor built; the third argument is ignored.
        BuilderRegistry.entries.put(rank, (ProcessMessageBuilder) (config, data, last) -> {
            PayloadMessage message = new PayloadMessage();
            message.body = config;
            message.payload = data;
            return message;
        });

        // No candidate was added to this transaction, which is the case the test name describes.
        new NotifyingStep(reader, processor).execute(null, transaction, machine);

        PayloadMessage sent = (PayloadMessage) dispatched.get(0);
        assertEquals("terminal-config", sent.body);
        // Error indication: L2 error 0A (empty candidate list); outcome END APPLICATION.
        assertTrue(((TlvSet) sent.payload).get(0xFF8106).value().toHex().startsWith("DF811506000A00"));
        assertEquals("40", ((TlvSet) sent.payload).get(0xDF8129).value().toHex().substring(0, 2));
        // "finish" is the only Machine call, and it comes after the step notice and the entry
        // point's preparation.
        assertEquals(List.of("stepStarted", "prepare", "finish"), calls);
        // The processor stored the transaction's own entry point in the settings of the flow the
        // provider wraps.
        assertSame(transaction.entryPoint, session.paymentFlow.settings.entryPoint);
    }

    @Test
    public void noBuilderForTheTerminalIsRefused() {
        transaction.entryPoint = new EntryPointBase() {
            public void prepare() {
            }
        };
        transaction.terminal = new Transaction.Terminal() {
            public KeyRank getKeyRank() {
                return rank;
            }

            public Object getConfig() {
                return null;
            }
        };
        // This test registers no builder for the rank, so processing throws SecurityException and
        // nothing is dispatched.
        assertThrows(SecurityException.class, () -> processor.process((Message) null, transaction, machine));
        assertTrue(dispatched.isEmpty());
    }

    @Test
    public void selectingTheNextCandidateIsBlockedByItsHiddenValue() {
        // The candidate's value is the same seven-byte identifier; it is queued as pending with an
        // empty TLV set as its data.
        Transaction.Candidate candidate = () -> new byte[]{(byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10};
        transaction.candidates.pending.add(candidate);
        transaction.candidates.data.put(candidate, new TlvSet());
        // The SELECT's second value is decoded from an empty key table, which fails before sending.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> processor.process((Message) null, transaction, machine));
        // Even though processing throws, the candidate was already taken off the pending queue and
        // made the selected one, and the resolver had received its data and been asked for 9F05.
        assertSame(candidate, transaction.selected);
        assertEquals(List.of("resolverData", "resolve 9f05"), calls);
        assertTrue(dispatched.isEmpty());
        assertNull(transaction.candidates.pending.peek());
    }
}
