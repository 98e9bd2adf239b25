package com.s.api;

import com.gardatia.tags.TlvSet;
import com.s.errors.ServiceException;

import java.util.List;

/**
 * What the app asks of the transaction services: start a session, stop the transaction, and report
 * a payment response with its ministatements.
 */
public interface TransactionApi {
    void startSession(TlvSet terminalConfig) throws ServiceException;

    void stopTransaction() throws ServiceException;

    void reportMinistatements(TlvSet response30, List<TlvSet> ministatements);
}
