/*
 * Data for the DOL data step: the two state groups used as keys in its state machine and the
 * provider that DolDataAction asks for reply bytes. The package-private fields are read directly
 * by DolDataStep and DolDataAction.
 */
package com.zaldanix.doldata;

import com.zaldanix.provider.DolDataProvider;
import com.zaldanix.service.ServiceSource;
import com.sdk.kernel.SessionBase;

public final class DolDataSession extends SessionBase {
    DolDataStates dolDataStates;
    IdleStates idleStates;
    DolDataProvider settings;

    public DolDataSession(ServiceSource serviceSource, DolDataStates dolDataStates, IdleStates idleStates,
            DolDataProvider settings) {
        super(serviceSource);
        this.dolDataStates = dolDataStates;
        this.idleStates = idleStates;
        this.settings = settings;
    }
}
