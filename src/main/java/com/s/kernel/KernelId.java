package com.s.kernel;

/** Names a kernel; compared by identity. */
public final class KernelId {
}
