/*
 * Shows the page that follows a sent reset mail. The hint names the address the user typed
 * earlier, read from FindPassActivity's phone field, and the button opens the web mail page of
 * that address's domain. The fragment must be hosted by a FindPassActivity, since both initViews
 * and onClick cast getActivity() to it.
 */
package com.alnoto.cloudshopping.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.TitleBar;

public class FindPwdEmailFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "FindPwdEmailFragment";

    TitleBar titleBar;
    TextView emailHint;
    Button openMailButton;

    private void initViews(View v) {
        titleBar = (TitleBar) v.findViewById(R.id.title);
        titleBar.setRightText(0, "");
        titleBar.setLeftIcon(258, this);
        openMailButton = (Button) v.findViewById(R.id.open_email);
        emailHint = (TextView) v.findViewById(R.id.email_hint);
        // Offset 14 is the length of the fixed sentence, so the colour starts at the line break
        // and takes in the whole address.
        SpannableString spanText = new SpannableString("已发送一封验证邮件到您的邮箱\n" + ((FindPassActivity) getActivity()).phone + "");
        // colours the address, which runs to the end of the text
        spanText.setSpan(new ColorSpan(getResources().getColor(R.color.color_ff664d))
                , 14, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailHint.setText(spanText);
        openMailButton.setOnClickListener(this);
    }

    public static FindPwdEmailFragment newInstance() {
        return new FindPwdEmailFragment();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left:
            getActivity().onBackPressed();
            break;
        case R.id.open_email:
            String email = ((FindPassActivity) getActivity()).phone;
            // An address without @ opens nothing, so the tap is ignored.
            if (email != null && email.contains("@")) {
                String url = "http://mail." + email.substring(email.lastIndexOf("@") + 1);
                // An implicit ACTION_VIEW intent lets the system choose a browser, and
                // startActivity throws ActivityNotFoundException if none can handle it.
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                getActivity().startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_findpwd_email, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onPause() {
        com.c.a.g.b(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.c.a.g.a(TAG);
        super.onResume();
    }
}
