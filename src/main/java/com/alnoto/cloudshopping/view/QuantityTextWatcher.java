/*
 * Handles every edit of the cart dialog's quantity field. Empty text becomes 0, then the number is
 * parsed, clamped and stored in the dialog's quantity. The plus, minus and confirm buttons are
 * enabled to match, the dialog is notified, and the field is rewritten with the clamped value. The
 * other two TextWatcher callbacks do nothing.
 */
package com.alnoto.cloudshopping.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the quantity typed into the cart dialog within the remaining stock and, for limited items,
 * within the purchase limit, and updates the dialog's buttons to match.
 */
class QuantityTextWatcher implements TextWatcher {

    final EditCartDialog dialog;
    
    QuantityTextWatcher(EditCartDialog main) {
        this.dialog = main;
    }
	
    @Override
    public void afterTextChanged(Editable s) {

        /** nothing to check without an item */
        if (this.dialog.cartItem == null) return;

        if (s.toString() == null || s.toString().equals("")) {
            s.append((0) + "");
        }

        // Parse the quantity and clamp it to the remaining stock
        int clampedQty;
        try {
            // Text that can't be parsed, or is out of int range, lands in the catch and becomes 1.
            // Example with surplus 10, limit 5, already bought 2 and code type 3: typing 8 stays 8
            // after the stock cap, then drops to 5 - 2 = 3.
            clampedQty = Integer.parseInt(s.toString());

            if (clampedQty > this.dialog.cartItem.getSurplus()) {
                clampedQty = this.dialog.cartItem.getSurplus();
            }

            int userCount = this.dialog.cartItem.getCodeLimitBuy() - this.dialog.cartItem.getBuyNum();
            if (3 == this.dialog.cartItem.getCodeType()) {//限购
                if (clampedQty > userCount) {
                    clampedQty = userCount;
                }
            }
        }
        catch (Exception e) {
            clampedQty = 1;
        }
        this.dialog.quantity = clampedQty;

        // Plus stays enabled only while one more unit fits under the stock and, for code type 3,
        // under the remaining limit; at 3 of 3 it is disabled.
        if (this.dialog.quantity < this.dialog.cartItem.getSurplus()) {
            if (3 == this.dialog.cartItem.getCodeType()) {//限购
                if (this.dialog.quantity < this.dialog.cartItem.getCodeLimitBuy() - this.dialog.cartItem.getBuyNum()) {
                    //未达限购上限则可添加
                    this.dialog.plusButton.setEnabled(true);
                } else {
                    this.dialog.plusButton.setEnabled(false);
                }
            } else {
                this.dialog.plusButton.setEnabled(true);
            }
        } else {
            this.dialog.plusButton.setEnabled(false);
        }

        if (this.dialog.quantity > 1) {
            this.dialog.minusButton.setEnabled(true);
        } else {
            this.dialog.minusButton.setEnabled(false);
        }

        if (this.dialog.quantity > 0) {
            this.dialog.confirmButton.setEnabled(true);
        } else {
            this.dialog.confirmButton.setEnabled(false);
        }

        this.dialog.onQuantityChanged(clampedQty);
        // The listener is detached while the value is written back, so setText does not call this
        // method again; the cursor then moves to the end of the new text.
        this.dialog.quantityEdit.removeTextChangedListener(this);
        this.dialog.quantityEdit.setText(String.valueOf(clampedQty));
        this.dialog.quantityEdit.setSelection(this.dialog.quantityEdit.getText().toString().length());
        this.dialog.quantityEdit.addTextChangedListener(this);
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
