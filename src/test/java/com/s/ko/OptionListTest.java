/*
 * Checks the payment option screen and its labels under Robolectric in a themed window.
 * PaymentOptionsScreen is bound from an inflated layout, and its header and amount views get texts
 * resolved from OptionLabels. A SelectionListLayout inflated into the selections container
 * supplies the RecyclerView that ItemAdapter fills with OptionItem entries. A click on a row
 * reports that row's item to the listener, and a second test resolves the currency choice labels.
 */
package com.s.ko;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.s.kq.Labels;
import com.s.kr.ThemedViewsTest;
import com.s.ks.PaymentOptionsScreen;
import com.s.ks.SelectionListLayout;
import com.stripe.cots.R;
import com.stripe.hardware.dcc.DisclosureMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionListTest {

    private static String buttonText(ViewGroup row) {
        // Each row holds its label in the view with id button.
        return ((TextView) row.findViewById(R.id.button)).getText().toString();
    }

    @Test
    public void optionScreenListsTheApplicationsAndReportsTheChoice() {
        FrameLayout root = ThemedViewsTest.themedWindow();
        Context context = root.getContext();
        PaymentOptionsScreen screen = PaymentOptionsScreen.bind(LayoutInflater.from(context)
                .inflate(R.layout.stripe_terminal_payment_options_screen, root, false));
        screen.header.setText(OptionLabels.Header.INSTANCE.resolve(context));
        screen.amount.setText(new OptionLabels.CardAmount("12.00").resolve(context));
        // The header and amount views are containers, and their text sits in a child with id
        // header_view.
        assertEquals("Choose an option", ((TextView) screen.header.findViewById(R.id.header_view)).getText().toString());
        assertEquals("Amount: 12.00", ((TextView) screen.amount.findViewById(R.id.header_view)).getText().toString());

        RecyclerView list = SelectionListLayout.inflate(LayoutInflater.from(context), screen.selections).selectionList;
        ItemAdapter adapter = new ItemAdapter();
        list.setAdapter(adapter);
        List<OptionItem> chosen = new ArrayList<>();
        // The listener returns Unit because it is a Kotlin function type.
        adapter.setOnItemClickListener(item -> { chosen.add(item); return Unit.INSTANCE; });
        OptionItem debit = new OptionItem.Application(new OptionLabels.SelectionOption("Debit"), 1);
        adapter.setItems(List.of(new OptionItem.Application(new OptionLabels.SelectionOption("Credit"), 0), debit));
        // Both rows are laid out, so the list has two children.
        assertEquals(2, list.getChildCount());
        assertEquals("Debit", buttonText((ViewGroup) list.getChildAt(1)));
        // The second row's first child has the content description item_button1, which ends with
        // its position, 1.
        assertEquals("item_button1", ((ViewGroup) list.getChildAt(1)).getChildAt(0).getContentDescription());
        ((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
        // Clicking that child reports the Debit item and nothing else.
        assertEquals(List.of(debit), chosen);
    }

    @Test
    public void currencyChoiceTextsAreFormatted() {
        Context context = ThemedViewsTest.themedWindow().getContext();
        // The exchange rate label reads as 1 of the first currency equals the rate in the second.
        assertEquals("1 EUR = 1.08 USD", new Labels.ExchangeRateLabel("EUR", "1.08", "USD").resolve(context));
        assertEquals("Your card will be saved for future payments.",
                new Labels.DisclosureLabel(DisclosureMode.SETUP_FUTURE_USAGE).resolve(context));
        // DisclosureMode.NONE resolves to no text.
        assertEquals("", new Labels.DisclosureLabel(DisclosureMode.NONE).resolve(context));
    }
}
