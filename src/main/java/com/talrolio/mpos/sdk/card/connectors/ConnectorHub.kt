/*
 * Class without members; ReaderInitializer exposes one instance, which may be null.
 */
package com.talrolio.mpos.sdk.card.connectors

class ConnectorHub
