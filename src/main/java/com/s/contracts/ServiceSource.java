/*
 * Declares a supplier of the SDK's named sessions, with one no-argument getter per session, so a
 * service built from it reaches the session it needs by calling the matching getter.
 */
package com.s.contracts;

import com.s.session.NamedSession;

/**
 * Source of the SDK's named sessions, one getter per session.
 */
public interface ServiceSource {
    /**
     * The gateway session is the only getter here whose name lacks the SessionGetter suffix.
     */
    NamedSession gatewaySession();

    NamedSession connectSessionGetter();

    NamedSession dashboardSessionGetter();

    NamedSession billingSessionGetter();

    NamedSession buildSessionGetter();

    NamedSession saasSessionGetter();

    NamedSession stripeSessionGetter();

    NamedSession terminalSessionGetter();

    NamedSession sdksSessionGetter();

    NamedSession youSessionGetter();

    NamedSession atSessionGetter();

    NamedSession accessoriesSessionGetter();

    NamedSession andSessionGetter();

    NamedSession accountsSessionGetter();

    NamedSession aSessionGetter();

    NamedSession builtSessionGetter();

    NamedSession burdenSessionGetter();

    NamedSession buildingSessionGetter();

    NamedSession canSessionGetter();

    NamedSession businessSessionGetter();

    NamedSession deploymentSessionGetter();

    NamedSession comesSessionGetter();

    NamedSession choiceSessionGetter();
}
