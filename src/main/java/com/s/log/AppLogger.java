package com.s.log;

public final class AppLogger {
}
