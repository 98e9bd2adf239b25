/*
 * Sealed base that lets the payment method adapter match holder kinds exhaustively.
 */
package com.s.paymentmethod

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal sealed class PaymentMethodListViewHolder(view: View) : RecyclerView.ViewHolder(view)
