/*
 * Routes messages between registered endpoints, resolving each receiver through a one-hop alias
 * table and checking a permission table before delivery. SYNC endpoints receive messages directly
 * on the caller's thread; others go through a per-endpoint Connection created at registration.
 * request() records a pending sender/receiver pair, posts, and waits on the resolved receiver
 * Identifier until post() sees the matching reply, stores it in results and wakes it. The pending
 * list and results map are synchronized wrappers; sessions, aliases and endpoints are plain
 * HashMaps.
 */
package com.s.ha;

import com.s.engine.PermissionTable;
import com.s.ident.Identifier;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.message.NoOpConnectionCallback;
import com.s.scope.Scope;
import com.s.scopes.Scopes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TerminalManager implements MessageRouter {
    private final Scope scope = Scopes.of(this);
    private HashMap<Identifier, Connection> sessions = new HashMap<>();
    private HashMap<Identifier, Identifier> aliases = new HashMap<>();
    private List<EndpointPair> pending = Collections.synchronizedList(new ArrayList<>());
    private Map<EndpointPair, ConnectHolder> results = Collections.synchronizedMap(new HashMap<>());
    private HashMap<Identifier, Endpoint> endpoints = new HashMap<>();
    private TransactionHost host;

    private PermissionTable monitor;

    public TerminalManager(TransactionHost host) {
        this.host = host;
        this.monitor = new PermissionTable();
    }

    @Override
    public final void startAll() {
        sessions.values().forEach(Connection::start);
    }

    @Override
    public final void register(Endpoint process) {
        endpoints.put(process.id(), process);
        Connection connection = new Connection(process);
        // Each new connection first gets a message from the endpoint to itself whose content is
        // its state, with a callback that does nothing.
        MessageBuilder builder = new MessageBuilder();
        builder.content = process.state();
        builder.sender = process.id();
        builder.receiver = process.id();
        builder.callback = new NoOpConnectionCallback();
        connection.send(builder.build());
        sessions.put(process.id(), connection);
    }

    @Override
    public final void post(Message p) {
        // routed() fires the callback before any check, so it runs even for messages refused
        // below.
        p.routed();
        // a reply to a waiting request: store it and wake the requester
        if(pending.contains(new EndpointPair(aliases.get(p.receiver())!=null?aliases.get(p.receiver()):p.receiver(), p.sender()))) {
            results.put(new EndpointPair(aliases.get(p.receiver())!=null?aliases.get(p.receiver()):p.receiver(), p.sender()), new ConnectHolder(p));
            Identifier lock = aliases.get(p.sender())!=null?aliases.get(p.sender()):p.sender();
            synchronized (lock) {
                pending.remove(new EndpointPair(aliases.get(p.receiver())!=null?aliases.get(p.receiver()):p.receiver(), p.sender()));
                lock.notifyAll();
            }
            return;
        }
        // Replies handled above skip this check. An alias is followed once: with alias A mapped to
        // B, a message to A needs a grant from its sender to B and is delivered to B.
        if (!monitor.isGranted(p.sender(), aliases.get(p.receiver())!=null? aliases.get(p.receiver()) :p.receiver())) {
            throw new SecurityException("Security Incident : Cannot send Message to the Process.");
        }
        if (endpoints.get(aliases.get(p.receiver())!=null? aliases.get(p.receiver()) :p.receiver()).mode() == ExecutionMode.SYNC) {
            endpoints.get(aliases.get(p.receiver())!=null? aliases.get(p.receiver()) :p.receiver()).deliver(p);
            return;
        }
        sessions.get(aliases.get(p.receiver())!=null?aliases.get(p.receiver()):p.receiver()).send(p);
    }

    @Override
    public final Message request(Message p) throws InterruptedException {
        Identifier lock =  aliases.get(p.receiver())!=null?aliases.get(p.receiver()):p.receiver();
        synchronized (lock) {
            EndpointPair key = new EndpointPair(p.sender(), aliases.get(p.receiver())!=null?aliases.get(p.receiver()):p.receiver());
            // The key is added before posting because a SYNC receiver may reply inside post on
            // this same thread, re-entering this lock, and that reply is matched only while the
            // key is pending.
            pending.add(key);
            try {
                post(p);
            } catch (RuntimeException refused) {
                pending.remove(key);
                throw refused;
            }
            // blocks until the reply for this sender/receiver pair has been posted
            while (pending.contains(new EndpointPair(p.sender(), aliases.get(p.receiver())!=null?aliases.get(p.receiver()):p.receiver())))
                lock.wait();
            Message result = results.get(key).message;
            results.remove(key);
            return result;
        }
    }

    @Override
    public final void allow(Identifier sender, Identifier receiver) {
        monitor.grant(sender, receiver);
    }

    @Override
    public final TransactionHost host() {
        return host;
    }

    @Override
    public final void alias(Identifier alias, Identifier target) {
        aliases.put(alias, target);
    }
}
