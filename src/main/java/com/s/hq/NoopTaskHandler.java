/*
 * A TaskHandler with no behavior, used as TaskExecutor's default delegate.
 */
package com.s.hq;

public class NoopTaskHandler implements TaskHandler {
}
