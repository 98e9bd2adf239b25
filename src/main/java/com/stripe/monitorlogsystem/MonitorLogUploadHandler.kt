package com.stripe.monitorlogsystem

import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.logwriter.LogWriter
import dagger.Lazy

/** Uploads monitor logs of type [T] through the logger API, made only when first used. */
class MonitorLogUploadHandler<T>(val api: Lazy<KmpClientLoggerApi>, val logWriter: LogWriter)
