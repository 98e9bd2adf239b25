/*
 * Interface that declares no members, so implementing it requires no methods.
 */
package com.sdk.emv;

public interface EmvData {
}
