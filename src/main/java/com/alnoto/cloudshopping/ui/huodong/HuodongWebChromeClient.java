/*
 * Shows a page's JavaScript alert, confirm and prompt calls in the app's own dialogs instead of
 * the WebView defaults, and passes page titles to an optional TitleCallback. Each handler returns
 * true, which tells the WebView the client owns that dialog and will settle its JsResult. The
 * small listener classes in this package carry the result and dialog into button, cancel and key
 * callbacks. All three dialogs consume key events, so back never dismisses them and only their
 * buttons settle the result. The other overrides only call the superclass.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.view.GlobalDialog;

public class HuodongWebChromeClient extends WebChromeClient{
	
	/**
	 * May be null when the no-argument constructor is used; onReceivedTitle checks for this before
	 * calling it.
	 */
	TitleCallback titleCallback;
	
	public HuodongWebChromeClient(){
		super();
	}
	
	public HuodongWebChromeClient(TitleCallback titleCallback){
		super();
		this.titleCallback = titleCallback;
	}
	
	public void setTitleCallback(TitleCallback titleCallback){
		this.titleCallback = titleCallback;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// The dialog is shown before its title, size and button are set, and it cannot be
		// cancelled, so only the confirm button closes it.
		final GlobalDialog dialog = new GlobalDialog(view.getContext());
		dialog.setCancelable(false);
		dialog.show();
		dialog.setTitleText(message);
		dialog.setTitleTextSize(12);//小号字体
		dialog.setNegativeButton(view.getContext().getString(R.string.dialog_negative_confirm), new DialogDismissListener(dialog));//点击“确认”之后关闭对话框
		dialog.setOnKeyListener(new AlertKeyListener());//监听返回按钮，只有点击确认才消失对话框
		// The alert is settled at once rather than on the button click, so the page's script
		// carries on while the message is still on screen.
		result.confirm();//立即通知网页alert已处理
		return true;//return为true，使其弹出对话框生效，也相当于将此次事件已经处理过了，不会再触发事件提醒
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		return super.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// Same layout as the alert dialog, but here the result stays open until a button is
		// pressed.
		final GlobalDialog dialog = new GlobalDialog(view.getContext());
		dialog.setCancelable(false);
		dialog.show();
		dialog.setTitleTextSize(12);//小号字体
		dialog.setTitleText(message);
		// The confirm-labelled button confirms the result and the cancel-labelled button cancels
		// it; each listener also dismisses the dialog.
		dialog.setNegativeButton(view.getContext().getString(R.string.dialog_negative_confirm), new ConfirmClickListener(result, dialog));
		dialog.setPositiveButton(view.getContext().getString(R.string.dialog_positive_cancel), new CancelClickListener(result, dialog));
		dialog.setOnCancelListener(new JsCancelListener(result));//对话框取消时通知网页取消
		dialog.setOnKeyListener(new ConfirmKeyListener());//屏蔽按键，只能通过按钮关闭对话框
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, final JsPromptResult result) {
		// Uses a platform AlertDialog with a single-line EditText, pre-filled with the page's
		// default value.
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setTitle("对话框").setMessage(message);
		EditText editText = new EditText(view.getContext());
		editText.setSingleLine();
		editText.setText(defaultValue);
		builder.setView(editText)
		.setPositiveButton("确定", new PromptConfirmListener(result, editText))
		.setNeutralButton("取消", new PromptCancelListener(result));
		// Consuming all keys keeps back from closing the dialog without settling the prompt.
		builder.setOnKeyListener(new PromptKeyListener());//返回无效
		builder.create().show();
		return true;//返回超类方法相当于使用默认对话框，return为true相当于自定义对话框
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		//处理标题
		if(titleCallback != null){
			// Forwards every received title before the default handling runs.
			titleCallback.onTitleChanged(title);
		}
		super.onReceivedTitle(view, title);
	}

	@Override
	public void onRequestFocus(WebView view) {
		super.onRequestFocus(view);
	}

	
}
