/*
 * Empty transaction configuration; KernelContext keeps one for each kernel run.
 */
package com.zalratec.config;

public class TransactionConfig {
}
