/*
 * Abstract base for the session builders of one category. The category is fixed at construction,
 * and subclasses supply ten factory methods. Each method also takes a category argument of its
 * own. Most take the POI info TlvSet and a balance flag. createSession has no flag,
 * createDefaultSession takes only the category, and createCallbackSession takes a
 * ConnectionCallback instead of TLVs.
 */
package com.s.logic;

import com.gardatia.tags.TlvSet;
import com.s.category.Category;
import com.s.hc.ConnectionCallback;
import com.s.session.Session;

/** Builds the sessions of one category; they answer through connectHandler. */
public abstract class BusinessLogic {
    public final Category category;
    /**
     * Not set by the constructor and not final, so it stays null until a caller assigns it.
     */
    public ConnectionCallback connectHandler;

    protected BusinessLogic(Category category) {
        this.category = category;
    }

    public abstract Session createSession(Category category, TlvSet poiInfo);

    public abstract Session createBillingSession(Category category, TlvSet poiInfo, boolean balance);

    public abstract Session createDefaultSession(Category category);

    public abstract Session createDashboardSession(Category category, TlvSet poiInfo, boolean balance);

    public abstract Session createConnectSession(Category category, TlvSet poiInfo, boolean balance);

    public abstract Session createBuildSession(Category category, TlvSet poiInfo, boolean balance);

    /**
     * The only builder given a callback directly rather than POI info.
     */
    public abstract Session createCallbackSession(Category category, ConnectionCallback callback);

    public abstract Session createSaasSession(Category category, TlvSet poiInfo, boolean balance);

    public abstract Session createAccountsSession(Category category, TlvSet poiInfo, boolean balance);

    public abstract Session createAccessoriesSession(Category category, TlvSet poiInfo, boolean balance);
}
