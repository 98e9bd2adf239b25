/*
 * Empty kernel configuration, held by KernelContext next to the terminal and transaction
 * configurations.
 */
package com.zalratec.emv;

public class KernelConfig {
}
