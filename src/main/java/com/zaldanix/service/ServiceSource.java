package com.zaldanix.service;

import com.zaldanix.state.State;

/**
 * Source of the ids of the host-link steps and of their states.
 */
public interface ServiceSource extends com.sdk.service.ServiceSource {
    State dolDataStep();

    State dolDataState();

    State paymentDataStep();

    State paymentDataState();

    State paymentDataReadyState();

    State paymentDataDoneState();
}
