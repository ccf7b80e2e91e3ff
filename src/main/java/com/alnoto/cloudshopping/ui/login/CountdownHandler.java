/*
 * Redraws the resend controls of a RegisterVerifyFragment from countdown messages. While seconds
 * remain, the resend button is greyed and disabled and the hint shows the count in colour. Once
 * the count goes negative, the button is re-enabled and the hint turns plain.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.ColorSpan;

class CountdownHandler extends Handler {
    final RegisterVerifyFragment fragment;
    CountdownHandler(RegisterVerifyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // countdown tick: arg1 holds the seconds left, negative once it has run out
        case 13:
            // A tick that arrives while the views are missing or the fragment is paused is
            // dropped, and the next tick after onResume redraws the state.
            if (fragment.resendButton != null && fragment.resumed) {
                // A value of 0 still counts as running, so the button stays disabled until a
                // negative tick arrives.
                if (msg.arg1 > -1) {
                    fragment.resendButton.setEnabled(false);
                    fragment.resendButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_cccccc));
                    SpannableString spanText = new SpannableString("如未收到验证短信，请在 " + msg.arg1 + " 秒后点击重新发送。");
                    // The span runs from index 11 to ten characters before the end, which covers
                    // the space and the digits. For 150 the text is 25 characters long and indices
                    // 11 to 15 are coloured.
                    spanText.setSpan(new ColorSpan(fragment.getActivity().getResources().getColor(R.color.color_ff664d))
                            , 11, spanText.length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    fragment.hintText.setText(spanText);
                } else {
                    fragment.resendButton.setEnabled(true);
                    fragment.resendButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_666666));
                    fragment.hintText.setText("如未收到验证短信，请点击重新发送。");
                }
            }
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
