/*
 * Enum declaring no constants; it keys ReaderInitializer's map of card connectors.
 */
package com.talrolio.mpos.sdk.card.connectors

enum class ConnectorType
