package com.s.ui;

/** What a UI request comes from. */
public interface UiSource {
}
