package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect;

/**
 * The app's reply to an extended logging data request.
 */
public class ExtendedLoggingDataResponse {
}
