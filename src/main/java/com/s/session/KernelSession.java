package com.s.session;

public class KernelSession {
}
