package com.s.kp;

import android.content.Context;

import com.s.kn.TextResource;
import com.stripe.cots.R;

/** Texts of the QR payment screen. */
public final class QrPaymentDetailsUi {
    private QrPaymentDetailsUi() {
    }

    /** What the screen shows; its title. */
    public interface State {
        String getTitle(Context context);
    }

    public static final class Localizations {
        public static final TextResource scanPrompt = new TextResource(R.string.message_scan_qr_code) {
        };

        private Localizations() {
        }
    }
}
