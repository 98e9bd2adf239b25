package com.s.emv;

import com.s.card.CardBrand;
import com.s.card.CvmMethod;
import com.s.card.TransactionType;
import com.s.steps.ConfigStep;

/**
 * A listed (brand, transaction type, CVM) combination; as a step it configures that profile.
 */
public final class CardProfile implements ConfigStep {
    public final CardBrand brand;
    public final TransactionType transactionType;
    public final CvmMethod cvm;

    public CardProfile(CardBrand brand, TransactionType transactionType, CvmMethod cvm) {
        this.brand = brand;
        this.transactionType = transactionType;
        this.cvm = cvm;
    }
}
