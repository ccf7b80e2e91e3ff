/*
 * Row view for a purchase record showing date, time and buyer name. In landscape it also shows the
 * count and the period with the goods name. The count and period views are found only when the
 * context is an Activity that requests landscape and the configuration is currently landscape.
 * bindRecord repeats that same check before writing to them.
 */
package com.alnoto.cloudshopping.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.TimeRecord;
import com.alnoto.cloudshopping.util.StringUtils;

public class CheckCalculateItem extends LinearLayout {
	private Activity activity;
	private TextView dateView,timeView,nameView,countView,periodView;
	
	public CheckCalculateItem(Context context) {
		this(context, null);
	}
	public CheckCalculateItem(Context context,AttributeSet set){
		super(context,set);
		inflate(getContext(), 2130903244, this);
		dateView = (TextView)findViewById(R.id.date_view);
		timeView = (TextView)findViewById(R.id.time_view);
		nameView = (TextView)findViewById(R.id.user_name);
		if (context instanceof Activity) {
			activity = (Activity) context;
			if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					&&getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				countView = (TextView)findViewById(R.id.winning_count);
				periodView = (TextView)findViewById(R.id.winning_period);
				
			}
		}
	}
	
	
	public void bindRecord(TimeRecord record){
		String time = record.getBuyTime();
		// buyTime is split at fixed positions: "YYYY-MM-DD hh:mm:ss" gives "YYYY-MM-DD" and
		// "hh:mm:ss". Strings shorter than 11 characters throw.
		dateView.setText(time.substring(0, 10));
		timeView.setText(time.substring(11, time.length()));
		nameView.setText(record.getBuyName());
		if(activity!=null&&activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				&&getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			countView.setText(record.getBuyNum()+"人次");
			// The goods name passes through StringUtils.normalizePunctuation before display.
			periodView.setText("(第"+record.getGoodsPeriod()+"云)"+StringUtils.normalizePunctuation(record.getGoodsName()));
		}
	}
}
