/*
 * Shows one raffle item as a clickable row. setGoods binds a RaffleGoods to the image, the period
 * title, the price and the countdown label. refreshCountdown re-reads the remaining milliseconds
 * from the same goods object, so a caller can tick the label without rebinding. Both paths choose,
 * through setCountdownRunning, between a running countdown with an icon left of the text and a
 * calculating message with no icon. Tapping the row opens GoodsDetailActivity for the bound code
 * id, so setGoods must run before refreshCountdown or any click.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.RaffleGoods;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.TimeFormatUtils;

import java.text.DecimalFormat;

/**
 * 抽奖条目
 *
 */
public class RaffleView extends RelativeLayout implements View.OnClickListener {

	
	Context context;
	
	public RaffleGoods goods;
	
	public int codeId;
	
	RoundedImageView goodsImage;
	TextView periodText;
	TextView priceText;
	DrawableCenterTextView countdownText;
	/**
	 * Two fixed decimals with at least one integer digit: 5 becomes "5.00" and 1234.5 becomes
	 * "1234.50".
	 */
	DecimalFormat dFormat = new DecimalFormat("##0.00");
	
	public RaffleView(Context context) {
		this(context,null);
	}

	public RaffleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_raffle_view, this);
 	
		goodsImage = (RoundedImageView) findViewById(R.id.goods_image);
		periodText = (TextView) findViewById(R.id.period_text);
		priceText = (TextView) findViewById(R.id.price_text);
		countdownText = (DrawableCenterTextView) findViewById(R.id.countdown_text);
		
		this.setOnClickListener(this);
	}
	
	public void refreshCountdown(){
		// Reads from the goods bound by setGoods; if no goods has been bound this line throws.
		int millisecond = this.goods.getMillisecond();
		// Zero or negative remaining time shows the calculating message and drops the icon.
		if (millisecond>0){
			countdownText.setText("揭晓倒计时   "+TimeFormatUtils.formatMillisDuration(millisecond));
			setCountdownRunning(true);
		}else{
			countdownText.setText(" 正在计算...");
			setCountdownRunning(false);
		}
	}
	
	public void setGoods(RaffleGoods goods){
		this.goods = goods;
		this.codeId = this.goods.getCodeID();
		
		ImageLoaderHelper.displayImage(goodsImage, 2, goods.getGoodsPic());
		// If any step of building the title throws, the exception is swallowed and the period text
		// keeps what it showed before.
		try{
			String t = context.getString(R.string.wonderful_period_prefix)+goods.getCodePeriod()+context.getString(R.string.wonderful_period_subfix)+goods.getGoodsSName();
			t = StringUtils.normalizePunctuation(t);
			
			periodText.setText(StringUtils.toHalfWidth(t));
		}catch(Exception ex){
			
		}
		priceText.setText("价值:¥"+dFormat.format(goods.getCodePrice()));
		
		if (goods.getMillisecond()>0){
			countdownText.setText("揭晓倒计时   "+TimeFormatUtils.formatMillisDuration(goods.getMillisecond()));
			setCountdownRunning(true);
		}else{
			countdownText.setText(" 正在计算...");
			setCountdownRunning(false);
		}
		
	}

	/**
	 * 根据是否运行进行,动态改变DrawCenterTextView的效果
	 * 
	 * @param isRunning
	 */
	public void setCountdownRunning(boolean isRunning){
		if (isRunning){
			// The icon is attached only when no left drawable is present, so repeated ticks while
			// running don't reload and re-bound it each time.
			if (countdownText.getCompoundDrawables()==null||(countdownText.getCompoundDrawables()!=null&&countdownText.getCompoundDrawables()[0]==null)){
				int lottery_icon_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
				int lottery_icon_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
				
				Drawable imgRight = getResources().getDrawable(R.drawable.ic_lottery);
				// Bounds are 16dp wide by 14dp tall; at density 2.0 that is 32 by 28 pixels.
				imgRight.setBounds(new Rect(0, 0, lottery_icon_padding, lottery_icon_size));
				countdownText.setGravity(Gravity.CENTER_VERTICAL);
				countdownText.setCompoundDrawables(imgRight, null, null, null);
				countdownText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_16dp));
			}
			
		}else{
			// The stopped state centres the text and removes both the icon and its padding.
			countdownText.setGravity(Gravity.CENTER);
			countdownText.setCompoundDrawables(null, null, null, null);
			countdownText.setCompoundDrawablePadding(0);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(context,GoodsDetailActivity.class);
		// The detail screen gets a goods id of 0 and identifies the item only by its code id.
		i.putExtra("goodsID", 0);
		i.putExtra("codeID", goods.getCodeID());
		context.startActivity(i);
	}
	
	
	
}
