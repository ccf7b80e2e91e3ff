/*
 * Checks the year picked in the date wheel and opens a confirmation dialog with the chosen date
 * coloured red. Confirming hands off to BirthdayConfirmListener. Cancelling closes only the
 * confirmation.
 */
package com.alnoto.cloudshopping.ui.account;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.DateSwitchWheelDialog;
import com.alnoto.cloudshopping.view.GlobalDialog;

import java.util.Calendar;

class BirthdayClickListener implements View.OnClickListener {
    private final DateSwitchWheelDialog wheelDialog;
    final EditInfoActivity activity;

    BirthdayClickListener(EditInfoActivity activity, DateSwitchWheelDialog dialog) {
        this.activity = activity;
        this.wheelDialog = dialog;
    }

    @Override
    public void onClick(View v) {

        Calendar calendar = Calendar.getInstance();
        // The year must be at least 5 before the current year. With current year Y, Y-4 gives 4
        // and is refused, while Y-5 passes. parseInt requires the wheel's year to be numeric.
        if ((calendar.get(Calendar.YEAR) - Integer.parseInt(wheelDialog.getYear())) < 5) {
            AppUtils.showLongToast(activity, "请确认所选出生年份");
            return;
        }

        final GlobalDialog dialog = new GlobalDialog(activity);
        dialog.show();
        dialog.setTitleTextSize(15);
        SpannableString titleText = new SpannableString(
                "确定将生日修改为： '" + wheelDialog.getSelectedDate() + "' ？（一年之内只能修改一次生日）");
        // The span starts at offset 9, past the fixed prompt, and stops 15 characters before the
        // end, so the colour covers the quoted date and not the trailing note.
        titleText.setSpan(new ColorSpan(activity.getResources().getColor(R.color.red_txt)), 9,
                titleText.length() - 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTitleText(titleText);
        // The positive button carries the cancel label and the negative button carries the OK
        // label that confirms.
        dialog.setPositiveButton(activity.getString(R.string.btn_cancel),
                new BirthdayDialogCancelListener(this, dialog));
        dialog.setNegativeButton(activity.getString(R.string.btn_ok),
                new BirthdayConfirmListener(this, wheelDialog, dialog));
    }
}
