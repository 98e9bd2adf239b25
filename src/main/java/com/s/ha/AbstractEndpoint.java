/*
 * Base for endpoints that register with a MessageRouter as they are built and hand each delivered
 * message to a state machine the subclass supplies. Each tag is granted permission to send to this
 * endpoint's id.
 */
package com.s.ha;

import com.s.gy.Machine;
import com.s.ident.Identifier;
import com.s.ident.Identifiers;
import com.s.message.Message;
import com.s.scope.Scope;
import com.s.scopes.Scopes;

import java.util.List;

public abstract class AbstractEndpoint implements Endpoint {
    public MessageRouter router;
    public TransactionHost host;
    private Identifier id, state;

    private Scope scope;

    public Machine machine;

    private List<Identifier> tags;

    private ExecutionMode mode;

    public  AbstractEndpoint(MessageRouter router, Identifier id,
                     TransactionHost host, List<Identifier> tags,
                     ExecutionMode mode) {
        this.router = router;
        this.host = host;
        this.id = id;
        this.scope = Scopes.of(this);
        this.state = new Identifier(Identifiers.next(), "INIT");
        // createMachine runs inside this constructor, before any subclass field initializers, so
        // an implementation cannot rely on its own fields.
        this.machine = createMachine();
        this.tags = tags;
        this.router.register(this);
        if(this.tags != null){
            for(Identifier tag : this.tags) {
                this.router.allow(tag, this.id);
            }
        }
        // mode is assigned after registration, so mode() still returns null while register runs.
        this.mode = mode;
    }

    protected abstract Machine createMachine();

    @Override
    public final void deliver(Message envelope) {
        machine.handleMessage(envelope);
    }

    @Override
    public final Identifier id() {
        return id;
    }

    @Override
    public final Identifier state() {
        return state;
    }

    @Override
    public final ExecutionMode mode() {
        return mode;
    }
}
