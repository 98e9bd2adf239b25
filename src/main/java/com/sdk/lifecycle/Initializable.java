/*
 * A single no-argument init call with no result.
 */
package com.sdk.lifecycle;

public interface Initializable {

    void init();
}
