/*
 * Adds no members to Initializable; DefaultScope implements it with an empty init.
 */
package com.sdk.scope;

import com.sdk.lifecycle.Initializable;

public interface Scope extends Initializable {
}
