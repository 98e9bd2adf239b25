package com.zalratec.output;

/** The outcome of a kernel run. */
public class KernelOutput {
}
