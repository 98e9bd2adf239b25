package com.s.source;

/**
 * Source of the ids of the transaction services.
 */
public interface ServiceSource extends com.sdk.service.ServiceSource {
}
