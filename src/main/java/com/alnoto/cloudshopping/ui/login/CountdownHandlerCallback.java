/*
 * Turns the countdown messages posted to the verify screen's Handler into changes on screen. While
 * seconds remain, the resend button stays disabled and grey, and the tip shows the seconds with
 * the number highlighted. Once the count drops below zero, the button is re-enabled in blue and
 * the tip loses the number. FindPwdVerifyFragment builds its Handler with this callback and passes
 * that Handler to FindPassActivity.startCountdown. Only messages whose what is 13 are handled, and
 * message.arg1 is read as the seconds left.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.ColorSpan;

class CountdownHandlerCallback implements Handler.Callback {

    final FindPwdVerifyFragment fragment;

    CountdownHandlerCallback(FindPwdVerifyFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 13:
                // Updates are skipped if the views are not inflated yet or the fragment is not
                // resumed, so a tick that arrives while the fragment is paused changes nothing on
                // screen.
                if (fragment.resendButton != null && fragment.isResumed) {
                    if (message.arg1 > -1) {
                        fragment.resendButton.setEnabled(false);
                        fragment.resendButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.grey_6));
                        SpannableString span = null;
                        if (fragment.isMobileMode) {
                            span = new SpannableString("如未收到验证短信，请在 " +  message.arg1 + " 秒后点击重新发送。");
                            // Both prefixes are 12 characters, ending in a space, and both
                            // suffixes are 10 characters, starting with a space, so offset 11 is
                            // the space before the number. For arg1 150 the text has 25 characters
                            // and the colour covers 11 to 15, which is the space and "150".
                            span.setSpan(new ColorSpan(fragment.getActivity().getResources().getColor(R.color.orange)), 11, span.length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            span = new SpannableString("如未及时验证邮箱，请在 " +  message.arg1 + " 秒后点击重新发送。");
                            span.setSpan(new ColorSpan(fragment.getActivity().getResources().getColor(R.color.orange)), 11, span.length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        fragment.tipText.setText(span);
                    } else {
                        fragment.resendButton.setEnabled(true);
                        fragment.resendButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.blue));
                        if (fragment.isMobileMode) {
                            fragment.tipText.setText("如未收到验证短信，请点击重新发送。");
                        } else {
                            fragment.tipText.setText("如未及时验证邮箱，请点击重新发送。");
                        }
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
};
