package com.s.fm;

import com.s.handler.TransactionListener;

/**
 * Takes over a GENERATE AC reply that carries Signed Dynamic Application Data (9F4B).
 */
public interface SignatureHandler extends TransactionListener {
}
