/*
 * Decides whether the next GENERATE_AC command asks for CDA, records that choice in a new
 * response-data tag in the reader store, and then sends GENERATE_AC. The command carries two
 * reader-store tags, one of them the tag just written. The decision reads the host state, the
 * transaction flags and the card data from the reader store, and reader and terminal settings from
 * the EMV store. After sending, the machine moves to the state named by the context's card info.
 */
package com.s.fm;

import com.s.apdu.ApduCommand;
import com.s.command.CommandHandler;
import com.s.context.TransactionContext;
import com.s.host.HostConnection;
import com.s.ha.TransactionHost;
import com.s.gy.Machine;
import com.s.message.Message;
import com.s.gt.TagStore;
import com.s.tags.CardData;
import com.s.tags.KernelConfiguration;
import com.s.tags.ReaderConfig;
import com.s.tags.ResponseData;
import com.s.tags.Settings;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.gardatia.tags.TransactionFlags;
import com.s.tags.TransactionHostState;

public final class CardTransactionHandler extends CommandHandler {

  /**
   * Filled once in the constructor from the connection's stores. Both methods read from the reader
   * store, and applyReaderState writes to it.
   */
  private TagStore terminalStore;

  private TagStore paymentStore;

  private TagStore primaryStore;

  /**
   * Creates the transaction handler.
   */
  public CardTransactionHandler(HostConnection hostConnection) {
    super(hostConnection);
    this.terminalStore = (connection.getStores()).readerStore();
    this.paymentStore = (connection.getStores()).emvStore();
    this.primaryStore = (connection.getStores()).primaryStore();
  }

  @Override
  public final void process(Message message, TransactionHost host,
                            Machine machine) {
    TransactionContext context = (TransactionContext) host;

    CardData data =
        (CardData) this.terminalStore.getTag(
            Integer.valueOf(149));

    TransactionHostState state =
        (TransactionHostState) this.terminalStore.getTag(
            Integer.valueOf(-16777204));

    TransactionFlags flags = (TransactionFlags)
        this.terminalStore.getTag(Integer.valueOf(-16777197));

    ReaderConfig readerConfig =
        (ReaderConfig) this.paymentStore.getTag(Integer.valueOf(40797));

    // CDA is requested only in the last branch. Flags disabled or a required check both give
    // false. Otherwise an active state gives true only if a supported reader config exists, and an
    // inactive state always gives true.
    if (!flags.isEnabled()) {
      this.applyReaderState(state, false);
    } else if (data.isCheckRequired()) {
      Settings terminalSettings =
          (Settings) this.paymentStore.getTag(Integer.valueOf(130));

      // True only when both the kernel configuration and the terminal settings report enabled.
      // Both tags must be present, because isEnabled is called on each cast result.
      boolean cdaCondition = (!((KernelConfiguration) primaryStore
          .getTag(Integer.valueOf(14647579))).isEnabled()
          || !terminalSettings.isEnabled()) ? false : true;

      // state.update() runs only on this path and does not change the CDA flag, which stays false
      // here.
      if (cdaCondition) {
        state.update();
      }
      this.applyReaderState(state, false);
    } else {
      if (state.isActive()) {
        // A missing reader config counts as unsupported, so a null tag gives false rather than an
        // exception.
        this.applyReaderState(state,
            (readerConfig == null || !readerConfig.isSupported()) ? false : true);
      } else {
        this.applyReaderState(state, true);
      }

    }

    // This must come after applyReaderState, so the set includes the freshly created response data
    // under tag 14647572.
    TlvSet tlv = new TlvSet();
    tlv.add(this.terminalStore.getTag(Integer.valueOf(14647559)));
    tlv.add(this.terminalStore.getTag(Integer.valueOf(14647572)));

    this.sendCommand(ApduCommand.GENERATE_AC, context.tags.getData(),
        context, context.terminal.getSession(), tlv);

    machine.moveTo(context.cardInfo.getNextState());
  }

  /**
   * Creates a new response-data component on each call, copies the state's type into it and stores
   * it in the reader store for the TLV set built in process.
   */
  private void applyReaderState(TransactionHostState state, boolean applyCdaCode) {
    final ResponseData applicationData =
        (ResponseData) ComponentFactory.create(14647572);
    (state.getValue()).toHexString();
    applicationData.setType(state.getType());
    applicationData.setCdaRequested(applyCdaCode);
    this.terminalStore.put(applicationData);
  }
}
