package com.s.message;

import com.s.ident.Identifier;
import com.s.scope.Scope;
import com.s.scopes.Scopes;

public final class DefaultMessage implements Message{
    private Scope scope;
    private Identifier primary, secondary, hostBuild;
    private Identifier tertiary;

    private ConnectionCallback callback;

    DefaultMessage(Identifier primary, Identifier secondary, Identifier hostBuild, ConnectionCallback callback, Identifier tertiary) {
        this.scope = Scopes.of(this);
        this.primary = primary;
        this.secondary = secondary;
        this.hostBuild = hostBuild;
        this.callback = callback;
        this.tertiary = tertiary;
    }

    @Override
    public final Identifier sender() {
        return primary;
    }

    @Override
    public final Identifier receiver() {
        return secondary;
    }

    @Override
    public final Identifier content() { return hostBuild; }

    @Override
    public final ConnectionCallback callback() {
        return this.callback;
    }

    @Override
    public final Identifier tag() {
        return tertiary;
    }

    @Override
    public final void routed() {
        // the names are read without further use
        String primaryName = primary.name;
        String secondaryName = secondary.name;
        String hostName = hostBuild.name;
        if (tertiary != null) {
            String tertiaryName = tertiary.name;
        }

        callback.onRouted();
    }
}
