/*
 * Fills the payment-methods screen. The sectioned map is flattened, in the map's iteration order,
 * into one list that backs a PaymentMethodAdapter; the cancel button is configured and bound to
 * onBack; then accessibility focus moves to the header.
 */
package com.s.kp;


import androidx.recyclerview.widget.RecyclerView;

import com.s.ks.PaymentMethodsScreen;
import com.s.ui.ViewHelpers;
import com.s.widget.IconButton;
import com.stripe.cots.R;
import com.stripe.stripeterminal.external.models.PaymentMethodType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentMethodListBinder {
    
    public static final void bindList(
       PaymentMethodsScreen paymentMethodsScreen, Map<SectionHeaderItem, ? extends List<? extends PaymentMethodItem>> sections, boolean hasBackButton, Function0<Unit> onBack, Function1<? super PaymentMethodType, Unit> onPaymentMethodTypeSelected
    ) {
        // Only the items of each section are collected; the SectionHeaderItem keys do not reach
        // the adapter.
        Collection destination = new ArrayList();
        for (Map.Entry entry : sections.entrySet()) {
            CollectionsKt.addAll(destination, (Iterable)(List)entry.getValue());
        }
        // toList makes a separate list, so the adapter does not share the working collection.
        List paymentMethodItems = CollectionsKt.toList((Iterable)((List)destination));
        IconButton dialogCancel = paymentMethodsScreen.cancelButtonInclude.button;
        // Without a back button the cancel control is restyled as a back arrow described as
        // returning to the collect-payment screen; onBack is bound in both cases.
        if (!hasBackButton) {
            dialogCancel.setIcon(R.drawable.ic_button_back);
            dialogCancel.setContentDescription(dialogCancel.getContext().getString(R.string.message_return_to_collect_payment_screen));
        }
    
        ViewHelpers.bindClick(dialogCancel, true, onBack);
        RecyclerView.Adapter adapter = new PaymentMethodAdapter(paymentMethodItems, onPaymentMethodTypeSelected);
        paymentMethodsScreen.paymentMethodsList.setAdapter(adapter);
        ViewHelpers.requestAccessibilityFocus(paymentMethodsScreen.headerPayWith);
    }
}
