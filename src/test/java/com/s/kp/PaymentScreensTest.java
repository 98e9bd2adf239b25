/*
 * Checks two payment screens, bound by PaymentMethodListBinder and ResultScreenBinder from layouts
 * inflated in a themed window. The test builds TextResource and PaymentMethodItem values inline.
 * Each callback a binder invokes appends to events, so a test can check which callbacks ran and in
 * what order. The method-list test covers labels, the optional description and brand colour,
 * selection and cancel, and the QR test covers header texts, brand colour, icon, the decoded image
 * and the cancel action.
 */
package com.s.kp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.s.kn.TextResource;
import com.s.kr.ThemedViewsTest;
import com.s.ks.PaymentMethodsScreen;
import com.s.ks.QrPaymentDetails;
import com.stripe.cots.R;
import com.stripe.stripeterminal.external.models.PaymentMethodType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    /**
     * Shared by every callback within a test, and each new test instance starts with it empty.
     */
    private final List<Object> events = new ArrayList<>();

    private static TextResource text(int resId, Object... args) {
        // An anonymous subclass lets a resource id and format arguments be given directly.
        return new TextResource(resId, args) {
        };
    }

    /**
     * A null colour produces an item with neither a brand colour nor a description, which covers
     * the absent case.
     */
    private static PaymentMethodItem method(String name, Integer colour, PaymentMethodType type) {
        return new PaymentMethodItem() {
            public ColorStateList getBrandColor(Context c) { return colour == null ? null : ColorStateList.valueOf(colour); }
            public Icon getIcon(Context c) { return Icon.createWithBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)); }
            // The name is resolved through the selection_option string with the name as its
            // argument.
            public TextResource getName() { return text(R.string.selection_option, name); }
            public TextResource getDescription() { return colour == null ? null : text(R.string.card_amount, "1.00"); }
            public PaymentMethodType getType() { return type; }
        };
    }

    /**
     * Returns Unit so it can serve as the body of the Kotlin callbacks.
     */
    private Unit record(Object event) {
        events.add(event);
        return Unit.INSTANCE;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void paymentMethodListShowsEveryMethodAndReportsTheChosenType() {
        FrameLayout root = ThemedViewsTest.themedWindow();
        PaymentMethodsScreen screen = PaymentMethodsScreen.bind(LayoutInflater.from(root.getContext())
                .inflate(R.layout.stripe_terminal_payment_methods_screen, root, false));
        // Kept so it can be compared with the type that the click callback reports.
        PaymentMethodType wallet = new PaymentMethodType();
        // LinkedHashMap keeps the sections in insertion order, so Card is bound before Wallet.
        Map<SectionHeaderItem, List<PaymentMethodItem>> sections = new LinkedHashMap<>();
        sections.put(new SectionHeaderItem(text(R.string.message_choose_an_option)), List.of(method("Card", Color.RED, new PaymentMethodType())));
        sections.put(new SectionHeaderItem(text(R.string.message_choose_an_option)), List.of(method("Wallet", null, wallet)));
        PaymentMethodListBinder.bindList(screen, sections, false, () -> record("back"), type -> record(type));

        ViewGroup list = screen.paymentMethodsList;
        // The list holds two method rows, Card first and then Wallet.
        assertEquals(2, list.getChildCount());
        assertEquals("Card", text(list.getChildAt(0).findViewById(R.id.label)));
        // The card's description resolves card_amount with the value 1.00.
        assertEquals("Amount: 1.00", text(list.getChildAt(0).findViewById(R.id.description)));
        // The brand colour appears as hex RGB in the image container's content description.
        assertEquals("#FF0000", list.getChildAt(0).findViewById(R.id.image_container).getContentDescription());
        // With no description, the view is removed from layout entirely.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.description).getVisibility());
        list.getChildAt(1).findViewById(R.id.container).performClick();
        screen.cancelButtonInclude.button.performClick();
        // The wallet click reported its type first, and the cancel button then fired the back
        // callback.
        assertEquals(List.of(wallet, "back"), events);
        assertEquals("Return to the payment screen", screen.cancelButtonInclude.button.getContentDescription());
    }

    @Test
    public void qrResultScreenShowsTitlePromptBrandAndImage() {
        FrameLayout root = ThemedViewsTest.themedWindow();
        QrPaymentDetails screen = QrPaymentDetails.bind(LayoutInflater.from(root.getContext())
                .inflate(R.layout.stripe_terminal_qr_payment_details, root, false));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x3 PNG is encoded so the binder receives real image bytes to decode.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        QrFilledImage brand = new QrFilledImage() {
            public ColorStateList getColor(Context c) { return ColorStateList.valueOf(0xFF0A84FF); }
            public String getLabel(Context c) { return "QuickPay"; }
            public Icon getIcon(Context c) { return Icon.createWithBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)); }
        };
        // The amount text comes from a lambda over the context, and the image bytes are the PNG
        // above.
        ResultScreenBinder.bind(screen, c -> "Pay 12.00", brand, png.toByteArray(), true, () -> record("restart"));

        assertEquals("Pay 12.00", text(screen.amountHeader.findViewById(R.id.header_view)));
        assertEquals("Scan the QR code to pay", text(screen.scanPrompt.findViewById(R.id.header_view)));
        assertEquals("QuickPay", text(screen.qrCodeLabel.findViewById(R.id.header_view)));
        // The alpha byte is left out, so 0xFF0A84FF is described as #0A84FF.
        assertEquals("#0A84FF", screen.qrCodeLayout.getContentDescription());
        assertEquals(View.VISIBLE, screen.qrCodeIcon.getVisibility());
        // A width of 4 shows that the PNG bytes were decoded into the bitmap that is shown.
        assertEquals(4, ((BitmapDrawable) screen.qrCodeImage.getDrawable()).getBitmap().getWidth());
        screen.cancelButtonInclude.button.performClick();
        // The cancel button runs the restart action passed to bind.
        assertEquals(List.of("restart"), events);
        ResultScreenBinder.bind(screen, c -> "Pay 12.00", brand, null, true, () -> Unit.INSTANCE);
        // Binding again with null image bytes still leaves a drawable set.
        assertNotNull(screen.qrCodeImage.getDrawable());
    }
}
