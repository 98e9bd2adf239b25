/*
 * Runs the processing checks and, when none yields an outcome, prepares terminal risk data before
 * moving to the after-processing state. The first outcome found in the check chain is sent as a
 * process message for the kernel id, and the machine proceeds. With no outcome, the terminal
 * verification results, authentication data and terminal capabilities in the primary store are
 * updated from card and configuration data. The stores and payment flow are taken once from the
 * host session at construction.
 */
package com.s.gi;

import com.s.gn.FirstPresentAssessment;
import com.s.gn.AssessmentChain;
import com.s.builders.ProcessMessageBuilder;
import com.s.builders.ProcessMessageBuilders;
import com.zalratec.bytes.ByteArray;
import com.s.bytes.ByteArrays;
import com.s.command.Command;
import com.s.context.ProcessingContext;
import com.s.gt.PaymentFlow;
import com.s.gt.TagStore;
import com.s.gt.TransactionSession;
import com.s.host.TransactionContext;
import com.s.ha.TransactionHost;
import com.s.kernel.KernelId;
import com.s.keys.CaPublicKeyStore;
import com.s.logging.Logger;
import com.s.gy.Machine;
import com.s.messaging.DefaultProcessMessageBuilder;
import com.s.gq.DataMatchCheck;
import com.s.gq.CardDataCheck;
import com.s.processing.ConfigurationCheck;
import com.s.gq.TerminalDataCheck;
import com.s.processing.UsageCheck;
import com.s.session.KernelContext;
import com.s.state.State;
import com.s.tlv.ApplicationInterchangeProfile;
import com.s.tlv.AuthenticationData;
import com.s.tlv.CvmCapabilityCvmRequired;
import com.s.tlv.CvmCapabilityNoCvmRequired;
import com.s.tlv.TerminalCapabilities;
import com.s.tlv.TerminalVerificationResults;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.gardatia.tags.TransactionFlags;
import com.visa.vac.tc.emvconverter.Exception.VacTcSdkException;

import java.util.Objects;
import java.util.Optional;

public final class TransactionProcessor implements State {
	private Logger sdkLogger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
	private TransactionHost host;
	private CaPublicKeyStore caPublicKeys;
	private TagStore primaryStore;
	private TagStore configurationStore;
	private TagStore cardStore;
	private PaymentFlow paymentFlow;

	private AssessmentChain<Optional<TlvSet>> steps;

	public TransactionProcessor(TransactionHost host, CaPublicKeyStore caPublicKeys) {
		this.host = host;
		this.caPublicKeys = caPublicKeys;
		TransactionSession stageData = (TransactionSession) host.getTransactionData();
		primaryStore = stageData.primaryStore();
		configurationStore = stageData.readerStore();
		cardStore = stageData.emvStore();
		paymentFlow = stageData.paymentFlow;

		// The chain's result is the first present outcome, so the order of the checks decides
		// which outcome is sent.
		steps = new FirstPresentAssessment();
		steps.addAssessment(new TerminalDataCheck((KernelContext) host));
		steps.addAssessment(new CardDataCheck((KernelContext) host));
		steps.addAssessment(new DataMatchCheck((KernelContext) host));
		steps.addAssessment(new UsageCheck(host));
		steps.addAssessment(new ConfigurationCheck(host));
	}

	@Override
	public final void enter(Command previous, TransactionContext host, Machine machine) {
		final ProcessingContext transactionHost = (ProcessingContext) host;

		Optional<TlvSet> executeResult = steps.performAssessment();
		Integer dispatchArgument = 0;
		if (executeResult.isPresent()) {
			TlvSet tlvSet = executeResult.get();

			KernelId kernelId = transactionHost.terminalHost.getKernelId();
			if (ProcessMessageBuilders.entries.containsKey(kernelId)) {
				ProcessMessageBuilder builder = ProcessMessageBuilders.entries.get(kernelId);
				Command processMessage = ((DefaultProcessMessageBuilder) builder).buildProcessMessage(
						transactionHost.terminalHost.getTerminalData(), tlvSet, false);
				this.host.send(processMessage);
				machine.proceed();
			} else {
				throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
			}

		} else {

			// Both tags must be present here. The flags gate the ODA block, and the capabilities
			// object receives the CVM capability byte below.
			TransactionFlags transactionFlags = (TransactionFlags) primaryStore.getTag(-16777197);
			final TerminalCapabilities terminalCapabilities = (TerminalCapabilities) primaryStore.getTag(40755);

			if (transactionFlags.isOdaRequested()) {

				// Card data that must be present for offline data authentication
				int[] mandatoryTagNumbers = { 143, 144, 40754, 40774, 40775, 40778 };

				TlvRecord mandatoryRecord;

				final TerminalVerificationResults terminalVerificationResults = (TerminalVerificationResults) primaryStore.getTag(149);
				// The first missing tag sets both CDA-failed and ICC-data-missing and stops the
				// loop. If all six tags are present, neither flag is set here.
				for (Integer tagNumber : mandatoryTagNumbers) {
					mandatoryRecord = cardStore.getTag(tagNumber);
					if (null == mandatoryRecord) {
						terminalVerificationResults.setCdaFailed();
						terminalVerificationResults.setIccDataMissing();
						break;
					}
				}

				// This check is separate from the loop, so a missing CA key marks CDA failed even
				// when every mandatory tag is present.
				if (!hasCaPublicKey()) {
					terminalVerificationResults.setCdaFailed();
				}

				final AuthenticationData authenticationData = (AuthenticationData) primaryStore.getTag(-16777195);
				TlvRecord aipRecord = (ApplicationInterchangeProfile) cardStore.getTag(130);
				// The card's AIP value is appended to the authentication data, which is then
				// written back into the primary store.
				authenticationData.append(aipRecord.getValue(), () -> {});

				aipRecord.getValue().toHex();

				authenticationData.getValue().toHex();
				primaryStore.put(authenticationData);
			}

			// The compare reads amountAuthorized.length bytes from both values, so the limit
			// should be at least as long as the amount. Only a compare result of exactly 1 takes
			// the CVM-required branch.
			byte[] amountAuthorized = configurationStore.getTag(40706).getValue().toByteArray();
			byte[] cvmRequiredLimit = configurationStore.getTag(14647590).getValue().toByteArray();

			// The CVM capability byte to store is resolved through the dispatcher
			if (ByteArrays.compare(amountAuthorized, 0, cvmRequiredLimit, 0, amountAuthorized.length) == 1) {
				paymentFlow.cvmRequired.set(true);

				// Both branches set the CVM capability the same way. They differ only in which
				// configured capability value, CVM-required or no-CVM-required, is the first trace
				// element; the second is dispatchArgument, 0.
				Object[] traceData = new Object[] {
						((CvmCapabilityCvmRequired) configurationStore.getTag(14647576)).getValue(), dispatchArgument };
				int firstKey = VacTcSdkException.Billing();
				int secondKey = VacTcSdkException.Billing();
				int thirdKey = VacTcSdkException.Billing();
				terminalCapabilities.setCvmCapability(((Byte) ByteArray.dispatch(firstKey, 1550838629,
						VacTcSdkException.Billing(), -1550838626, secondKey, traceData, thirdKey)).byteValue());

			} else {

				Object[] traceData = new Object[] {
						((CvmCapabilityNoCvmRequired) configurationStore.getTag(14647577)).getValue(), dispatchArgument };
				int firstKey = VacTcSdkException.Billing();
				int secondKey = VacTcSdkException.Billing();
				int thirdKey = VacTcSdkException.Billing();
				terminalCapabilities.setCvmCapability(((Byte) ByteArray.dispatch(firstKey, 1550838629,
						VacTcSdkException.Billing(), -1550838626, secondKey, traceData, thirdKey)).byteValue());
			}

			byte[] amount = configurationStore.getTag(40706).getValue().toByteArray();
			byte[] floorLimit = configurationStore.getTag(14647587).getValue().toByteArray();


			// This uses the same compare rule as the CVM limit. A result of 1 sets
			// floor-limit-exceeded in the terminal verification results, and any other result
			// leaves it untouched.
			if (ByteArrays.compare(amount, 0, floorLimit,
					0, amount.length) == 1) {

				TerminalVerificationResults terminalVerificationResults = (TerminalVerificationResults) primaryStore.getTag(149);
				terminalVerificationResults.setFloorLimitExceeded();
			}


			machine.transitionTo(transactionHost.states.afterProcessing());

		}
	}
	
	/**
	 * Reports whether caPublicKeys holds a key for the raw bytes of the card's tag 132 and tag 143
	 * values. It returns false when either tag is absent, or when any exception is thrown while
	 * reading or looking them up.
	 */
	private boolean hasCaPublicKey() {
		TlvRecord dfNameRecord = cardStore.getTag(132);
		TlvRecord caPublicKeyIndexRecord = cardStore.getTag(143);
		
		if(Objects.isNull(dfNameRecord) || Objects.isNull(caPublicKeyIndexRecord))
			return false;
		try {
			ByteArray dfName;
			Objects.nonNull(dfName = dfNameRecord.getValue());
			
			if(Objects.nonNull(dfName)) {
				ByteArray caPublicKeyIndex;
				Objects.nonNull(caPublicKeyIndex = caPublicKeyIndexRecord.getValue());
				if(Objects.nonNull(caPublicKeyIndex)) {
					ByteArray.fromHex(dfNameRecord.getValue().toHex());
					ByteArray.copyOf(caPublicKeyIndexRecord.getValue()).toHex();
				}
			}					
			return caPublicKeys.contains(dfNameRecord.getValue().toByteArray(), caPublicKeyIndexRecord.getValue().toByteArray());			
		} catch(Exception ex) {
			return false;
		}
	}

}
