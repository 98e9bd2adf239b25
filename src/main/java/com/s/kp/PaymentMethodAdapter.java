/*
 * Shows payment-method items in a RecyclerView and passes the type of a tapped row to the
 * callback. Each row is an inflated AccountItem in its holder. Binding gives the holder the item
 * at its position, and the row count is the list's size.
 */
package com.s.kp;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.s.databinding.AccountItem;
import com.stripe.stripeterminal.external.models.PaymentMethodType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One row per payment method; a tap on a row reports its type. */
final class PaymentMethodAdapter extends RecyclerView.Adapter<AccountItemViewHolder> {
    private final List<? extends PaymentMethodItem> items;
    private final Function1<? super PaymentMethodType, Unit> onSelected;

    PaymentMethodAdapter(List<? extends PaymentMethodItem> items, Function1<? super PaymentMethodType, Unit> onSelected) {
        this.items = items;
        this.onSelected = onSelected;
    }

    @Override
    public AccountItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AccountItemViewHolder holder = new AccountItemViewHolder(AccountItem.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The listener is set once per holder, and holders are reused for other rows. So it reads
        // the holder's position at tap time instead of keeping the position it was created for.
        holder.itemView.setOnClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            // A holder with no bound position, as during a layout change, ignores the tap.
            if (position != RecyclerView.NO_POSITION) {
                onSelected.invoke(items.get(position).getType());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AccountItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
