/*
 * Tests that AccountBuildTask, driven through an SdkPairingTcpServer, looks up the request's
 * account category in the static BusinessLogicMapper table and acts on what it finds. On a hit it
 * starts a session from the mapped AccountLogic and sends the account response; on a miss it
 * throws a SecurityException. Started sessions and sent replies are collected by the two lists
 * passed to the server.
 */
package com.s.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.s.account.AccountLogic;
import com.s.category.Category;
import com.s.hc.ConnectionCallback;
import com.s.logic.BusinessLogicMapper;
import com.s.pairing.SdkPairingTcpServer;
import com.s.session.EmptyData;
import com.s.session.Session;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AccountBuildTaskTest {
    private final List<Session> sessions = new ArrayList<>();
    private final List<Object> sent = new ArrayList<>();

    /**
     * The request names the account category under test; the connect and session categories are
     * fixed.
     */
    private AccountBuildTask task(Category accountCategory) {
        SdkPairingTcpServer.Request request = new SdkPairingTcpServer.Request() {
            public Category accountCategory() {
                return accountCategory;
            }

            public Category connectCategory() {
                return new Category("connect");
            }

            public Category category() {
                return new Category("pos-1");
            }
        };
        SdkPairingTcpServer.Responses responses = new SdkPairingTcpServer.Responses() {
            public Object accountResponse() {
                return "account-ok";
            }

            public Object connectResponse() {
                return "connect-ok";
            }
        };
        // The server receives sessions::add and sent::add as sinks, so everything it starts or
        // sends lands in the two lists.
        return new AccountBuildTask(new SdkPairingTcpServer(new SdkPairingTcpServer.Hub(request, responses),
                sessions::add, sent::add));
    }

    @After
    public void clear() {
        // BusinessLogicMapper.entries is static and shared across tests, so each test must clear
        // it or its mappings leak into the next.
        BusinessLogicMapper.entries.clear();
    }

    @Test
    public void accountMessageStartsAnEmptySessionAndAnswers() {
        ConnectionCallback callback = new ConnectionCallback() {
        };
        Object builder = new Object();
        BusinessLogicMapper.entries.put(new Category("account"), new AccountLogic(callback, () -> builder));

        task(new Category("account")).process();

        Session session = sessions.get(0);
        // The session takes its category from request.category(), pos-1, not from the account
        // category used for the lookup.
        assertEquals(new Category("pos-1"), session.category);
        assertSame(callback, session.connectionCallback);
        // The builder comes from the supplier handed to AccountLogic and is the same instance the
        // test created.
        assertSame(builder, session.messageBuilder);
        assertTrue(session.data instanceof EmptyData);
        assertEquals(List.of("account-ok"), sent);
    }

    @Test
    public void unmappedCategoryStartsNothing() {
        try {
            task(new Category("other")).process();
            fail();
        } catch (SecurityException expected) {
            // The exception is thrown before any session is started or any reply is sent, so both
            // sinks stay empty.
            assertTrue(sessions.isEmpty() && sent.isEmpty());
        }
    }
}
