package com.s.kp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the payment-method list; the second argument is unused. */
abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseViewHolder(View itemView, Object unused) {
        super(itemView);
    }
}
