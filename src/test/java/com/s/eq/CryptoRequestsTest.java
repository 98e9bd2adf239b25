/*
 * Checks that requests from CryptoRequestFactory name the right command machine in CryptoCommands,
 * and that each step handler answers its request with data computed by the configured
 * CryptoServices. Services supplies real digests, random bytes and modular exponentiation, plus a
 * CA key store that knows one rid and index and treats one serial as revoked, so each expected
 * value can be recomputed here. Each handler sends its reply through replies::add, and answer runs
 * a handler and takes the last reply back. Further tests cover a handler failing on a wrong
 * payload and the service constructor stopping early.
 */
package com.s.eq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.TlvRecord;
import com.s.config.SdkConfiguration;
import com.s.crypto.AuthCommands;
import com.s.crypto.CardCommands;
import com.s.crypto.Command;
import com.s.crypto.CryptoServices;
import com.s.crypto.Encoder;
import com.s.es.CommandHandler;
import com.s.es.DataHandler;
import com.s.es.LookupHandler;
import com.s.es.ProofHandler;
import com.s.es.TlvHandler;
import com.s.es.VerifyHandler;
import com.s.fb.CryptoVerifier;
import com.s.fd.HandlerPart;
import com.s.gy.Machine;
import com.s.payload.BytesPart;
import com.s.payload.CommandPart;
import com.s.request.Request;
import com.s.state.StateId;
import com.s.state.StateScope;
import com.s.step.StepHandler;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Robolectric: the tag registry behind the records reads android.os.Process when loaded.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class CryptoRequestsTest {
    static final byte[] RID = {(byte) 0xA0, 0, 0, 0, 4};
    /**
     * An empty Command checked only by identity: the CA key request must return this exact object.
     */
    static final Command CA_KEY = new Command() { };

    /** Digests, random bytes, RSA recovery and a one-key store with one revoked serial. */
    static final class Services implements CryptoServices {
        @Override public CryptoVerifier verifier() {
            return new CryptoVerifier() {
                // Hands out CA_KEY only for the known rid and index; any other pair gets null.
                @Override public Command buildCommand(byte[] rid, byte[] index) {
                    return known(rid, index) ? CA_KEY : null;
                }
                @Override public byte[] process(byte[] rid, byte[] index, byte[] serial) {
                    // Answers {1} only when the key is known and the serial starts with 0x11; the
                    // revocation request below sends {0x11, 0, 1}.
                    return new byte[] {(byte) (known(rid, index) && serial[0] == 0x11 ? 1 : 0)};
                }
                @Override public byte[] compute(byte[] rid, byte[] index) {
                    return new byte[] {(byte) (known(rid, index) ? 1 : 0)};
                }
            };
        }
        @Override public CardCommands cardCommands() {
            return new CardCommands() {
                // Each method digests the slice of data from offset for length bytes with its own
                // algorithm, so the result shows which one a handler used.
                @Override public byte[] readRecord(byte[] data, int offset, int length) { return digest("SHA-1", data, offset, length); }
                @Override public byte[] authenticate(byte[] data, int offset, int length) { return digest("SHA-256", data, offset, length); }
                @Override public byte[] sign(byte[] data, int offset, int length) { return digest("MD5", data, offset, length); }
            };
        }
        @Override public AuthCommands authCommands() {
            // Raises data to exponent modulo modulus, each read as an unsigned big-endian number;
            // toByteArray adds a leading zero byte when the top bit of the result is set.
            return (data, modulus, exponent) -> new BigInteger(1, data)
                    .modPow(new BigInteger(1, exponent), new BigInteger(1, modulus)).toByteArray();
        }
        @Override public Encoder encoder() {
            // Returns count fresh random bytes, so only the length can be checked.
            return count -> {
                byte[] bytes = new byte[count];
                new SecureRandom().nextBytes(bytes);
                return bytes;
            };
        }

        static boolean known(byte[] rid, byte[] index) {
            // Reads index[0], so an empty index array throws.
            return Arrays.equals(RID, rid) && index[0] == (byte) 0xF1;
        }

        static byte[] digest(String algorithm, byte[] data, int offset, int length) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                digest.update(data, offset, length);
                return digest.digest();
            } catch (Exception e) {
                // A missing algorithm becomes an unchecked exception, so the digest methods need
                // no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Shared by the session and the factory, so the assertSame checks compare against the machines
     * of this one instance.
     */
    final CryptoCommands commands = new CryptoCommands();
    /**
     * The session takes its services from this configuration; its first and third arguments are
     * null.
     */
    final CryptoSession session = new CryptoSession(null, commands, null, new SdkConfiguration(new Services()));
    final CryptoRequestFactory factory = new CryptoRequestFactory(commands, new StateId(StateScope.defaultScope(), "CRYPTO"));
    final StateId next = new StateId(StateScope.defaultScope(), "NEXT");
    /**
     * Handlers append their outgoing requests here, and answer takes the newest one back out.
     */
    final List<Request> replies = new ArrayList<>();

    /**
     * Runs with a null machine, so only successful answers fit; if the handler sends nothing,
     * removing index -1 throws IndexOutOfBoundsException.
     */
    Object answer(StepHandler handler, Request request) {
        handler.handle(request, session, null);
        return replies.remove(replies.size() - 1).payload();
    }

    /**
     * Copies the remaining bytes through a duplicate, so the buffer's position stays where it was.
     */
    static byte[] bytes(ByteBuffer buffer) {
        byte[] out = new byte[buffer.remaining()];
        buffer.duplicate().get(out);
        return out;
    }

    static byte[] value(Object handlerPart) {
        // Expects the payload to be a HandlerPart holding a TlvRecord and returns that record's
        // value bytes.
        return ((TlvRecord) ((HandlerPart) handlerPart).value).getValue().toByteArray();
    }

    @Test
    public void eachRequestIsAnsweredByTheHandlerOfItsCommand() {
        byte[] data = "0123456789".getBytes();
        byte[] index = {(byte) 0xF1};

        Request random = factory.newIntRequest(next, 8);
        assertSame(commands.generateRandomNumberMachine, random.command());
        // Eight random bytes were asked for, so eight come back.
        assertEquals(8, value(answer(new ProofHandler(replies::add), random)).length);

        Request sha1 = factory.newSha1Request(next, data, 2, 5);
        assertSame(commands.calculateSha1Machine, sha1.command());
        // Offset 2 and length 5 select "23456" from "0123456789"; within Services, only readRecord
        // computes SHA-1.
        assertArrayEquals(Services.digest("SHA-1", "23456".getBytes(), 0, 5),
                bytes(((BytesPart) answer(new LookupHandler(replies::add), sha1)).bytes));

        Request present = factory.newPairRequest(next, RID, index);
        assertSame(commands.checkCaPublicKeyPresentMachine, present.command());
        // RID with index F1 is the known pair, so the answer is {1}.
        assertArrayEquals(new byte[] {1}, value(answer(new VerifyHandler(replies::add), present)));

        Request revoked = factory.newTripleRequest(next, RID, index, new byte[] {0x11, 0, 1});
        assertSame(commands.checkIssuerCertificateRevokedMachine, revoked.command());
        // The serial starts with 0x11, so the known key counts as revoked and the answer is {1}.
        assertArrayEquals(new byte[] {1}, value(answer(new TlvHandler(replies::add), revoked)));

        Request caKey = factory.newCaPublicKeyRequest(next, RID, index);
        assertSame(commands.getCaPublicKeyMachine, caKey.command());
        // The handler passes on the Command built by the verifier, checked by identity.
        assertSame(CA_KEY, ((CommandPart) answer(new CommandHandler(replies::add), caKey)).command);

        // 2^3 mod 1000003 = 8
        Request decrypt = factory.newDecryptRequest(next, new byte[] {2}, BigInteger.valueOf(1000003).toByteArray(), new byte[] {3});
        assertSame(commands.decryptDataMachine, decrypt.command());
        // 8 fits in one byte with its top bit clear, so toByteArray gives exactly {8}.
        assertArrayEquals(new byte[] {8}, bytes(((BytesPart) answer(new DataHandler(replies::add), decrypt)).bytes));
    }

    @Test
    public void aHandlerFailsTheRequestOnTheMachineAndSendsNothing() {
        List<Object[]> failures = new ArrayList<>();
        // Records the arguments of each fail call and answers every call with null.
        Machine machine = (Machine) Proxy.newProxyInstance(Machine.class.getClassLoader(), new Class<?>[] {Machine.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("fail")) {
                        failures.add(args);
                    }
                    return null;
                });
        // A pair request reaching the SHA-1 handler: its payload is not a slice.
        Request wrongPayload = factory.newPairRequest(next, RID, new byte[] {1});

        new LookupHandler(replies::add).handle(wrongPayload, session, machine);

        // A failed request produces no reply; the machine receives the request together with the
        // exception.
        assertTrue(replies.isEmpty());
        assertSame(wrongPayload, failures.get(0)[0]);
        assertTrue(failures.get(0)[1] instanceof ClassCastException);
    }

    @Test
    public void theServiceStopsAtItsHiddenStateName() {
        com.s.source.ServiceSource ids = new com.s.source.ServiceSource() {
            // One id serves as both cryptoId and cryptoDependencyId; every other id is null.
            final StateId crypto = new StateId(StateScope.defaultScope(), "CRYPTO");
            @Override public StateId cryptoId() { return crypto; }
            @Override public StateId cryptoDependencyId() { return crypto; }
            @Override public StateId mediatorId() { return null; }
            @Override public StateId cvmDataId() { return null; }
            @Override public StateId emvDataId() { return null; }
            @Override public StateId emvTransactionDataId() { return null; }
            @Override public StateId ratesDataId() { return null; }
            @Override public StateId paymentId() { return null; }
            @Override public StateId terminalId() { return null; }
        };

        UnsupportedOperationException e = org.junit.Assert.assertThrows(UnsupportedOperationException.class,
                () -> new CryptoService(new com.s.core.ServiceBroker(), ids, new SdkConfiguration(new Services()), com.s.ha.ExecutionMode.SYNC));
        // The constructor throws before returning, with a message containing "hidden data".
        assertTrue(e.getMessage().contains("hidden data"));
    }
}
