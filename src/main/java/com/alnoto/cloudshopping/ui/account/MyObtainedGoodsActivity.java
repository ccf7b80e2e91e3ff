/*
 * Lists the goods the user has obtained. onCreate prepares an empty list and the views, starts a
 * RaffleListTask whose results go to MyObtainedGoodsCallback, and registers
 * MyObtainedGoodsStateReceiver for order-state broadcasts. showState and refreshList rebuild the
 * adapter from goodsList and switch between the list and the empty view. The footer shows loading
 * while totalCount is higher than the number of items held, and the end state otherwise.
 * onActivityResult copies the state of a returned order onto the matching items, and finish
 * cancels running tasks before returning RESULT_OK.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.MyObtainedGoodsAdapter;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.task.RaffleListTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.BitmapCache;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/** 我获得的商品列表页面 */
public class MyObtainedGoodsActivity extends BaseActivity implements View.OnClickListener{
	
	public static final String pageName = "MyObtainedGoodsActivity";
	
	@Override
	public String getLogTag() {
		return pageName;
	}
	
	
	
	private View headerView;
	TitleBar titleBar;
	EmptyView emptyView;
	ListView listView;
	LoadingStatusView footerView;
	MyObtainedGoodsAdapter orderAdapter;
	public List<MyObtainedGoods> goodsList;
	TextView headerText;
	
	RaffleListTask loadTask;
	private MyObtainedGoodsCallback loadCallback;
	MyObtainedGoodsLoadTask cancelTask;
	/**
	 * Compared with goodsList.size() to choose the footer state, and shown in the header.
	 */
	public int totalCount = 0;
	public int page = 1;
	/**
	 * Passed to RaffleListTask as the size to load; refreshList overwrites it.
	 */
	public int pageSize = 5;
	public boolean loading = false;
	
	/**
	 * showState also handles 4 (show message) and 0 (empty state); any other value only hides the
	 * loading indicator.
	 */
	public static final int STATE_SUCCESS = 1;
	
	final void showState(int state, String message){

        // Created here if missing, so the size checks and the adapter below never see null.
        if (goodsList == null) {
        	goodsList = new ArrayList<MyObtainedGoods>();
        }

        // The footer is added only when the list has none, so repeated calls do not stack footers.
        if(listView.getFooterViewsCount() == 0){
            listView.addFooterView(footerView);
        }

        if(state == STATE_SUCCESS){
           SpannableString count = new SpannableString("您总共获得了 " + totalCount + "");
     	   ColorSpan colorspan = new ColorSpan(getResources().getColor(R.color.red));
     	   count.setSpan(colorspan, 7, Math.max(7, count.length() - 4), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
     	   headerText.setText(count);
     	  
          if(listView.getHeaderViewsCount() == 0){
              listView.addHeaderView(headerView);
          }
           
      	  // The end state shows once the list holds at least totalCount items: with totalCount 5
      	  // and 5 items it shows the end, and with 8 it keeps loading.
      	  if(totalCount <= goodsList.size()){
                footerView.showError();
            }else{
                footerView.showLoading();
            }
        	// A new adapter replaces the old one on each success, instead of notifying the old
        	// one.
        	orderAdapter = new MyObtainedGoodsAdapter(MyObtainedGoodsActivity.this, goodsList);
        	listView.setAdapter(orderAdapter);
      	  
            // A success with no items shows the retry state, so a tap there loads again.
            if(orderAdapter.getCount() > 0){
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }else{
                listView.setVisibility(View.GONE);
                emptyView.showRetryState();
            }
        }else if(state == 4){
            listView.setVisibility(View.GONE);
            emptyView.showMessage(message);
        }else if(state == 0){
            emptyView.showEmptyState();
        }
        // Runs for every state, including unrecognised ones.
        hideLoading();
    }
	
	private void loadGoods(int size) {
		showToast(getResources().getString(R.string.loading));
		// The toast shows on every call, but a new task starts only while loadTask is null.
		if(loadTask == null){
			loadCallback = new MyObtainedGoodsCallback(this);
			loadTask = new RaffleListTask(size, loadCallback);
			loadTask.execute();
		}
	}
	private void setupViews() {
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		emptyView.setContainerClickListener(this);
		titleBar = (TitleBar)findViewById(R.id.title_bar);
        titleBar.setRightText(0, "");
        titleBar.setLeftIcon(258, this);
        listView = (ListView)findViewById(R.id.list_view);
        
        footerView = new LoadingStatusView(this);

        listView.setOnScrollListener(scrollListener);
        listView.setCacheColorHint(0);
    	listView.setSelector(R.drawable.bg_link_button);
    	
    	 // The list and the empty view both stay hidden until the first showState call picks one.
    	 listView.setVisibility(View.GONE);//默认不显示listview
    	 emptyView.setVisibility(View.GONE);
    	 
    	 headerView = getLayoutInflater().inflate(R.layout.list_goods_header, null);
         headerText = (TextView) headerView.findViewById(R.id.obtained_info);
	}
	    
	 /**
	  * A field initializer runs when the activity object is constructed, so the listener exists
	  * before setupViews attaches it.
	  */
	 private com.nostra13.universalimageloader.core.listener.PauseOnScrollListener scrollListener = new MyObtainedGoodsScrollListener(this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);
	 /**
	     * 刷新列表
	     *
	     */
	    public void refreshList(int pageSize){
	    	this.pageSize = pageSize;
	        if(listView.getFooterViewsCount() == 0){
	            listView.addFooterView(footerView);
	        }
	        if(goodsList != null){
	            // The footer is updated only when goodsList is not null, but the adapter below is
	            // built either way.
	            if(this.totalCount - goodsList.size() <= 0){
	                footerView.showError();
	            }else{
	                footerView.showLoading();
	            }
	        }
	        orderAdapter = new MyObtainedGoodsAdapter(MyObtainedGoodsActivity.this, goodsList);
	        listView.setAdapter(orderAdapter);

	        if(orderAdapter.getCount() > 0){
	            listView.setVisibility(View.VISIBLE);
	            emptyView.setVisibility(View.GONE);
	        }else{
	            listView.setVisibility(View.GONE);
	            emptyView.showRetryState();
	        }
	    }
	@Override
	public void finish() {
		// Both tasks are cancelled with interruption allowed before the page closes.
		if(loadTask != null){
			 loadTask.cancel(true); 
		}
		
		if(cancelTask != null){
			cancelTask.cancel(true); 
		}
		Intent intent = new Intent();
        setResult(RESULT_OK, intent);
		super.finish();
	}
	
	private BroadcastReceiver orderStateReceiver = new MyObtainedGoodsStateReceiver(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every item with the same order number as the returned order gets its order state,
		// identity state and post-single flag; the adapter is refreshed once after the loop.
		if(data != null){
			MyObtainedGoods order = (MyObtainedGoods) data.getSerializableExtra("goodsInfo");
			if(order != null && goodsList != null && goodsList.size() > 0){
				 for(int i=0; i < goodsList.size(); i++){
					 if(goodsList.get(i).getOrderNo() == order.getOrderNo()){
						 goodsList.get(i).setOrderState(order.getOrderState());
						 goodsList.get(i).setIdentidyState(order.getIdentidyState());
						 goodsList.get(i).setIsPostSingle(order.getIsPostSingle());
					 }
				 }
				 orderAdapter.notifyDataSetChanged();
			}
		}
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
			
		case R.id.empty_container:
			loadGoods(pageSize);
			break;
		
		default:
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		getWindow().setBackgroundDrawableResource(R.color.dark_gray);
		setContentView(R.layout.activity_my_obtain_order);
		GlobalApplication.putActivity(getLogTag(), this);
		// The list must exist before setupViews and loadGoods, which both run right after.
		goodsList = new ArrayList<MyObtainedGoods>();
		setupViews();
		loadGoods(pageSize);
		
		// The receiver listens for the order-state change action named here, and onDestroy
		// unregisters it.
		registerReceiver(orderStateReceiver, new IntentFilter("com.alnoto.cloudshopping.ui.account.OrderProgressActivity.CHANGE_ORDER_STATE"));
	}
	
	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(getLogTag());
		// Any exception from unregistering is swallowed, so tearing the page down does not fail on
		// it.
		try {
			if(null != orderStateReceiver){				
				unregisterReceiver(orderStateReceiver);
			}
		} catch (Exception e) {
		}
		// Clears the shared bitmap cache whenever this page is destroyed.
		BitmapCache.clearCache();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		com.c.a.g.b(getLogTag());
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		com.c.a.g.a(getLogTag());
		// Redraws the rows on return, so changes made elsewhere, such as through the receiver,
		// appear.
		if(orderAdapter != null){
			orderAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
