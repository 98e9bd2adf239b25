/*
 * Binds a PaymentMethodItem into an AccountItem list row. The brand colour tints the image
 * container and its hex form doubles as the content description, the icon and resolved name fill
 * the row, and the description view is shown or collapsed. Clicks on the inner container are
 * forwarded to the row's root, so whatever click handling is set on the root applies.
 */
package com.s.kp;

import android.content.res.ColorStateList;
import android.view.View;

import com.s.databinding.AccountItem;
import com.s.kn.TextResource;
import com.s.paymentmethod.ColorUtils;

final class AccountItemViewHolder extends BaseViewHolder {
    
    private final AccountItem binding;
    
    public AccountItemViewHolder(AccountItem binding) {
        super(binding.getRootLayout(), null);
        this.binding = binding;
    }
    
    public final void bind(PaymentMethodItem item) {
        // The brand colour is optional; without it the tint and description are cleared.
        ColorStateList brandColor = item.getBrandColor(this.binding.getRootLayout().getContext());
        if (brandColor != null) {
            this.binding.imageContainer.setBackgroundTintList(brandColor);
            this.binding.imageContainer.setContentDescription(ColorUtils.toHexString(brandColor));
        } else {
            // Clearing both values matters because RecyclerView reuses holders, which may still
            // carry a previous item's tint.
            this.binding.imageContainer.setBackgroundTintList(null);
            this.binding.imageContainer.setContentDescription(null);
        }
    
        this.binding.icon.setImageIcon(item.getIcon(this.binding.getRootLayout().getContext()));
        this.binding.label.setText(item.getName().resolve(this.binding.getRootLayout().getContext()));
        TextResource description = item.getDescription();
        // The description view is shown only when the item has a description.
        if (description != null) {
            this.binding.description.setVisibility(View.VISIBLE);
            this.binding.description.setText(description.resolve(this.binding.getRootLayout().getContext()));
        } else {
            // GONE rather than INVISIBLE, so a row with no description collapses instead of
            // keeping an empty gap.
            this.binding.description.setVisibility(View.GONE);
        }
    
        // Each bind sets a new listener, replacing the one from any item this holder showed
        // before.
        this.binding.container.setOnClickListener(view -> onContainerClick(this, view));
    }
    
    // Forwards clicks on the inner container to the item's root view.
    private static final void onContainerClick(AccountItemViewHolder holder, View view) {
        holder.binding.getRootLayout().performClick();
    }
}
