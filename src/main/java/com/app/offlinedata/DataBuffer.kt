package com.app.offlinedata

/** Bytes shared between the stages of one check run. */
class DataBuffer {
    var bytes: ByteArray = ByteArray(0)
}
