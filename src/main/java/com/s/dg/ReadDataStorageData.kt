/*
 * Carries the supported container ids that ContainerReader matches against directory records, plus
 * an optional PdolUpdate, as AuthData.
 */
package com.s.dg

import com.sdk.authdata.AuthData
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate

data class ReadDataStorageData(
    val supportedContainerIds: SupportedContainers?,
    private val pdolUpdate: PdolUpdate?
) : AuthData
