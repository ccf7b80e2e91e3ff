/*
 * Base container for a panel that animates in over a backdrop trigger view. The attribute
 * constructor inflates its layout, finds the content and backdrop views, sets default animation
 * and color ids, listens for backdrop clicks, and then calls onInit. Subclasses add views with
 * addContent and call show or hide. Those start the animations on the backdrop and content and
 * switch visibility at once. The notify helpers forward a boolean to the optional state and switch
 * listeners and do nothing when none is set.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnoto.cloudshopping.R;

public class BaseInFromTopLayout extends RelativeLayout implements View.OnClickListener {
	public static final String TAG = "BaseInFromTopLayout";
	private LinearLayout contentLayout;
	private View triggerView;
	private int highlightColor;
	private int showAnimationId;
	private int hideAnimationId;
	private int triggerShowAnimationId;
	private int triggerHideAnimationId;
	private OnStateChangeListener stateListener;
	private OnSwitchListener panelListener;
	private boolean dismissable = true;
	/**
	 * Inflates nothing, so contentLayout and triggerView stay null unless the setters supply them.
	 */
	public BaseInFromTopLayout(Context context) {
		super(context, null);
	}
	public BaseInFromTopLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
		inflate(context, 2130903240, this);
		contentLayout = (LinearLayout)findViewById(R.id.content_layout);
		triggerView = (View)findViewById(R.id.back_blank);
		
		showAnimationId = 2130968594;
		hideAnimationId = 2130968601;
		
		triggerShowAnimationId = 2130968581;
		triggerHideAnimationId = 2130968584;
		
		highlightColor = 2131165236;
		triggerView.setOnClickListener(this);
		onInit();
	}
	
	/**
	 * Hook for subclasses, run at the end of the constructor after both views are found.
	 */
	protected void onInit(){//子类可以override
		;
	}
	
	public void setShowAnimationId(int showAnimationId) {
		this.showAnimationId = showAnimationId;
	}
	protected void addContent(View contentView){
		addContent(contentView, null, false);
	}
	@TargetApi(Build.VERSION_CODES.FROYO)
	protected void addContent(View contentView,RelativeLayout.LayoutParams layoutParams,boolean fillParent){
		if(layoutParams==null){
			layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		if(fillParent){
			contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			contentLayout.setGravity(Gravity.TOP);
		}
		contentLayout.addView(contentView, layoutParams);
		triggerView.setBackgroundColor(highlightColor);
	}
	public void setContentLayout(LinearLayout linearLayout) {
		this.contentLayout = linearLayout;
	}
	
	public void setStateListener(OnStateChangeListener stateListener) {
		this.stateListener = stateListener;
	}
	public void setPanelListener(OnSwitchListener panelListener) {
		this.panelListener = panelListener;
	}
	public void setDismissable(boolean dismissable) {
		this.dismissable = dismissable;
	}
	
	protected void show(){
		showPanel();
	}
	
	public void setHideAnimationId(int hideAnimationId) {
		this.hideAnimationId = hideAnimationId;
	}
	/**
	 * The replacement view gets no click listener here, so tapping it does not call onClick.
	 */
	public void setTriggerView(View triggerView) {
		this.triggerView = triggerView;
	}
	protected void hide(){
		hidePanel();
	}
	public void setTriggerShowAnimationId(int triggerShowAnimationId) {
		this.triggerShowAnimationId = triggerShowAnimationId;
	}
	public boolean isDismissable() {
		return dismissable;
	}
	public void setTriggerHideAnimationId(int triggerHideAnimationId) {
		this.triggerHideAnimationId = triggerHideAnimationId;
	}
	
	protected void notifyPanelShown(){
		if(panelListener!=null){
			panelListener.onSwitched(true);
		}
	}
	public void setHighlightColor(int highlightColor) {
		this.highlightColor = highlightColor;
	}
	
	protected void notifyPanelHidden(){
		if(panelListener!=null){
			panelListener.onSwitched(false);
		}
	}

	protected void notifyStateShown(){
		if(stateListener!=null){
			stateListener.onStateChanged(true);
		}
	}
	protected void notifyStateHidden(){
		if(stateListener!=null){
			stateListener.onStateChanged(false);
		}
	}
	
	public View getTriggerView() {
		return triggerView;
	}
	public LinearLayout getContentLayout() {
		return contentLayout;
	}
	public int getHighlightColor() {
		return highlightColor;
	}
	
	/**
	 * This layout becomes visible before the animations start. Each view is set VISIBLE right
	 * after its animation starts, and the listener receives this layout.
	 */
	private void showPanel(){
		setVisibility(View.VISIBLE);
		triggerView.startAnimation(AnimationUtils.loadAnimation(getContext(), triggerShowAnimationId));
		triggerView.setVisibility(View.VISIBLE);
		
		Animation animation = AnimationUtils.loadAnimation(getContext(), showAnimationId);
		animation.setAnimationListener(new BaseInFromTopAnimationListener(this));
		contentLayout.startAnimation(animation);
		contentLayout.setVisibility(View.VISIBLE);	
	}
	/**
	 * Content and backdrop are set GONE right after their hide animations start; this layout's own
	 * visibility is left unchanged.
	 */
	private void hidePanel(){
		triggerView.startAnimation(AnimationUtils.loadAnimation(getContext(), triggerHideAnimationId));
		triggerView.setVisibility(View.GONE);
		
		Animation animation = AnimationUtils.loadAnimation(getContext(), hideAnimationId);
		animation.setAnimationListener(new BaseInFromTopAnimListener(this));
		contentLayout.startAnimation(animation);
		contentLayout.setVisibility(View.GONE);	
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// A backdrop tap hides the panel only while dismissable is true.
		case R.id.back_blank:
			if(dismissable){
				hidePanel();
			}
			break;
		}
	}
}
