package com.s.processing;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.emv3.TransactionResult;
import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;
import com.s.status.TransactionResultHolder;

import java.util.Arrays;
import java.util.Optional;

/**
 * Processing link: the application usage control (9F07) against the transaction, by the usage
 * control rules. The card must be valid at terminals other than ATMs (byte 1 bit 1); a purchase
 * (9C 00) needs goods or services allowed (domestic: byte 1 bits 6, 4; international: bits 5, 3);
 * a purchase with cashback (9C 09) needs cashback allowed (byte 2 bit 8 domestic, bit 7
 * international). The card is domestic when its issuer country code (5F28) is the terminal's
 * (9F1A). Without 9F07 or 5F28 nothing is checked; a refusal declines.
 */
public final class UsageCheck implements Assessment<Optional<TlvSet>> {
    private final TransactionSession session;

    public UsageCheck(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Optional<TlvSet> performAssessment() {
        TlvRecord usage = session.emvStore().getTag(0x9F07), issuer = session.emvStore().getTag(0x5F28);
        if (usage == null || issuer == null) {
            return Optional.empty();
        }
        TlvRecord type = session.primaryStore().getTag(0x9C), terminal = session.readerStore().getTag(0x9F1A);
        boolean domestic = terminal != null && Arrays.equals(issuer.value().bytes(), terminal.value().bytes());
        byte[] auc = usage.value().bytes();
        int kind = type == null ? -1 : type.value().bytes()[0];
        if ((auc[0] & 0x01) != 0 && (kind != 0x00 || (auc[0] & (domestic ? 0x28 : 0x14)) != 0)
                && (kind != 0x09 || (auc[1] & (domestic ? 0x80 : 0x40)) != 0)) {
            return Optional.empty();
        }
        return Optional.of(session.paymentFlow.sendResult(new TransactionResultHolder(TransactionResult.DECLINED)));
    }
}
