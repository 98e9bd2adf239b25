/*
 * Guard state that, on entry, caches the card's application interchange profile and the kernel
 * configuration into inherited fields, then logs card and terminal data. isApplicable later reads
 * the cached configuration.
 */
package com.s.gi;

import com.zalratec.bytes.ByteArray;
import com.s.command.Command;
import com.s.context.ProcessingContext;
import com.s.guard.GuardedState;
import com.s.host.TransactionContext;
import com.s.ha.TransactionHost;
import com.s.gy.Machine;
import com.s.session.KernelContext;
import com.s.tlv.ApplicationInterchangeProfile;
import com.s.tlv.KernelConfiguration;

public final class InterfaceGuardState extends GuardedState {
	public InterfaceGuardState(TransactionHost transactionHost) {
		super(transactionHost);
	}

	@Override
	public final void enter(Command previous, TransactionContext host, Machine inputParameter) {
		final KernelContext transactionHost = (ProcessingContext) host;
		aip = (ApplicationInterchangeProfile) cardStore.getTag(130);
		kernelConfiguration = (KernelConfiguration) configurationStore.getTag(14647579);
		logCardTrContinueAction();
		logCardSerialNumber();
		logTerminalTransactionDate(transactionHost.terminalHost.getTerminalData(),
				transactionHost.terminalHost.getKernelId());
	}

	/*
	 * Applies when the input holds at least four bytes, starts with 08 01 01 00 and the kernel configuration
	 * allows it.
	 */
	@Override
	public final boolean isApplicable(ByteArray input) {
		// The && order matters: a short input stops before toHex, and kernelConfiguration, set
		// only in enter, is read last. For input 08 01 01 00 2A the hex starts with 08010100, so
		// the result is the configuration's flag. The all-digit prefix makes hex letter case
		// irrelevant.
		return input.length() >= 4 && input.toHex().startsWith("08010100") && kernelConfiguration.isEnabled();
	}
}
