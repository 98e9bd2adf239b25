/*
 * Abstract TransactionHost base that only stores the ServiceSource it is given in a public field.
 */
package com.sdk.kernel;

import com.s.ha.TransactionHost;
import com.sdk.service.ServiceSource;

public abstract class SessionBase implements TransactionHost {

    public ServiceSource serviceSource;

    public SessionBase(ServiceSource serviceSource) {
        this.serviceSource = serviceSource;
    }

}
