package com.s.checkdata;

/** Step data of the optional checks. */
public final class CheckData {
}
