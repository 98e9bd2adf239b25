/*
 * Member-less interface passed to service message builders and returned by session configurations.
 */
package com.sdk.profile;

public interface Profile {
}
