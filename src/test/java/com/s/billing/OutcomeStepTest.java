/*
 * Tests the transaction machine's SDK-level steps against builders registered by name in the
 * static BuilderRegistry. A host stub records every sent message, the machine starts in the state
 * reading and a SessionKey supplies the builder names, state names and transaction objects the
 * steps look up. AuthorizeStep and EnvelopeStep turn a go message into one outgoing message.
 * OutcomeStep reacts to a result message by either calling onFinished or going further. Each test
 * registers every builder first or deliberately leaves the registry empty, and the registry is
 * cleared after each test.
 */
package com.s.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.s.builders.AuthorizeTransactionBuilder;
import com.s.builders.DecisionBuilder;
import com.s.envelope.EnvelopeTemplate;
import com.s.ga.SessionKey;
import com.s.hf.CardGateway;
import com.s.host.MessageHost;
import com.s.ident.Identifier;
import com.s.machine.TransactionMachine;
import com.s.message.Message;
import com.s.message.PayloadMessage;
import com.s.outcome.Outcome;
import com.s.registry.BuilderRegistry;
import com.s.result.TransactionResult;
import com.s.services.ServiceSource;
import com.s.state.ReaderSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK-level steps of the transaction machine: OutcomeStep, AuthorizeStep and EnvelopeStep.
 */
@RunWith(RobolectricTestRunner.class)
public class OutcomeStepTest {
    private static final Identifier TERMINAL = new Identifier("terminal");
    private final List<PayloadMessage> sent = new ArrayList<>();
    /**
     * The host casts every sent message to PayloadMessage, so a step that sent any other Message
     * type would fail with a ClassCastException.
     */
    private final MessageHost host = new MessageHost() {
        public void send(Message message) {
            sent.add((PayloadMessage) message);
        }

        public Object getSession() {
            return new ReaderSession() {
            };
        }
    };
    /**
     * The machine starts in reading, which lets a test tell whether a step changed the state.
     */
    private final TransactionMachine machine = new TransactionMachine(new Identifier("reading"));
    /**
     * The builder names returned here must match the keys registerAll uses, because the steps
     * resolve their builders through these names.
     */
    private final SessionKey session = new SessionKey(new SessionKey.Ids() {
        public Identifier envelopeBuilder() {
            return new Identifier("envelope");
        }

        public Identifier decisionBuilder() {
            return new Identifier("decision");
        }

        public Identifier gateway() {
            return new Identifier("gateway");
        }

        public Identifier authorizeBuilder() {
            return new Identifier("authorize");
        }

        public Identifier terminal() {
            return TERMINAL;
        }
    }, new SessionKey.States() {
        public Identifier completing() {
            return new Identifier("completing");
        }

        public Identifier authorizing() {
            return new Identifier("authorizing");
        }

        public Identifier ending() {
            return new Identifier("ending");
        }

        public Identifier deciding() {
            return new Identifier("deciding");
        }
    }, new SessionKey.Transaction() {
        public Object summary() {
            return "summary";
        }

        public Object details() {
            return "details";
        }
    });
    private final ServiceSource source = new ServiceSource() {
        public Identifier authorizeBuilder() {
            return new Identifier("authorize");
        }

        public Identifier terminal() {
            return TERMINAL;
        }
    };
    private int finished;

    /**
     * Counts onFinished calls so a test can check that a finished result reaches that callback
     * exactly once.
     */
    private final OutcomeStep outcomeStep = new OutcomeStep(host) {
        public void onFinished() {
            finished++;
        }
    };

    private static Message message(String what, Object about) {
        PayloadMessage message = new PayloadMessage();
        message.type = what;
        message.payload = about;
        return message;
    }

    /**
     * Wraps a TransactionResult whose TlvSet holds one component with the start byte at index 1 of
     * its 8-byte value.
     */
    private static Message result(boolean finished, int start) {
        TlvSet tlv = new TlvSet();
        tlv.add(ComponentFactory.create(14647593, new byte[]{0x40, (byte) start, 0, 0, 0, 0, 0, 0}));
        return message("result", new TransactionResult(finished, tlv));
    }

    /**
     * Registers one builder under each name SessionKey.Ids returns; every test except the last
     * depends on this.
     */
    private void registerAll() {
        BuilderRegistry.entries.put(new Identifier("authorize"), new AuthorizeTransactionBuilder() {
            public Message buildCompletion(Identifier terminal, Object summary) {
                return message("completion", summary);
            }

            public Message buildAuthorization(Identifier terminal, Object details) {
                return message("authorization", details);
            }
        });
        BuilderRegistry.entries.put(new Identifier("decision"), new DecisionBuilder() {
            public Message buildDecision(Identifier terminal, TlvSet tlvSet) {
                return message("decision", tlvSet);
            }

            public Message buildResult(Identifier terminal, TlvSet tlvSet) {
                return message("result", tlvSet);
            }
        });
        BuilderRegistry.entries.put(new Identifier("envelope"),
                new EnvelopeTemplate(new EnvelopeTemplate.Types() {
                    public Object envelope() {
                        return "envelope";
                    }

                    public Object endTransaction() {
                        return "end";
                    }
                }, "body"));
        BuilderRegistry.entries.put(new Identifier("gateway"), new Gateway());
    }

    interface RegisteredGateway extends CardGateway, com.s.registry.RegisteredBuilder {
    }

    static final class Gateway implements RegisteredGateway {
        /**
         * The payload-based authorize methods echo the payload back in an Outcome.
         */
        public Outcome authorize(com.s.payload.Payload payload) {
            return new Outcome(payload);
        }

        public Outcome authorizeWithOptions(com.s.payload.Payload payload, com.s.payload.Payload options,
                                            com.gardatia.tags.StatusHandler statusHandler) {
            return new Outcome(payload);
        }

        /**
         * The request-based overloads throw AssertionError, so a test fails if a step ever takes
         * that route.
         */
        public com.s.request.Request authorize(com.s.ids.Identifier replyTarget) {
            throw new AssertionError();
        }

        public com.s.request.Request authorizeWithOptions(com.s.ids.Identifier replyTarget,
                                                          com.s.ids.Identifier serviceReady,
                                                          com.gardatia.tags.StatusHandler statusHandler) {
            throw new AssertionError();
        }
    }

    @After
    public void clear() {
        // BuilderRegistry.entries is static, so it is cleared after each test to keep
        // registrations from one test out of the next.
        BuilderRegistry.entries.clear();
    }

    @Test
    public void authorizeStepSendsCompletionAndMovesToCompleting() {
        registerAll();
        new AuthorizeStep(host, source).process(message("go", null), session, machine);
        assertEquals("completion", sent.get(0).type);
        // The completion carries the transaction summary, not the details.
        assertEquals("summary", sent.get(0).getPayload());
        assertEquals("completing", machine.getState().step.name);
    }

    @Test
    public void envelopeStepSendsTheTemplateBodyToTheTerminal() {
        registerAll();
        new EnvelopeStep(host, source).process(message("go", null), session, machine);
        PayloadMessage envelope = sent.get(0);
        assertEquals("envelope", envelope.type);
        // The envelope goes to the same TERMINAL instance the source returns, and its body comes
        // from the template's body argument.
        assertSame(TERMINAL, envelope.id);
        assertEquals("body", envelope.body);
        // The envelope step leaves the machine in its starting state.
        assertEquals("reading", machine.getState().step.name);
    }

    @Test
    public void finishedResultOnlyCallsOnFinished() {
        registerAll();
        outcomeStep.process(result(true, 0x10), session, machine);
        assertEquals(1, finished);
        // A finished result sends nothing.
        assertTrue(sent.isEmpty());
    }

    @Test
    public void unfinishedResultIsBlockedByHiddenServiceTypeTable() {
        registerAll();
        try {
            // An unfinished result reaches a class whose static initialization fails, which
            // surfaces as ExceptionInInitializerError before any message is sent.
            outcomeStep.process(result(false, 0x10), session, machine);
            fail();
        } catch (ExceptionInInitializerError blocked) {
            assertTrue(sent.isEmpty());
        }
    }

    @Test
    public void stepsWithoutTheirBuilderThrowAndSendNothing() {
        // The registry is left empty here; each step in turn must throw a SecurityException
        // without sending anything.
        for (Runnable step : new Runnable[]{
                () -> new AuthorizeStep(host, source).process(message("go", null), session, machine),
                () -> new EnvelopeStep(host, source).process(message("go", null), session, machine),
                () -> outcomeStep.process(result(false, 0x10), session, machine)}) {
            try {
                step.run();
                fail();
            } catch (SecurityException expected) {
                assertTrue(sent.isEmpty());
            }
        }
    }
}
