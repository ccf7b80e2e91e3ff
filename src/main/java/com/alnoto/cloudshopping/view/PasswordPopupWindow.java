/*
 * A full-screen popup for entering a numeric password into a GridPasswordView through an on-screen
 * keypad. initView inflates the layout and sizes the panel, keypad and password field from the
 * screen width and height held in the default SharedPreferences. It also routes every key and the
 * close button to onClick. The toggle's onCheckedChanged shows or hides the keypad and moves the
 * panel between a spot above the tools bar and the center of the window. Tapping the field while
 * the keypad is hidden opens it the same way, and digit, delete and clear keys are passed to the
 * password view, whose listener is set through setPasswordListener.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.alnoto.cloudshopping.R;

/**
 * @ClassName: PasswordPopupWindow
 * @Description: 输入密码
 */
@SuppressLint({ "InflateParams", "InlinedApi" })
public class PasswordPopupWindow extends PopupWindow implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	
	Context context;
	View contentView;
	
	LinearLayout keyboardLayout;
	LinearLayout toolsLayout;
	
	ToggleButton toggleButton;
	ImageButton closeButton;
	GridPasswordView passwordView;
	
	View panelView;
	
	public PasswordPopupWindow(Context context){
		super(context);
		// The context must be stored before initView, which inflates the layout and reads
		// resources through it.
		this.context = context;
		initView();
	}
	
	/**
	 * 初始化设置界面
	 */
	private void initView() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.password_layout, null);
		
		panelView = contentView.findViewById(R.id.panel_layout);
		
		closeButton = (ImageButton) contentView.findViewById(R.id.close_button);
		passwordView = (GridPasswordView)contentView.findViewById(R.id.passwordEditText);
		keyboardLayout = (LinearLayout) contentView.findViewById(R.id.keyboard_layout);
		toolsLayout = (LinearLayout) contentView.findViewById(R.id.tools_layout);
		toggleButton = (ToggleButton) contentView.findViewById(R.id.toggle_button);

		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置弹出窗体可获取焦点
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.GdtPopupWindowAnimation);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(context.getResources().getDrawable(R.color.trans_bg));
		
		// The popup accepts an input method and resizes its content when a soft keyboard appears.
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// The screen size in pixels is read from the keys widthPixels and heightPixels; when a key
		// is missing its value is 0, and every size derived from it below becomes 0.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int widthPixels = preferences.getInt("widthPixels", 0);
		int heightPixels = preferences.getInt("heightPixels", 0);
		
		RelativeLayout.LayoutParams panelParmas = (RelativeLayout.LayoutParams) panelView.getLayoutParams();
		// The panel takes five sixths of the screen width, so 1080 px gives 900; the
		// multiplication comes before the integer division so no precision is lost early.
		panelParmas.width = widthPixels * 5 / 6;
		panelView.setLayoutParams(panelParmas);
		
		LinearLayout.LayoutParams keyboardParmas = (LinearLayout.LayoutParams) keyboardLayout.getLayoutParams();
		// The keypad takes three eighths of the screen height, so 1920 px gives 720.
		keyboardParmas.height = heightPixels * 3 / 8;
		keyboardLayout.setLayoutParams(keyboardParmas);
		
		// The password field is two thirds of the width wide and one ninth of it high, so a 1080
		// px width gives 720 by 120.
		int passwordHeight =  widthPixels / 9;
		int passwordWidth = widthPixels * 4 / 6;
		
		setViewSize(passwordView, passwordWidth, passwordHeight);
		
		closeButton.setOnClickListener(this);
		passwordView.setOnClickListener(this);
		
        // All twelve keypad buttons share this onClick, which tells them apart by view id.
        keyboardLayout.findViewById(R.id.zero).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.one).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.two).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.three).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.four).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.five).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.six).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.seven).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.eight).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.nine).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.delete).setOnClickListener(this);
        keyboardLayout.findViewById(R.id.clear).setOnClickListener(this);
        
        toggleButton.setOnCheckedChangeListener(this);
    }
	
	public void clearPassword(){
		passwordView.clear();
	}
	
	// Writes the size into the view's existing layout params when they are Relative, Linear or
	// Frame params, and leaves any other type unchanged; setting the params back makes the view
	// lay itself out again.
	public void setViewSize(View view,int width,int height){
		if( view.getLayoutParams() instanceof RelativeLayout.LayoutParams){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			view.setLayoutParams(layoutParams);
		}else if(view.getLayoutParams() instanceof LinearLayout.LayoutParams){
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			view.setLayoutParams(layoutParams);
		}else if(view.getLayoutParams() instanceof FrameLayout.LayoutParams){
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			view.setLayoutParams(layoutParams);
		}
	}
	
	public void setPasswordListener(TextActionListener listener){
		if(passwordView != null){
			passwordView.setOnPasswordChangedListener(listener);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// This method is also called directly from onClick. There, setChecked(true) on an
		// unchecked toggle fires this listener once more, and the nested call finds the state
		// already set, applies the same rules and returns.
		button.setChecked(isChecked);
		if(isChecked){
			keyboardLayout.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panelView
					.getLayoutParams();
			// Adding a rule with the value 0 removes it, so the centered rule is cleared before
			// the panel is anchored above the tools bar.
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.ABOVE, R.id.tools_layout);
		}else{
			keyboardLayout.setVisibility(View.GONE);
			
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panelView
					.getLayoutParams();
			// This is the reverse case: the above and horizontal rules are removed before the
			// panel is centered in the window.
			layoutParams.addRule(RelativeLayout.ABOVE, 0);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,0);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_button:
			this.dismiss();
			break;
		case R.id.passwordEditText:
			// Tapping the field can only open a hidden keypad and never closes it.
			if(keyboardLayout.getVisibility() == View.GONE){
				onCheckedChanged(toggleButton, true);
			}
			break;
		// Each digit key appends its digit to the password view as a one-character string.
		case R.id.one:
			passwordView.addText(String.valueOf(1));
			break;
		case R.id.two:
			passwordView.addText(String.valueOf(2));
			break;
		case R.id.three:
			passwordView.addText(String.valueOf(3));
			break;
		case R.id.four:
			passwordView.addText(String.valueOf(4));
			break;
		case R.id.five:
			passwordView.addText(String.valueOf(5));
			break;
		case R.id.six:
			passwordView.addText(String.valueOf(6));
			break;
		case R.id.seven:
			passwordView.addText(String.valueOf(7));
			break;
		case R.id.eight:
			passwordView.addText(String.valueOf(8));
			break;
		case R.id.nine:
			passwordView.addText(String.valueOf(9));
			break;
		case R.id.zero:
			passwordView.addText(String.valueOf(0));
			break;
		case R.id.clear:
			passwordView.clear();
			break;
		case R.id.delete:
			// The delete key removes a single character, while the clear key empties the whole
			// field.
			passwordView.deleteLast();
			break;
		default:
			break;
		}
	}

}
