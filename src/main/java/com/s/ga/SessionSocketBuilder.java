/*
 * Creates sessions for one business logic, with one factory method per session kind. Each method
 * fills a new SessionBuilder and returns the built session. The builder gets the matching message
 * builder from the MessageBuilderSocketBuilder given at construction, the caller's category, the
 * inherited connectHandler as connection callback, and data made from the arguments. The methods
 * keep no state of their own beyond the builder source and can be called in any order.
 */
package com.s.ga;

import com.s.category.Category;
import com.s.data.BalanceTlvData;
import com.s.data.TlvData;
import com.s.logic.BusinessLogic;
import com.s.hc.ConnectionCallback;
import com.s.session.EmptyData;
import com.s.session.Session;
import com.s.session.SessionBuilder;
import com.gardatia.tags.TlvSet;

/**
 * Builds sessions. Each session takes its message builder from the
 * MessageBuilderSocketBuilder and the connect handler of this logic.
 */
public final class SessionSocketBuilder extends BusinessLogic {
    /**
     * Supplies the message builder for every session kind; it is assigned only in the constructor,
     * so all sessions from one instance draw on the same source.
     */
    private MessageBuilderSocketBuilder messageBuilderSocketBuilder;

    /**
     * Create an instance of SessionSocketBuilder passing
     * MessageBuilderSocketBuilder instance
     *
     * @param builderSocketBuilder MessageBuilderSocketBuilder instance
     * @param category category handed to the base logic
     */
    SessionSocketBuilder(MessageBuilderSocketBuilder builderSocketBuilder, Category category) {
        super(category);
        this.messageBuilderSocketBuilder = builderSocketBuilder;
    }


    /**
     * Plain session: the POI info is wrapped in TlvData without a balance flag, using the session
     * message builder.
     */
    @Override
    public final Session createSession(Category category, TlvSet poiInfo) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.sessionMessageBuilder();
        sessionBuilder.category = category;
        // Every factory method wires in this same inherited connectHandler, so all sessions
        // created by one instance share one connection callback.
        sessionBuilder.connectionCallback = connectHandler;
        sessionBuilder.data = new TlvData(poiInfo);
        return sessionBuilder.build();
    }

    /**
     * Billing session: BalanceTlvData carries the POI info together with the caller's balance
     * flag. The dashboard, connect, build, saas, accounts and accessories methods below differ
     * from this one only in which message builder they request.
     */
    @Override
    public final Session createBillingSession(Category category, TlvSet poiInfo, boolean balance) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.billingMessageBuilder();
        sessionBuilder.category = category;
        sessionBuilder.connectionCallback = connectHandler;
        sessionBuilder.data = new BalanceTlvData(poiInfo, balance);
        return sessionBuilder.build();
    }

    /**
     * A default session takes no POI info, so its data is an EmptyData and only the category comes
     * from the caller.
     */
    @Override
    public final Session createDefaultSession(Category category) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.defaultMessageBuilder();
        sessionBuilder.category = category;
        sessionBuilder.connectionCallback = connectHandler;
        sessionBuilder.data = new EmptyData();
        return sessionBuilder.build();
    }

    /**
     * Dashboard session: same POI-plus-balance data as billing, with the dashboard message
     * builder.
     */
    @Override
    public final Session createDashboardSession(Category category, TlvSet poiInfo, boolean balance) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.dashboardMessageBuilder();
        sessionBuilder.category = category;
        sessionBuilder.connectionCallback = connectHandler;
        sessionBuilder.data = new BalanceTlvData(poiInfo, balance);
        return sessionBuilder.build();
    }

    /**
     * Connect session: same POI-plus-balance data as billing, with the connect message builder.
     */
    @Override
    public final Session createConnectSession(Category category, TlvSet poiInfo, boolean balance) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.connectMessageBuilder();
        sessionBuilder.category = category;
        sessionBuilder.connectionCallback = connectHandler;
        sessionBuilder.data = new BalanceTlvData(poiInfo, balance);
        return sessionBuilder.build();
    }

    /**
     * Build session: same POI-plus-balance data as billing, with the build message builder.
     */
    @Override
    public final Session createBuildSession(Category category, TlvSet poiInfo, boolean balance) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.buildMessageBuilder();
        sessionBuilder.category = category;
        sessionBuilder.connectionCallback = connectHandler;
        sessionBuilder.data = new BalanceTlvData(poiInfo, balance);
        return sessionBuilder.build();
    }

    /**
     * Callback session: the caller's callback travels inside the session rather than being wrapped
     * in TLV data.
     */
    @Override
    public final Session createCallbackSession(Category category, ConnectionCallback callback) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.callbackMessageBuilder();
        sessionBuilder.category = category;
        sessionBuilder.connectionCallback = connectHandler;
        // The supplied callback is stored as the session data; the connection callback set just
        // above stays connectHandler, not this argument.
        sessionBuilder.data = callback;
        return sessionBuilder.build();
    }

    /**
     * Saas session: same POI-plus-balance data as billing, with the saas message builder.
     */
    @Override
    public final Session createSaasSession(Category category, TlvSet poiInfo, boolean balance) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.saasMessageBuilder();
        sessionBuilder.category = category;
        sessionBuilder.connectionCallback = connectHandler;
        sessionBuilder.data = new BalanceTlvData(poiInfo, balance);
        return sessionBuilder.build();
    }

    /**
     * Accounts session: same POI-plus-balance data as billing, with the accounts message builder.
     */
    @Override
    public final Session createAccountsSession(Category category, TlvSet poiInfo, boolean balance) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.accountsMessageBuilder();
        sessionBuilder.category = category;
        sessionBuilder.connectionCallback = connectHandler;
        sessionBuilder.data = new BalanceTlvData(poiInfo, balance);
        return sessionBuilder.build();
    }

    /**
     * Accessories session: same POI-plus-balance data as billing, with the accessories message
     * builder.
     */
    @Override
    public final Session createAccessoriesSession(Category category, TlvSet poiInfo, boolean balance) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.messageBuilder = messageBuilderSocketBuilder.accessoriesMessageBuilder();
        sessionBuilder.category = category;
        sessionBuilder.connectionCallback = connectHandler;
        sessionBuilder.data = new BalanceTlvData(poiInfo, balance);
        return sessionBuilder.build();
    }

}
