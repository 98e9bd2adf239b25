/*
 * Interface without members; ReaderInitializer maps each ConnectorType to one of these.
 */
package com.talrolio.mpos.sdk.card.connectors

interface CardConnector
