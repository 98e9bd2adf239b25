package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect;

/**
 * A request for extended logging data.
 */
public class ExtendedLoggingDataRequest {
}
