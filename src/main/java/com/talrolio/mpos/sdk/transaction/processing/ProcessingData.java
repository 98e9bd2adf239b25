package com.talrolio.mpos.sdk.transaction.processing;

/**
 * The data a card transaction gathers while it is processed.
 */
public class ProcessingData {
}
