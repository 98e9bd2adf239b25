/*
 * Validates a Tlv by requiring both an optional precondition and a content check to pass. The
 * public constructor fixes the content check to ContentPresenceValidator, so a Tlv passes only
 * when its content is non-null and the precondition, if one is present, accepts it.
 */
package com.s.ag;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dt.Validator;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class ConditionalValidator implements Validator {
    private final String description;
    private final Validator<Tlv> precondition;
    private final Validator<Tlv> contentValidator;

    private ConditionalValidator(Validator<Tlv> precondition, Validator<Tlv> contentValidator, String description) {
        this.precondition = precondition;
        this.contentValidator = contentValidator;
        this.description = description;
    }

    public ConditionalValidator(Validator preCondition, String description) {
        this(preCondition, (Validator) new ContentPresenceValidator(), description);
    }

    @Override
    public final boolean validate(Object obj) {
        // A non-Tlv argument raises ClassCastException here.
        return isValid((Tlv) obj);
    }

    public final boolean isValid(Tlv tlv) {
        Validator<Tlv> pre = precondition;
        // a missing precondition counts as satisfied
        Boolean preconditionResult = pre != null ? pre.validate(tlv) : true;
        boolean noPrecondition = precondition == null;
        Pair pair = TuplesKt.to(preconditionResult, noPrecondition);
        // The content check runs even when the precondition has already failed; the result is the
        // AND of the two.
        boolean validationResult = contentValidator.validate(tlv);
        return (Boolean) pair.getFirst() && validationResult;
    }
}
