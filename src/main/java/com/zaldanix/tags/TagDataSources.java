package com.zaldanix.tags;

import com.gardatia.tags.TlvSet;

/**
 * The host's tag data: the card's, the transaction's and the terminal's records.
 */
public interface TagDataSources {
    Data cardData();

    Data transactionData();

    Data terminalData();

    /** One source of tag records. */
    interface Data {
        TlvSet getTags();
    }
}
