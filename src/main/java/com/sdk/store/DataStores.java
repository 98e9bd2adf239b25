package com.sdk.store;

/**
 * The tag stores a host connection keeps: the terminal's data settings, its configuration and the
 * transaction state.
 */
public interface DataStores {

    TagStore dataSettings();

    TagStore configStore();

    TagStore stateStore();
}
