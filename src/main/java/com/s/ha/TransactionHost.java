package com.s.ha;

public interface TransactionHost {
}
