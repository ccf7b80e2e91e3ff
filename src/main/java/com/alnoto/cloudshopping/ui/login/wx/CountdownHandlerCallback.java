/*
 * Renders countdown messages for WxBindingVerifyFragment's resend prompt. A message with what 13
 * carries the remaining seconds in arg1: it either disables the resend button and shows the
 * seconds highlighted, or, at a negative value, re-enables the button. Updates are dropped while
 * the fragment has no views or is paused.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.ColorSpan;

class CountdownHandlerCallback implements Handler.Callback{
    final WxBindingVerifyFragment fragment;
    CountdownHandlerCallback(WxBindingVerifyFragment f) {
        fragment = f;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 13:
                if (fragment.resendButton != null && fragment.resumed) {
                    // Zero still counts as a running countdown; only a negative arg1 ends it.
                    if (msg.arg1 > -1) {
                        fragment.resendButton.setEnabled(false);
                        SpannableString s = new SpannableString("如未收到验证短信，请在 " + msg.arg1 + " 秒后点击重新发送。");
                        // The span runs from index 11 to ten characters before the end, which
                        // covers the space and the digits; for arg1 = 150 the text has 25
                        // characters and the span is 11 to 15, " 150".
                        s.setSpan(new ColorSpan(fragment.getActivity().getResources().getColor(R.color.orange_normal)), 11, s.length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fragment.countdownText.setText(s);
                    } else {
                        fragment.resendButton.setEnabled(true);
                        fragment.countdownText.setText("如未收到验证短信，请点击重新发送。");
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterward.
        return false;
    }
}
