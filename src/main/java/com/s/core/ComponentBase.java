package com.s.core;

import com.s.auth.AuthorizerBase;
import com.s.flow.RequestSink;
import com.s.flow.SdkInfoProvider;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.ids.IdSource;
import com.s.ids.Identifier;

import java.util.List;

/**
 * A component: its context (the host its handlers get), the sink its replies go to, the ids of
 * the services it depends on and the machine it builds once these are set.
 */
public abstract class ComponentBase {
    protected final RequestSink sink;
    protected final Object environment;
    protected final TransactionHost context;
    protected final List<Identifier> dependencies;
    protected final SdkInfoProvider sdkInfoProvider;
    private final Identifier readyId = new Identifier(IdSource.next(), "MESSAGE_READY");
    public final Machine machine;

    protected ComponentBase(RequestSink sink, Object environment, TransactionHost context,
            List<Identifier> dependencies, SdkInfoProvider sdkInfoProvider) {
        this.sink = sink;
        this.environment = environment;
        this.context = context;
        this.dependencies = dependencies;
        this.sdkInfoProvider = sdkInfoProvider;
        this.machine = createMachine();
    }

    /** The id this component's requests come from. */
    protected final Identifier readyId() {
        return readyId;
    }

    public abstract Machine createMachine();

    public abstract AuthorizerBase createAuthorizer();
}
