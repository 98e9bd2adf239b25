package com.s.authentication

import com.s.keyrecovery.KeyRecoveryData

/** Offline authentication state: the recovery to verify and the accounts block it gave. */
class AuthenticationState(val verification: KeyRecoveryData) {
    var accountsBlock: ByteArray? = null
}
