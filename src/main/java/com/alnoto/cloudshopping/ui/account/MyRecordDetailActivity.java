/*
 * Shows one goods period, identified by the "codeID" intent extra, together with the current
 * user's purchase records for it, and lets the user add that goods to the cart. onCreate builds
 * the views and starts a RecordDetailTask whose listener receives the result. fillRecords turns
 * records into groups and child number lists held by the adapter, and refreshView(1) draws the
 * header from goodsDetail, while refreshView(0) shows the error view. A buy click passes through a
 * purchase-limit check for limited goods, then an add-to-cart animation, and addToCart writes the
 * cart entry and refreshes the title-bar badge.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.GroupInfo;
import com.alnoto.cloudshopping.adapter.GroupedGoodsAdapter;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.bean.MGoodsRNOs;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.object.MGoodsDetial;
import com.alnoto.cloudshopping.task.LimitBuyCheckCallback;
import com.alnoto.cloudshopping.task.LimitBuyCheckTask;
import com.alnoto.cloudshopping.task.RecordDetailTask;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.ParticipationNumBig;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MyRecordDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Used both as the key for registering this activity in GlobalApplication and as the log tag.
	 */
	private String pageName = "MyRecordDetailActivity";
	private ExpandableListView recordListView;
	public  List<MGoodsRNOs> recordList;
	private GroupedGoodsAdapter recordAdapter;
	/**
	 * Parallel to recordNumbers: group i in recordItems owns the child list at index i in
	 * recordNumbers. The adapter is built on these same list objects, so appending to them and
	 * calling notifyDataSetChanged is enough to show new rows.
	 */
	private List<GroupInfo>recordItems = new ArrayList<GroupInfo>();
	private List<List<String>> recordNumbers = new ArrayList<List<String>>();
	public int codeID;
	
	public  String userWeb;
	public MGoodsDetial goodsDetail;
	public  View headerView;
	EmptyView emptyView;
	TitleBar titleBar;
	
	//goods details view @headerView section
	Button buyButton;
	RoundedImageView goodsImage;
	ImageView limitBuyBadge;
	TextView goodsNameText;
	ParticipationNumBig participationView;
	TextView statusText;
	LinearLayout winnerInfoLayout;
	TextView winnerNameText;
	TextView revealTimeText;
	TextView participatedText;
	
	View shadowView;
	
	//Cart Button Animation
	private RelativeLayout animationContainer;
	
	// Limit Buy
	CheckLimitBuyForUserBean limitBuyInfo;
	LimitBuyCheckTask limitBuyTask;

    int joinedCount;
	SpannableString participationText;
	/**
	 * The buy view saved while a limit-buy check runs, so the click can be resumed once the check
	 * answers.
	 */
	View pendingBuyView;
	/**
	 * Set while a buy click is being handled, so repeated taps on the buy button are ignored until
	 * it is cleared.
	 */
	boolean buyInProgress = false;
	
	/**
	 * Needs goodsDetail to be set when msg is 1. Both branches end in hideLoading, so the loading
	 * indicator is cleared whether the data loaded or failed.
	 */
	void refreshView(int msg) {
		if(msg==1){
	        ImageLoaderHelper.displayImage(goodsImage, 2, goodsDetail.getGoodsPic());
			// Code type 3 marks a purchase-limited period and shows the limit badge; other types
			// keep the badge's space but hide it.
			if (3 == goodsDetail.getCodeType()){
				limitBuyBadge.setImageDrawable(getResources().getDrawable(R.drawable.ic_limited));
			    limitBuyBadge.setVisibility(View.VISIBLE);
			}else{
				limitBuyBadge.setVisibility(View.INVISIBLE);
			}
			goodsNameText.setText("(第" + goodsDetail.getCodePeriod()
					+ "云)" + StringUtils.normalizePunctuation(goodsDetail.getGoodsName()));
			
			// States 1 and 2 show the sales progress and the buy button. Any other state shows the
			// revealed winner and reveal time instead.
			if (1 == goodsDetail.getCodeState() || 2 == goodsDetail.getCodeState()) {
				participationView.setProgress(
						goodsDetail.getCodeQuantity(),
						goodsDetail.getCodeSales());
				participationView.setVisibility(View.VISIBLE);
			    buyButton.setVisibility(View.VISIBLE);
				winnerInfoLayout.setVisibility(View.GONE);
			    statusText.setVisibility(View.GONE);
			}else{			
				SpannableString sp1 = new SpannableString(
						"获得者:" + goodsDetail.getUserName());
				// Colours only the user name, from the end of the label to the end of the string.
				sp1.setSpan(new ColorSpan(getResources().getColor(R.color.orange)),
						"获得者:".length(),
						sp1.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				winnerNameText.setText(sp1);
				SpannableString sp2 = new SpannableString(
						"揭晓时间:" + goodsDetail.getCodeRTime());
				sp2.setSpan(new ColorSpan(getResources().getColor(R.color.blue_dark)),
						"揭晓时间:".length(),
						sp2.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// a newer period of this goods is in progress
				if (goodsDetail.getCodeIDing() > 0
						&& goodsDetail.getCodePerioding() > 0) {
					statusText.setText("第" + goodsDetail.getCodePerioding()
							+ "云正在进行..");
					buyButton.setVisibility(View.VISIBLE);
				} else {
					buyButton.setVisibility(View.GONE);
					statusText.setText("该商品已下架");
					statusText.setEnabled(false);
				}
				revealTimeText.setText(sp2);
				participationView.setVisibility(View.GONE);
				winnerInfoLayout.setVisibility(View.VISIBLE);
			    statusText.setVisibility(View.VISIBLE);
			}
			
			if (3 == goodsDetail.getCodeType()){ 
				// With limit N=5 and joinedCount=2, the text is "限购5人次,您已参与2人次". The first span
				// covers index 2 to 3, the "5". The second starts at 9+1=10, after the 2-char
				// prefix, the number and the 7-char middle, and ends at length−2=11, so it colours
				// only the "2".
				participationText = new SpannableString("限购"
						+ goodsDetail.getCodeLimitBuy() + "人次,您已参与"+joinedCount+"人次");

				participationText.setSpan(
						new ColorSpan(getResources().getColor(R.color.red_normal)),
						2,
						2 + String.valueOf(goodsDetail.getCodeLimitBuy()).length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				participationText.setSpan(
						new ColorSpan(getResources().getColor(R.color.red_normal)),
						9 + String.valueOf(goodsDetail.getCodeLimitBuy()).length(),
						participationText.length() - 2, 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				// Hides buy only when the joined count exactly equals the limit.
				if(joinedCount == goodsDetail.getCodeLimitBuy())
					buyButton.setVisibility(View.GONE);
			}else{
				// With joinedCount=3, the text is "您已参与  3 人次" with length 10, so the span runs
				// from index 5 to 7 and ends before the trailing " 人次".
				participationText = new SpannableString("您已参与  "+joinedCount+" 人次");
				participationText.setSpan(
						new ColorSpan(getResources().getColor(R.color.red_normal)),
						5,
						participationText.length()-3, 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
			}
			
			participatedText.setText(participationText);
			recordAdapter.notifyDataSetChanged();
			// Groups are expanded after the data change so every purchase shows its numbers
			// without a tap.
			for(int i=0; i<recordAdapter.getGroupCount(); i++)
		        recordListView.expandGroup(i);
			
			recordListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(RelativeLayout.GONE);
			updateCartBadge();
			
		}else if (msg == 0) {
			emptyView.setVisibility(RelativeLayout.VISIBLE);
			emptyView.setTitleVisibility(View.VISIBLE);
			emptyView.setSubtitleVisibility(View.GONE);
			emptyView.setIconResource(R.drawable.exception_server);
		}
		hideLoading();
	}
	/**
	 * Each record becomes one group named by its buy time and counted by its buy number; its
	 * comma-separated number string is split into the child list. The lists are appended to, not
	 * cleared. An empty number string still yields one empty child, because "".split(",") returns
	 * [""].
	 */
	void fillRecords(List<MGoodsRNOs> records){
		 for(int i=0; i<records.size(); i++){
			 GroupInfo record = new GroupInfo();
			 record.name = records.get(i).getBuyTime();
			 record.count = records.get(i).getBuyNum();
			 recordItems.add(record);
			 List<String> numbers = new ArrayList<String>();
			 recordNumbers.add(numbers);
			 
			 String []tmp = records.get(i).getRNOs().split(",");
			 for(int j=0; j<tmp.length; j++){
				 numbers.add(tmp[j]);
			 }
		 }
	}
	
	// Limit Buy
	private LimitBuyCheckCallback limitBuyListener = new MyRecordDetailCallback(this);

	
	/**
	 * Returns true when the click has been handled here and the buy must stop. That happens when
	 * the known limit is already reached (toast), or when no limit info exists and no check has
	 * started yet. In that case it starts LimitBuyCheckTask and saves the view. If limit info is
	 * still missing but a check has already started, it returns false and the buy goes ahead.
	 */
	private boolean tryBuyLimited(View view) {
		if (goodsDetail.getCodeType()== 3) {
			if (limitBuyInfo != null){
				if(limitBuyInfo.getCodeLimitBuy()<=limitBuyInfo.getBuyNum()){
					AppUtils.showLongToast(this, getString(R.string.error_exceed_limit_number));
					return true;
				}
			}
			else if (limitBuyInfo == null && limitBuyTask == null) {
				showToast(getString(R.string.msg_checking_limit_buy));
				limitBuyTask = new LimitBuyCheckTask(this, goodsDetail.getCodeID(), limitBuyListener);
				limitBuyTask.execute();
		        pendingBuyView=view;
		        return true;
			}
		}
		return false;
	}
	
	/**
	 * Starts a new RecordDetailTask on every call, including retries from the empty view.
	 */
	private void loadGoodsDetail() {	
		showToast(getResources().getString(R.string.msg_loading_goods1));
		new RecordDetailTask(this,String.valueOf(codeID),new MyRecordDetailListener(this)).execute();
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorddetail);
        GlobalApplication.putActivity(pageName, this);
        final Intent intent = getIntent();
        // codeID falls back to 0 when the extra is absent.
        this.codeID = intent.getIntExtra("codeID", 0);
        this.userWeb =intent.getStringExtra("userWeb");
        // Views must exist before loading starts, because the task's result is drawn into them.
        initViews11();
        loadGoodsDetail();
    
    }

    private void initViews11() {
    	recordListView = (ExpandableListView) findViewById(R.id.listView_records);
  
    	emptyView=(EmptyView) findViewById(R.id.empty_view);
		emptyView.setContainerClickListener(this);
		
    	titleBar = (TitleBar) findViewById(R.id.title_bar);
    	titleBar.setRightText(0, "云购详情");
    	titleBar.setLeftIcon(258,this);
    	titleBar.extraLayout.setOnClickListener(this);
    	titleBar.showExtra();
    	
    	//add headerView
    	headerView = this.getLayoutInflater().inflate(R.layout.ytgoods_detailhead, null);
    	recordListView.addHeaderView(headerView);
    	
    	//get views from headerView
    	buyButton = (Button) headerView.findViewById(R.id.btn_buy);
    	goodsImage = (RoundedImageView) headerView.findViewById(R.id.image_goods);
    	limitBuyBadge = (ImageView) headerView.findViewById(R.id.limit_buy_badge);
    	goodsNameText = (TextView) headerView.findViewById(R.id.text_goodsname);
    	participationView = (ParticipationNumBig) headerView.findViewById(R.id.participation_view);
    	statusText = (TextView) headerView.findViewById(R.id.text_status);
    	winnerInfoLayout = (LinearLayout) headerView.findViewById(R.id.winner_info_layout);
    	winnerNameText = (TextView) headerView.findViewById(R.id.text_winner_name);
    	revealTimeText = (TextView) headerView.findViewById(R.id.text_reveal_time);
		participatedText = (TextView) headerView.findViewById(R.id.text_participated);
		shadowView = findViewById(R.id.shadow_view);
    	
		//set click listeners
    	goodsImage.setOnClickListener(this);
    	goodsNameText.setOnClickListener(this);
    	winnerNameText.setOnClickListener(this);
    	statusText.setOnClickListener(this);
    	
        emptyView.setVisibility(View.GONE);
		recordAdapter = new GroupedGoodsAdapter(this, recordItems, recordNumbers);
		recordListView.setAdapter(recordAdapter);
		
		emptyView.setVisibility(View.GONE);
		// The list stays hidden until refreshView(1) shows it with data.
		recordListView.setVisibility(View.GONE);
		  buyButton.setOnClickListener(this);
		 
		//Cart Button Animation
	      animationContainer = (RelativeLayout) findViewById(R.id.animation_container);
	}
	
	//Cart Button Animation
	private void playAddToCartAnimation() {
		
		    // The status-bar height comes from shared preferences and defaults to 0. It is
		    // subtracted because getLocationInWindow includes the status bar.
		    SharedPreferences mPreferences =getSharedPreferences("WINDOW_COORDINATES", MODE_PRIVATE);
		    int mStatusBarHeight = mPreferences.getInt("STATUS_BAR_HEIGHT", 0);
		    View productImg = goodsImage;
		    
			int[] loc = new int[2];
			productImg.getLocationInWindow(loc);
	        final int startX = loc[0];
	        final int startY = loc[1];
	        
	        loc = new int[2];
	        View cartBtn = titleBar.extraLayout;
	        cartBtn.getLocationInWindow(loc);
	        final int endX = loc[0];
	        final int endY = loc[1];
	        
	        Bitmap viewBitmap;
	        // The drawing cache is copied with createBitmap before the cache is turned off, so the
	        // flying image keeps its pixels after the cache is released.
	        productImg.setDrawingCacheEnabled(true);
	        Bitmap drawingCache = productImg.getDrawingCache();
	        viewBitmap = drawingCache != null ? Bitmap.createBitmap(drawingCache) : null;
	        productImg.setDrawingCacheEnabled(false);
	        
		    // If no snapshot could be taken, the item is added straight away and the in-progress
		    // flag is cleared here, since no animation will run.
		    if (viewBitmap != null) {
		    	ImageView iv = new ImageView(this);
		    	animationContainer.addView(iv);
		        iv.setImageBitmap(viewBitmap);
		        // Scales the snapshot toward the cart button's size. For a 200px-wide image and a
		        // 50px-wide cart button, scaleX is 0.25. The pivot is the top-left corner, so the
		        // scaled image stays aligned with the translation.
		        float scaleX = (float)cartBtn.getWidth()/(float)productImg.getWidth();
		        float scaleY = (float)cartBtn.getHeight()/(float)productImg.getHeight();

		        ScaleAnimation aniScale = new ScaleAnimation(
				        1.0f,
				        scaleX,
				        1.0f,
				        scaleY,
				        Animation.RELATIVE_TO_SELF,
				        0f,
				        Animation.RELATIVE_TO_SELF,
				        0f);
				TranslateAnimation aniTranslate = new TranslateAnimation(startX, endX, startY - mStatusBarHeight, endY - mStatusBarHeight);
				AlphaAnimation aniAlpha = new AlphaAnimation(1.0f, 0.5f);
				AnimationSet ani = new AnimationSet(true);
				ani.addAnimation(aniScale);
				ani.addAnimation(aniTranslate);
				ani.addAnimation(aniAlpha);
				ani.setInterpolator(this, android.R.anim.decelerate_interpolator);
				ani.setAnimationListener(new ViewFadeAnimationListener(this, iv));
				ani.setDuration(500);
				iv.startAnimation(ani);
		    } else {
		    	addToCart();
		    	buyInProgress = false;
		    }
		
	}

	/**
	 * Does nothing while goodsDetail is null. Each call adds one unit; the remaining count is
	 * quantity minus sales, for example 100−40=60.
	 */
	final void addToCart() {
		if (goodsDetail != null) {
			Cart cart = new Cart();
			cart.setCodeID(codeID);
			cart.setGoodsID(goodsDetail.getGoodsID());
			cart.setCodePeriod(goodsDetail.getCodePeriod());
			cart.setGoodsName(StringUtils.normalizePunctuation(goodsDetail.getGoodsName()));
			cart.setGoodsPic(goodsDetail.getGoodsPic());
			cart.setShopNum(1);
			cart.setSurplus(goodsDetail.getCodeQuantity() - goodsDetail.getCodeSales());
			cart.setCodeType(goodsDetail.getCodeType());
			cart.setCodeLimitBuy(goodsDetail.getCodeLimitBuy());
			
			AppUtils.addCartAndNotify(cart);
			updateCartBadge();
		}
	}

	/**
	 * A count of 0 makes the badge INVISIBLE, so the title-bar layout keeps its space.
	 */
	private void updateCartBadge() {
		int cartCount = ShoppingDao.getInstance().getCartCount();
		titleBar.extraText.setText(String.valueOf(cartCount));
		if (cartCount > 0) {
			titleBar.extraText.setVisibility(View.VISIBLE);
		}
		else {
			titleBar.extraText.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public String getLogTag() {
		return pageName;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
        case R.id.image_goods:
		case R.id.text_goodsname:
			Intent ii = new Intent(this, GoodsDetailActivity.class);
			ii.putExtra("goodsID", 0);
			// The image and name open the period shown here, while the status text below opens the
			// newer period from getCodeIDing.
			ii.putExtra("codeID", goodsDetail.getCodeID());
			startActivity(ii);
			break;
			
        case R.id.text_status:
        	Intent i = new Intent(this, GoodsDetailActivity.class);
			i.putExtra("goodsID", 0);
			i.putExtra("codeID", goodsDetail.getCodeIDing());
			startActivity(i);
			break;
        case R.id.text_winner_name:
        	Intent iii = new Intent(this, PersonalPageActivity.class);
			iii.putExtra("userWeb", userWeb);
			startActivity(iii);        	
			break;
		// The limit check runs only when GlobalApplication.hasVerifyCode() is true. If the buy
		// goes ahead, the local buy count is raised by one, so the next click is checked against
		// the limit without a new request.
		case R.id.btn_buy:
			if (buyInProgress)
				break;
			if (GlobalApplication.hasVerifyCode() && tryBuyLimited(view))
				break;
			if (limitBuyInfo != null) {
				limitBuyInfo.setBuyNum(limitBuyInfo.getBuyNum() + 1);
			}
			buyInProgress = true;
			playAddToCartAnimation();
			break;
		case R.id.left:
			finish();
			break;
		case R.id.extra_layout:
			// If the main tab activity is alive, it switches to the cart tab and the stacked
			// activities are finished. Otherwise a new MainTabActivity is started with the tab
			// named in an extra.
			if (MainTabActivity.getInstance() != null) {
				MainTabActivity.getInstance().selectTab("cart");
				GlobalApplication.finishAllActivities();
				overridePendingTransition (R.anim.zoom_enter_back, R.anim.zoom_exit_back);
			}else{
				Intent mintent = new Intent(MyRecordDetailActivity.this, MainTabActivity.class);
				mintent.putExtra("tab", "cart");
				startActivity(mintent);
			}
			break;

		case R.id.empty_container:
			loadGoodsDetail();
			break;
		}
	}
	
	@Override
    protected void onDestroy() {
		 GlobalApplication.removeActivity(pageName);
		 super.onDestroy();
	}
	
	@Override
    protected void onPause() {
		com.c.a.g.b(pageName);	
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(pageName);	
		super.onResume();
	}		

}
