/*
 * Message carrying sender, receiver, content and optional tag identifiers plus a callback that
 * routed() notifies.
 */
package com.s.message;

import com.s.ident.Identifier;
import com.s.scope.Scope;
import com.s.scopes.Scopes;

public final class DefaultMessage implements Message{
    private Scope scope;
    private Identifier sender, receiver, content;
    private Identifier tag;

    private ConnectionCallback callback;
    /**
     * name uses com.s.identity.Identifier, a different type from the com.s.ident one used by the
     * other fields.
     */
    com.s.identity.Identifier name;
    Object payload;

    /**
     * Package-private, so only code in com.s.message can construct one; name and payload stay null
     * until such code assigns them.
     */
    DefaultMessage(Identifier sender, Identifier receiver, Identifier content, ConnectionCallback callback, Identifier tag) {
        this.scope = Scopes.of(this);
        this.sender = sender;
        this.receiver = receiver;
        this.content = content;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final Identifier sender() {
        return sender;
    }

    @Override
    public final Identifier receiver() {
        return receiver;
    }

    @Override
    public final Identifier content() { return content; }

    @Override
    public final ConnectionCallback callback() {
        return this.callback;
    }

    @Override
    public final com.s.identity.Identifier getName() {
        return name;
    }

    @Override
    public final Object getPayload() {
        return payload;
    }

    @Override
    public final Identifier tag() {
        return tag;
    }

    @Override
    public final void routed() {
        // the names are read without further use
        String senderName = sender.name;
        String receiverName = receiver.name;
        String contentName = content.name;
        if (tag != null) {
            String tagName = tag.name;
        }

        // Reading the names dereferences sender, receiver and content, so a null among them throws
        // before onRouted runs; a null tag is skipped.
        callback.onRouted();
    }
}
