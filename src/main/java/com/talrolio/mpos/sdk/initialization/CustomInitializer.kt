/*
 * Interface without members; CardReaderModule takes an instance and keeps it as initializer.
 */
package com.talrolio.mpos.sdk.initialization

interface CustomInitializer
