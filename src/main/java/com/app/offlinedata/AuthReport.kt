package com.app.offlinedata

/** What a key recovery reports on each of its checks, for the log. */
class AuthReport {
    var recoveredData: Any? = null
    var expectedData: Any? = null
    var validity: Any? = null
    var status: Any? = null
    var verification: Any? = null
    var consistencyInfo: Any? = null
    var dateInfo: Any? = null
    var completenessInfo: Any? = null
}
