/*
 * Holds a log writer, two upload handlers (one typed for ProxySpanPb, one for ObservabilityData),
 * on-disk and in-memory repositories and a network-availability provider, all fixed at
 * construction. It declares no behaviour of its own.
 */
package com.stripe.monitorlogsystem

import com.stripe.logwriter.LogWriter
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData

class MonitorLogDispatcher(
    val logWriter: LogWriter,
    val uploadProxySpanPb: MonitorLogUploadHandler<ProxySpanPb>,
    val uploadObservabilityData: MonitorLogUploadHandler<ObservabilityData>,
    val onDiskMonitorLogRepository: OnDiskMonitorLogRepository,
    val inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
    val isNetworkAvailableProvider: IsNetworkAvailableProvider,
)
