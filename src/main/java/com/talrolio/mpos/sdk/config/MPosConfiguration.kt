/*
 * Configuration class without members; CardReaderModule takes one and only stores it.
 */
package com.talrolio.mpos.sdk.config

class MPosConfiguration
