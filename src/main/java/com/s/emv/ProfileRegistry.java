/*
 * Builds an EMV configuration step tree for a card brand, transaction type and CVM method. The
 * constructor fills a fixed table of allowed brand, type and CVM combinations. buildProfile looks
 * the request up in that table unless the brand is CUSTOM. It then appends profile tag steps, two
 * CVM steps, a group of tag checks and a completion step to a new CompositeStep. One tag value
 * comes from decode, which builds a string through methods fetched from MethodLoader and invoked
 * reflectively, all sharing one CipherState.
 */
package com.s.emv;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.card.CardBrand;
import com.s.card.CvmMethod;
import com.s.card.TransactionType;
import com.s.cipher.CipherState;
import com.s.loader.MethodLoader;
import com.s.steps.CompletionStep;
import com.s.steps.CompositeStep;
import com.s.steps.ConfigStep;
import com.s.steps.TagCheckStep;
import com.s.steps.TagStep;
import com.s.support.ByteValue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class ProfileRegistry {
    public static ProfileRegistry instance;

    /**
     * Combined with a fixed constant to form the XOR mask that decode applies to every character
     * value.
     */
    private static long stringKey = 6964758421867223306L;

    /**
     * Table of allowed combinations, filled by the constructor and read by buildProfile.
     */
    private List<CardProfile> profiles;
    /**
     * Replaced on every buildProfile call, so it refers to the tree from the latest call, or to an
     * empty composite if that call threw.
     */
    private CompositeStep config;

    // Decodes an encoded string constant and stores the result in out[0].
    private static void decode(int key, String encoded, Object[] out) {
        // Any failure in here, including one unwrapped from a reflective call, leaves through
        // rethrow unchanged and unwrapped, and out is not written.
        try {
            // If encoded is null, chars is null and the length read below throws
            // NullPointerException.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            // One CipherState carries the key and the current index through both passes, and is
            // passed to every invoked method.
            CipherState state = new CipherState();
            state.key = key;
            int length = chars.length;
            long[] decoded = new long[length];
            state.index = 0;
            while (state.index < chars.length) {
                // state.index changes only inside the invoked methods, so each loop ends only if
                // the method called after each character advances it; position keeps this
                // character's slot before that call.
                int position = state.index;
                char c = chars[state.index];
                long value;
                try {
                    // The method is fetched by id from MethodLoader and loaded only when that
                    // lookup returns null.
                    Object method = MethodLoader.get(302090867);
                    if (method == null) {
                        method = MethodLoader.load((char) (KeyEvent.getMaxKeyCode() >> 16),
                                19 - (ViewConfiguration.getEdgeSlop() >> 16), Drawable.resolveOpacity(0, 0) + 56049,
                                180783628, false, "w", new Class[]{int.class, Object.class, Object.class});
                    }
                    // Called with the character code and the state twice; the result is unboxed
                    // from Long, so a null return would throw.
                    value = (Long) ((Method) method).invoke(null, new Object[]{(int) c, state, state});
                } catch (Throwable e) {
                    // causeOf replaces the wrapper exception from Method.invoke with the failure
                    // of the called method itself.
                    throw causeOf(e);
                }
                decoded[position] = value ^ (stringKey ^ 0x8a0994e3b482f4d3L);
                try {
                    // Uses the same id as the step call in the second pass, so both loops share
                    // one method once it is cached.
                    Object method = MethodLoader.get(186457092);
                    if (method == null) {
                        method = MethodLoader.load((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                KeyEvent.getDeadChar(0, 0) + 35, 61990 - (KeyEvent.getMaxKeyCode() >> 16), 333061243,
                                false, "z", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, new Object[]{state, state});
                } catch (Throwable e) {
                    throw causeOf(e);
                }
            }
            // The second pass narrows each long to a char, keeping its low 16 bits.
            char[] result = new char[length];
            // Reset because the first pass left the index past the end.
            state.index = 0;
            while (state.index < chars.length) {
                result[state.index] = (char) (int) decoded[state.index];
                try {
                    Object method = MethodLoader.get(186457092);
                    if (method == null) {
                        method = MethodLoader.load((char) Color.red(0),
                                35 - ExpandableListView.getPackedPositionGroup(0L),
                                61990 - (ViewConfiguration.getTouchSlop() >> 8), 333061243, false, "z",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, new Object[]{state, state});
                } catch (Throwable e) {
                    throw causeOf(e);
                }
            }
            // out is a one-element array used as an out parameter; the caller reads out[0].
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unwraps at most one level: it returns the cause when there is one, otherwise e itself.
     */
    private static Throwable causeOf(Throwable e) {
        Throwable cause = e.getCause();
        return cause != null ? cause : e;
    }

    /**
     * No combination is listed twice, so at most one entry can match any request.
     */
    public ProfileRegistry() {
          profiles = new ArrayList<CardProfile>();

          profiles.add(new CardProfile(CardBrand.MASTERCARD, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN));
          profiles.add(new CardProfile(CardBrand.MASTERCARD, TransactionType.PURCHASE, CvmMethod.SIGNATURE));
          profiles.add(new CardProfile(CardBrand.MASTERCARD, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN_AND_SIGNATURE));
          profiles.add(new CardProfile(CardBrand.MASTERCARD, TransactionType.PURCHASE, CvmMethod.CDCVM_ONLY));
          profiles.add(new CardProfile(CardBrand.MASTERCARD, TransactionType.PURCHASE, CvmMethod.NO_CVM));
          // Maestro purchases have no SIGNATURE or ONLINE_PIN_AND_SIGNATURE entry, so for example
          // MAESTRO, PURCHASE, SIGNATURE is rejected by buildProfile.
          profiles.add(new CardProfile(CardBrand.MAESTRO, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN));
          profiles.add(new CardProfile(CardBrand.MAESTRO, TransactionType.PURCHASE, CvmMethod.CDCVM_ONLY));
          profiles.add(new CardProfile(CardBrand.MAESTRO, TransactionType.PURCHASE, CvmMethod.NO_CVM));

          // US Maestro purchases have no CDCVM_ONLY entry, unlike Mastercard, which lists all five
          // methods.
          profiles.add(new CardProfile(CardBrand.US_MAESTRO, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN));
          profiles.add(new CardProfile(CardBrand.US_MAESTRO, TransactionType.PURCHASE, CvmMethod.SIGNATURE));
          profiles.add(new CardProfile(CardBrand.US_MAESTRO, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN_AND_SIGNATURE));
          profiles.add(new CardProfile(CardBrand.US_MAESTRO, TransactionType.PURCHASE, CvmMethod.NO_CVM));

          // Refunds are allowed only with NO_CVM, for each of the three brands.
          profiles.add(new CardProfile(CardBrand.MASTERCARD, TransactionType.REFUND, CvmMethod.NO_CVM));
          profiles.add(new CardProfile(CardBrand.MAESTRO, TransactionType.REFUND, CvmMethod.NO_CVM));
          profiles.add(new CardProfile(CardBrand.US_MAESTRO, TransactionType.REFUND, CvmMethod.NO_CVM));

          // Cashback allows ONLINE_PIN, SIGNATURE and ONLINE_PIN_AND_SIGNATURE for Mastercard and
          // US Maestro, but only ONLINE_PIN for Maestro.
          profiles.add(new CardProfile(CardBrand.MASTERCARD, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN));
          profiles.add(new CardProfile(CardBrand.MASTERCARD, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.SIGNATURE));
          profiles.add(new CardProfile(CardBrand.MASTERCARD, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN_AND_SIGNATURE));

          profiles.add(new CardProfile(CardBrand.MAESTRO, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN));

          profiles.add(new CardProfile(CardBrand.US_MAESTRO, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN));
          profiles.add(new CardProfile(CardBrand.US_MAESTRO, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.SIGNATURE));
          profiles.add(new CardProfile(CardBrand.US_MAESTRO, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN_AND_SIGNATURE));
    }

    /**
     * Steps are added in a fixed order: matched profile, profile tags, CVM step, CVM settings
     * step, tag checks, completion.
     */
    public final ConfigStep buildProfile(CardBrand brand, TransactionType type, CvmMethod cvm) {
        config = new CompositeStep();

        // CUSTOM skips the table, so any type and CVM are accepted and the tree starts with the
        // profile tags instead of a CardProfile.
        if(brand != CardBrand.CUSTOM) {
            // Matches on brand, CVM and type together; the list holds zero or one entry.
            final List<CardProfile> supportedProfiles =
                profiles.stream()
                        .filter(profile -> profile.brand == brand && profile.cvm == cvm && profile.transactionType == type)
                        .collect(Collectors.toList());

            if(!supportedProfiles.isEmpty()) {
                config.steps.add(supportedProfiles.get(0));
            } else {
                // Thrown before any other step is built, leaving config as an empty composite.
                throw new IllegalArgumentException("Invalid profile configuration provided by Mobile POS");
            }
        }

        CompositeStep profileConfig = new CompositeStep();

        TagStep mobilePosInitTag = new TagStep(14647587);
        profileConfig.steps.add(mobilePosInitTag);

        TagStep mobilePosForceOnline = new TagStep(14647575);
        profileConfig.steps.add(mobilePosForceOnline);

        Object[] decoded = new Object[1];
        // decode writes its result into decoded[0], which is read back and cast to String on the
        // next line.
        decode((ViewConfiguration.getTouchSlop() >> 8) + 13841, "\uade9\u9bfa", decoded);
        // The decoded string is interned, then wrapped with ByteValue.of as this tag's value.
        TagStep mobilePosVendorUIMessage = new TagStep(14647564, ByteValue.of(((String) decoded[0]).intern()));
        profileConfig.steps.add(mobilePosVendorUIMessage);

        config.steps.add(profileConfig);

        // Both CVM steps receive the same cvm that was used for the table lookup.
        config.steps.add(new CvmStep(cvm));
        config.steps.add(new CvmSettingsStep(cvm));

        CompositeStep emvTagErrors = new CompositeStep();
        // Each TagCheckStep pairs a tag id with an error message; the group is added as one
        // composite step.
        final TagCheckStep transactionTypeErrorTag = new TagCheckStep(156, "Mobile POS failed to configure Transaction type");
        emvTagErrors.steps.add(transactionTypeErrorTag);
        final TagCheckStep kernelConfigErrorTag = new TagCheckStep(14647579, "Mobile POS failed to configure Kernel Configuration");
        emvTagErrors.steps.add(kernelConfigErrorTag);
        final TagCheckStep cvmCapabilityErrorTag = new TagCheckStep(14647576, "Mobile POS failed to configure CVM Capability");
        emvTagErrors.steps.add(cvmCapabilityErrorTag);
        final TagCheckStep noCvmRequiredLimitErrorTag = new TagCheckStep(14647577, "Mobile POS failed to configure No CVM Capability");
        emvTagErrors.steps.add(noCvmRequiredLimitErrorTag);
        final TagCheckStep readerCvmRequiredLimitErrorTag = new TagCheckStep(14647590, "Mobile POS failed to configure Reader CVM Required Limit");
        emvTagErrors.steps.add(readerCvmRequiredLimitErrorTag);
        final TagCheckStep noOnDeviceCvmLimitErrorTag = new TagCheckStep(14647588, "Mobile POS failed to configure Reader Transaction limit with No On Device CVM Limit");
        emvTagErrors.steps.add(noOnDeviceCvmLimitErrorTag);
        final TagCheckStep onDeviceCvmLimitErrorTag = new TagCheckStep(14647589, "Mobile POS failed to configure Reader Transaction limit with On Device CVM");
        emvTagErrors.steps.add(onDeviceCvmLimitErrorTag);
        final TagCheckStep terminalActionCodeDenialErrorTag = new TagCheckStep(14647585, "Mobile POS failed to configure Terminal Action Code Denial");
        emvTagErrors.steps.add(terminalActionCodeDenialErrorTag);
        final TagCheckStep terminalActionCodeOnlineErrorTag = new TagCheckStep(14647586, "Mobile POS failed to configure Terminal Action Code Online");
        emvTagErrors.steps.add(terminalActionCodeOnlineErrorTag);
        final TagCheckStep terminalActionCodeDefaultErrorTag = new TagCheckStep(14647584, "Mobile POS failed to configure Terminal Action Code Default");
        emvTagErrors.steps.add(terminalActionCodeDefaultErrorTag);
        config.steps.add(emvTagErrors);

        // The completion step is added last, after all checks.
        final CompletionStep terminalTag = new CompletionStep();
        config.steps.add(terminalTag);

        return config;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as is; the
     * return type lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
