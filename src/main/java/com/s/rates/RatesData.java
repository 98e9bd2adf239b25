package com.s.rates;

/** The data its data and state services share. */
public final class RatesData {
}
