/*
 * Shows the detail screen for one goods period and lets the user switch periods, add the item to
 * the cart or buy it. onCreate registers this activity and raffleHandler with GlobalApplication
 * and RaffleService. It then calls initViews14, which binds the views, renders any cached
 * GoodsDetailBean for codeID and starts GoodsDetailLoadTask, so loadData() must already have read
 * codeID from the intent. updateViewState chooses the visible cards and buttons from goodsDetail's
 * goods and code states plus isSale and showRaffle, and needs goodsDetail to be non-null.
 * Add-to-cart and buy-now clicks first go through handleLimitBuy, which may start a single
 * LimitBuyCheckTask.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.GroupInfo;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.bean.GoodsDetailBean;
import com.alnoto.cloudshopping.bean.UserBuyGoodsCodeInfo;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.object.CommentCount;
import com.alnoto.cloudshopping.object.GoodsInfo;
import com.alnoto.cloudshopping.object.GoodsPeriod;
import com.alnoto.cloudshopping.object.GoodsPic;
import com.alnoto.cloudshopping.object.RaffleGoods;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.task.LimitBuyCheckCallback;
import com.alnoto.cloudshopping.task.LimitBuyCheckTask;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.ui.newest.CheckCalculateActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.GoodsCache;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.TimeFormatUtils;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.IntPair;
import com.alnoto.cloudshopping.view.ParticipationNumBig;
import com.alnoto.cloudshopping.view.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns off the lint checks for a Handler held by an activity field and for inflating layouts with
 * a null parent; fillRecordGrid inflates its group and line rows that way.
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "GoodsDetailActivity";
	// Serves two roles: as the mode for updateViewState it selects the empty state, and it is also
	// the first argument passed to every titleBar setTitle and setRightButton call.
	private static final int STATE_NONE = 0;

	// Intent extra keys that loadData() reads. onClick and onActivityResult reuse the first two
	// when they open another instance of this screen for a different period.
	public static final String EXTRA_GOODS_ID = "goodsID";
	public static final String EXTRA_CODE_ID = "codeID";
	public static final String EXTRA_IS_SALE = "isSale";
	public static final String EXTRA_SHOW_RAFFLE = "showRaffle";
	
	// Values compared against getGoodsState, getCodeState and GoodsPeriod.getCodeState. Per the
	// comments in updateViewState, code state 1 is a period still selling, 2 is drawn and waiting
	// to be revealed, and 3 is revealed. STATE_RAFFLING is also the updateViewState mode meaning
	// the data is loaded.
	public static final int STATE_RAFFLING = 1;
	public static final int STATE_DRAWN = 2;
	public static final int STATE_REVEALED = 3;
	
	// Compared with isSale. MODE_DEFAULT is also written into goodsDetail as a goods state, which
	// sends updateViewState into its normal-display branch.
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_SALE = 1;
	
	// isSale takes CODE_UNKNOWN when the intent has no sale extra. Passing CODE_NONE to
	// updateViewState matches neither mode branch, so that call only hides the loading indicator.
	public static final int CODE_NONE = -1;
	public static final int CODE_UNKNOWN = -2;
	
	// Package-level keys shared with PhotoBrowserActivity and PeriodGridActivity. The
	// selected-period key goes to the period grid and is read back in onActivityResult.
	static final String EXTRA_GOODS_NAME_LIST = "EXTRA_GOODSNAME_LIST";
	static final String EXTRA_PERIOD_LIST = "EXTRA_PERIOD_LIST";
	static final String EXTRA_SELECTED_PERIOD = "EXTRA_SELECTED_PERIOD";
	
	private RelativeLayout rootLayout;
	private EmptyView emptyView;
	// The pull-to-refresh wrapper. scrollView is its inner refreshable view, taken in initViews14.
	PullToRefreshScrollView refreshScroll;
	ScrollView scrollView;
	private TitleBar titleBar;
	
	private RelativeLayout raffleDoneLayout;
	private RelativeLayout raffleCountdownLayout;
	private TextView hourText;
	private TextView minuteText;
	private TextView secondText;
	// goodsCard shows a period that is selling or drawn. winnerCard and recordCard show a revealed
	// period. actionCard holds the detail, record and share links. userCard holds the user fields
	// of goodsDetail; tapping it opens the period after periodIndex.
	private View goodsCard;
	private View winnerCard;
	private View recordCard;
	private View actionCard;
	private View userCard;
	private LinearLayout bottomBar;
	private TextView soldOutText;
	private Button ongoingButton;
	Button addToCartButton;
	Button buyNowButton;
	
	private RelativeLayout cartLayout;
	private TextView cartBadge;

	// Sent to PeriodGridActivity as extra_period_count. Nothing in this class assigns it, so it
	// stays at its default unless set from outside.
	int periodCount;
	// Start from the intent extras. goodsID is overwritten by a cached bean, and both fields are
	// overwritten when a click moves to another period. A codeID of 0 skips the cache lookup in
	// initViews14.
	int goodsID;
	int codeID;
	// MODE_DEFAULT, MODE_SALE, or CODE_UNKNOWN when the extra is absent. It decides the title text
	// and whether the period grid gets a preselected index.
	int isSale;
	// Defaults to true from the intent. updateViewState clears it when the code is still selling,
	// which forces the normal-display branch.
	boolean showRaffle;
	// Replaced by every loadData(boolean) call. onResume treats null as "no load started yet".
	GoodsDetailLoadTask loadTask;
	
	// Copied from the cached bean. A non-zero raffleState makes the calculation link show a toast
	// that includes raffleMillTime instead of opening CheckCalculateActivity.
	public int raffleState;
	public String raffleMillTime;
	// Periods of this goods item. getRunningPeriod scans it, several clicks index it directly, and
	// it is handed to PeriodGridActivity through GoodsCache.
	public List<GoodsPeriod> periodList;
	public List<GoodsPic> picList;
	public GoodsInfo goodsDetail;
	public CommentCount commentCount;
	// Purchases of the revealed period's winner. fillRecordGrid renders the first codes, and the
	// full list goes to UserRecordActivity through GoodsCache.
	public List<UserBuyGoodsCodeInfo> userBuyList;
	// Set before the fly animation starts, so repeated buy-now taps are ignored until it is
	// cleared again. playFlyAnimation clears it directly when it has no bitmap to animate.
	boolean buyingInProgress = false;

	public int selectedPeriod = 0;
	// Index of the shown period within periodList. It bounds the next-period jump, is sent to the
	// period grid, and is compared with the grid's returned index. The picture click treats -1 as
	// "not set".
	public int periodIndex = 0;
	// Each holder gets this activity, and initViews14 fills its view fields. goodsHolder backs
	// goodsCard, winnerHolder backs winnerCard, recordHolder backs recordCard, actionHolder backs
	// actionCard and userHolder backs userCard.
	private ParticipationViewHolder goodsHolder = new ParticipationViewHolder(this);
	private RecommendViewHolder winnerHolder = new RecommendViewHolder(this);
	private PeriodViewHolder recordHolder = new PeriodViewHolder(this);
	private PriceViewHolder actionHolder = new PriceViewHolder(this);
	private GoodsItemViewHolder userHolder = new GoodsItemViewHolder(this);

	public int pendingCode = STATE_NONE;
	// Always two decimals and at least one integer digit: 5 becomes 5.00, 1234.5 becomes 1234.50
	// and 0.3 becomes 0.30.
	DecimalFormat priceFormat = new DecimalFormat("##0.00");
	// Added to RaffleService.messageHandlers in onCreate and removed in onDestroy. It is also the
	// key under which updateViewState registers the code/seconds pair of a period that is still
	// selling.
	public Handler raffleHandler = new GoodsDetailHandler(this);
	
	// Parallel lists rebuilt by buildRecordList: entry i holds the buy time and the split codes of
	// the same userBuyList item.
	private ArrayList<GroupInfo> codeRecords = new ArrayList<GroupInfo>();
	private ArrayList<List<String>> rnoLists = new ArrayList<List<String>>();
	// Null until the limit check reports back. Each add-to-cart or buy-now tap increments its buy
	// count locally, so later limit checks count taps made on this screen.
	CheckLimitBuyForUserBean limitBuyInfo;
	// Stays set once the first check starts, so handleLimitBuy starts at most one
	// LimitBuyCheckTask per activity instance.
	LimitBuyCheckTask buyTask;
	// Remembers which button started the pending limit check.
	View pendingView;
	LimitBuyCheckCallback purchaseCallback = new GoodsBuyLimitListener(this);
	
	// TAG is also the page name reported to PageTracker in onPause and onResume.
	@Override
	public String getLogTag() {
		return TAG;
	}
	
	@Override
	public void loadData() {
		// Defaults when an extra is missing: goodsID 0, codeID 0 (a network load with no cache),
		// isSale CODE_UNKNOWN and showRaffle true. With a null intent, every field keeps its Java
		// default, so showRaffle stays false.
		super.loadData();
		Intent intent = getIntent();
		if (intent != null) {
			goodsID = intent.getIntExtra(EXTRA_GOODS_ID, 0);
			codeID = intent.getIntExtra(EXTRA_CODE_ID, 0);
			isSale = intent.getIntExtra(EXTRA_IS_SALE, CODE_UNKNOWN);
			showRaffle = intent.getBooleanExtra(EXTRA_SHOW_RAFFLE, true);
		}
	}
	
	// update view based on data fetched 
	void updateViewState(int mode) {
		// The STATE_RAFFLING mode reads goodsDetail throughout, so goodsDetail must be non-null
		// before this call. STATE_NONE shows the empty view. Any other mode skips both branches
		// and only reaches hideLoading.
		if (mode == STATE_RAFFLING) {
				refreshScroll.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				// A period whose code is still selling while the goods is not in state 2 is reset
				// to goods state 0 with showRaffle off. The test below then takes the
				// normal-display branch.
				if (STATE_DRAWN != goodsDetail.getGoodsState() && 
						STATE_RAFFLING == goodsDetail.getCodeState()) {
					goodsDetail.setGoodsState(MODE_DEFAULT);
					showRaffle = false;
				}
				if (!showRaffle && MODE_DEFAULT == isSale) {
					goodsDetail.setGoodsState(MODE_DEFAULT);
				}
				// Java groups this as (goods state is not 2 and showRaffle is off) or isSale is
				// MODE_DEFAULT. Inside, only goods states 1 and 0 render anything; any other goods
				// state leaves the views as they were.
				if (STATE_DRAWN != goodsDetail.getGoodsState() && !showRaffle || 
						MODE_DEFAULT == isSale) {
					// 正常展示状态
					if (STATE_RAFFLING == goodsDetail.getGoodsState() || goodsDetail.getGoodsState() == 0) {
						titleBar.setTitle(STATE_NONE, "商品详情");
						titleBar.setRightButton(STATE_NONE, "云数", this);
						if (commentCount != null) {
							if (commentCount.getTopic() > 0) {
								actionHolder.stateView.setText("商品晒单(" + commentCount.getTopic() + ")");
								actionHolder.stateView.setVisibility(View.VISIBLE);
							} else {
								actionHolder.stateView.setVisibility(View.GONE);
							}
						}
						// The picture comes from goodsDetail.getGoodsPic(), but it is only loaded
						// when picList has at least one entry.
						if(picList!=null && picList.size()>0){//如果有商品图片
							ImageLoaderHelper.displayImage(winnerHolder.picture, 2, goodsDetail.getGoodsPic());
							ImageLoaderHelper.displayImage(goodsHolder.avatar, 2, goodsDetail.getGoodsPic());
						}
						actionHolder.nameView.setVisibility(View.GONE);
						goodsCard.setVisibility(View.VISIBLE);
						userCard.setVisibility(View.VISIBLE);
						winnerCard.setVisibility(View.GONE);
						recordCard.setVisibility(View.GONE);
						raffleCountdownLayout.setVisibility(View.GONE);
						raffleDoneLayout.setVisibility(View.GONE);
						// Period 1 never shows the user card. Later periods show it only with a
						// non-empty user name, and a null name hides it.
						if(goodsDetail.getCodePeriod() == 1){
							userCard.setVisibility(View.GONE);
						}else if(goodsDetail.getUserName() != null && !"".equals(goodsDetail.getUserName())){
							userCard.setVisibility(View.VISIBLE);
						}else{
							userCard.setVisibility(View.GONE);
						}
						
						bottomBar.setVisibility(View.VISIBLE);
						ongoingButton.setVisibility(View.GONE);
						// Sold out is judged by equality. Quantity 100 with sales 100 hides both
						// buy buttons and shows the sold-out text; any other pair, including sales
						// above quantity, shows the buttons.
						if(goodsDetail.getCodeQuantity()== goodsDetail.getCodeSales()){//如果商品已售罄
							soldOutText.setVisibility(View.VISIBLE);
							addToCartButton.setVisibility(View.GONE);
							buyNowButton.setVisibility(View.GONE);
						}else {
							soldOutText.setVisibility(View.GONE);
							addToCartButton.setVisibility(View.VISIBLE);
							buyNowButton.setVisibility(View.VISIBLE);
						}
						
						String goodsName = null;
						// The period prefix is left off only when no period is selling and isSale
						// is not MODE_DEFAULT. Otherwise period 7 gets the prefix with 7 before
						// the normalized name.
						if(getRunningPeriod() == 0 && MODE_DEFAULT != isSale){
							goodsName = StringUtils.normalizePunctuation(goodsDetail.getGoodsName());
						} else {
							goodsName = "(第" + goodsDetail.getCodePeriod() + "云) " + StringUtils.normalizePunctuation(goodsDetail.getGoodsName());
						}
						goodsHolder.nameView.setText(goodsName);
						updatePriceText(false);
							
						// Goods tag 10 shows the new_icon badge. INVISIBLE, unlike GONE, keeps the
						// badge's space in the card.
						if (10==goodsDetail.getGoodsTag()) {
							goodsHolder.badge.setImageDrawable(getResources().getDrawable(R.drawable.new_icon));
							goodsHolder.badge.setVisibility(View.VISIBLE);
						} else {
							goodsHolder.badge.setVisibility(View.INVISIBLE);
						}
						goodsHolder.participationView.setVisibility(View.GONE);
						goodsHolder.codeView.setText(getString(R.string.goods_detail_last_shop_time));
						
						refreshScroll.setVisibility(View.VISIBLE);
						
						goodsHolder.codeView.setVisibility(View.VISIBLE);
						actionHolder.countView.setVisibility(View.GONE);
						// These run after the checks above, so in this branch userCard and
						// bottomBar always end up hidden.
						userCard.setVisibility(View.GONE);
						bottomBar.setVisibility(View.GONE);
					}
				} else if (goodsDetail.getCodeState() < 4){
					
					actionHolder.countView.setVisibility(View.VISIBLE);
					titleBar.setTitle(0, "第" + goodsDetail.getCodePeriod() + "云");
					refreshScroll.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					if (commentCount != null) {
						if (commentCount.getTopic() > 0) {
							actionHolder.stateView.setText("商品晒单(" + commentCount.getTopic() + ")");
							actionHolder.stateView.setVisibility(View.VISIBLE);
						} else {
							actionHolder.stateView.setVisibility(View.GONE);
						}
					}
					if(picList!=null && picList.size()>0){//如果有商品图片
						ImageLoaderHelper.displayImage(winnerHolder.picture, 2, goodsDetail.getGoodsPic());
						ImageLoaderHelper.displayImage(goodsHolder.avatar, 2, goodsDetail.getGoodsPic());
					}
				
				// Posting queues the runnable on the view's UI thread, so it runs after this
				// method returns and the view changes made here have been applied.
				scrollView.post(new ScrollToTopRunnable(this));
				
				SpannableString imageTextState = new SpannableString("图文详情(建议在wifi下使用)");
				// The span starts where the parenthesised suffix begins and ends at the string's
				// end. The prefix is four characters, so the span covers positions 4 to 16 of the
				// 16-character text.
				int imageTextIndex = "图文详情(建议在wifi下使用)".indexOf("(建议在wifi下使用)");
				int imageTextIndex2 = "图文详情(建议在wifi下使用)".length();
				imageTextState.setSpan(new TextAppearanceSpan(this, R.style.record_message_text_style), imageTextIndex,imageTextIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				actionHolder.valueView.setText(imageTextState);
				
					//如果该商品还在进行中
					if(goodsDetail.getCodeState()==1){	
						titleBar.setTitle(STATE_NONE, "商品详情");
						titleBar.setRightButton(STATE_NONE, goodsDetail.getCodePeriod() + "云", this);
						actionHolder.nameView.setVisibility(View.GONE);
						goodsCard.setVisibility(View.VISIBLE);
						userCard.setVisibility(View.VISIBLE);
						winnerCard.setVisibility(View.GONE);
						recordCard.setVisibility(View.GONE);
						raffleCountdownLayout.setVisibility(View.GONE);
						raffleDoneLayout.setVisibility(View.GONE);
						if(goodsDetail.getCodePeriod() == 1){
							userCard.setVisibility(View.GONE);
						}else if(goodsDetail.getUserName() != null && !"".equals(goodsDetail.getUserName())){
							userCard.setVisibility(View.VISIBLE);
						}else{
							userCard.setVisibility(View.GONE);
						}
						
						// A single pair of this period's codeID and seconds is registered under
						// raffleHandler, so the size check always passes.
						List<IntPair> pairList = new ArrayList<IntPair>();
						pairList.add(new IntPair(goodsDetail.getCodeID(), goodsDetail.getSeconds()));
						if (pairList.size() > 0) {
							RaffleService.observersByHandler.put(raffleHandler, pairList);
						}					
						
						bottomBar.setVisibility(View.VISIBLE);
						ongoingButton.setVisibility(View.GONE);
						if(goodsDetail.getCodeQuantity()== goodsDetail.getCodeSales()){//如果商品已售罄
							soldOutText.setVisibility(View.VISIBLE);
							addToCartButton.setVisibility(View.GONE);
							buyNowButton.setVisibility(View.GONE);
						}else {
							soldOutText.setVisibility(View.GONE);
							addToCartButton.setVisibility(View.VISIBLE);
							buyNowButton.setVisibility(View.VISIBLE);
						}						
						
						String goodsName = "(第" + goodsDetail.getCodePeriod() + "云) " + StringUtils.normalizePunctuation(goodsDetail.getGoodsName());
						String goodsAltName = "";
						// Goods type 0 takes getGoodsAltName and type 1 takes getBaraTtachName.
						// Any other type keeps the empty string and shows the plain name.
						if(goodsDetail.getGoodsType() == 0){
							goodsAltName= goodsDetail.getGoodsAltName();
						} else if (goodsDetail.getGoodsType() == 1){
							goodsAltName= goodsDetail.getBaraTtachName();
						}
						goodsAltName = StringUtils.normalizePunctuation(goodsAltName);
						if (goodsAltName != null && !"".equals(goodsAltName)) {
							SpannableString nameText = new SpannableString(goodsName + " " + goodsAltName);
							// The span starts at the end of the prefixed name, so it colours the
							// joining space and the whole alternate name with the divider colour.
							nameText.setSpan(new ColorSpan(getResources().getColor(R.color.divider)), goodsName.length(), nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							goodsHolder.nameView.setText(nameText);
						} else {
							goodsHolder.nameView.setText(goodsName);
						}
						updatePriceText(true);
						// The progress view receives total quantity and sales; for example, 100
						// and 37 are passed as they stand.
						goodsHolder.participationView.setProgress(goodsDetail.getCodeQuantity(), goodsDetail.getCodeSales());
						if (10==goodsDetail.getGoodsTag()) {
							goodsHolder.badge.setImageDrawable(getResources().getDrawable(R.drawable.new_icon));
							goodsHolder.badge.setVisibility(View.VISIBLE);
						} else {
							goodsHolder.badge.setVisibility(View.INVISIBLE);
						}
						
						// The avatar path is the user's photo name appended to a fixed base path.
						ImageLoaderHelper.displayImageStretched(userHolder.picture, "http://img.shop.example/UserFace/" + goodsDetail.getUserPhoto());
						userHolder.nameView.setText(String.valueOf(goodsDetail.getUserName()));
						userHolder.priceView.setText("("+goodsDetail.getCodeRIpAddr()+")");
						userHolder.countView.setText("揭晓时间: " + goodsDetail.getCodeRTime());
						userHolder.stateView.setText("云购时间: " + goodsDetail.getCodeRBuyTime());
						String e = "幸运云购码: ";
						SpannableString codeState = new SpannableString(e + goodsDetail.getCodeRNO());
						// The green span starts right after the label, which ends in a space, so
						// only the lucky code itself is coloured.
						codeState.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), e.length(),
								codeState.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						userHolder.codeView.setText(codeState);
						
					//如果该商品已开奖等待揭晓
					}else if(goodsDetail.getCodeState()==2){	
						
						titleBar.setTitle(STATE_NONE, "商品详情");
						// The right button is set only when periodList is loaded and periodIndex
						// is a valid index into it.
						if (periodList != null && periodIndex >= 0 && periodIndex < periodList.size()) {
							titleBar.setRightButton(STATE_NONE, periodList.get(periodIndex).getCodePeriod()+ "云", this);
						}
						actionHolder.nameView.setVisibility(View.GONE);
						goodsCard.setVisibility(View.VISIBLE);							
						userCard.setVisibility(View.VISIBLE);	
						raffleCountdownLayout.setVisibility(View.GONE);
						raffleDoneLayout.setVisibility(View.GONE);
						winnerCard.setVisibility(View.GONE);
						recordCard.setVisibility(View.GONE);
						
						if(goodsDetail.getCodePeriod() == 1){
							userCard.setVisibility(View.GONE);
						}else{
							userCard.setVisibility(View.VISIBLE);
						}
						
						// A selling period anywhere in periodList replaces the buy buttons with
						// the ongoing button labelled with that period's number. With none, the
						// bottom bar is hidden.
						int tempPeriod = getRunningPeriod();
						if(tempPeriod != 0){
							bottomBar.setVisibility(View.VISIBLE);
							addToCartButton.setVisibility(View.GONE);
							buyNowButton.setVisibility(View.GONE);
							ongoingButton.setVisibility(View.VISIBLE);
							soldOutText.setVisibility(View.GONE);
							ongoingButton.setText("第" +tempPeriod +"云(正在进行中...)");
						}else{
							bottomBar.setVisibility(View.GONE);
						}
						
						String goodsName = "(第" + goodsDetail.getCodePeriod() + "云) " + StringUtils.normalizePunctuation(goodsDetail.getGoodsName());
						String goodsAltName = "";
						if(goodsDetail.getGoodsType() == 0){
							goodsAltName= goodsDetail.getGoodsAltName();
						} else if (goodsDetail.getGoodsType() == 1){
							goodsAltName= goodsDetail.getBaraTtachName();
						}
						goodsAltName = StringUtils.normalizePunctuation(goodsAltName);
						if (goodsAltName != null && !"".equals(goodsAltName)) {
							SpannableString nameText = new SpannableString(goodsName + " " + goodsAltName);
							nameText.setSpan(new ColorSpan(getResources().getColor(R.color.divider)), goodsName.length(), nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							goodsHolder.nameView.setText(nameText);
						} else {
							goodsHolder.nameView.setText(goodsName);
						}					
						updatePriceText(true);						
						goodsHolder.participationView.setProgress(goodsDetail.getCodeQuantity(), goodsDetail.getCodeSales());							
						if (10==goodsDetail.getGoodsTag()) {
							goodsHolder.badge.setImageDrawable(getResources().getDrawable(R.drawable.new_icon));
							goodsHolder.badge.setVisibility(View.VISIBLE);
						} else {
							goodsHolder.badge.setVisibility(View.INVISIBLE);
						}
							
						//没有获得者信息时隐藏用户信息
						if(goodsDetail.getUserName()!=null&&!goodsDetail.getUserName().trim().equals("")&&
								(!goodsDetail.getUserName().trim().equals("null")||!goodsDetail.getCodeRTime().equals("null")||!goodsDetail.getCodeRBuyTime().equals("null"))){
							
							ImageLoaderHelper.displayImageStretched(userHolder.picture, "http://img.shop.example/UserFace/" + goodsDetail.getUserPhoto());
							userHolder.nameView.setText(goodsDetail.getUserName());
							userHolder.priceView.setText("("+goodsDetail.getCodeRIpAddr()+")");
							userHolder.countView.setText("揭晓时间: " + goodsDetail.getCodeRTime());
							userHolder.stateView.setText("云购时间: " + goodsDetail.getCodeRBuyTime());
							String e = "幸运云购码: ";
							SpannableString codeState = new SpannableString(e + goodsDetail.getCodeRNO());
							codeState.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), e.length(),
									codeState.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							userHolder.codeView.setText(codeState);
						}else{
							userCard.setVisibility(View.GONE);
						}
							
					//如果该商品已揭晓
					}else if(goodsDetail.getCodeState()==3){						
						
						// An explicit isSale of 0 or 1 keeps the goods-detail title. A missing or
						// -1 value gives the reveal-result title with the period number on the
						// right button. Either way the button needs a non-empty periodList.
						if(isSale != CODE_NONE && isSale != CODE_UNKNOWN){
							titleBar.setTitle(STATE_NONE, "商品详情");
							if (periodList != null && periodList.size() > 0) {
								titleBar.setRightButton(STATE_NONE, "云数", this);
							}
						} else {
							titleBar.setTitle(STATE_NONE, "揭晓结果");
							if (periodList != null && periodList.size() > 0) {
								titleBar.setRightButton(STATE_NONE, goodsDetail.getCodePeriod() + "云", this);
							}
						}
						
						String goodsName = "(第" + goodsDetail.getCodePeriod() + "云) " + StringUtils.normalizePunctuation(goodsDetail.getGoodsName());
						// This state always takes the alternate name from getBaraTtachName,
						// whatever the goods type. The appended part gets both the divider colour
						// and the default text size.
						String altName = StringUtils.normalizePunctuation(goodsDetail.getBaraTtachName());
						if (altName != null && !"".equals(altName)) {
							SpannableStringBuilder builder = new SpannableStringBuilder(goodsName).append(" ").append(altName);
							builder.setSpan(new ColorSpan(getResources().getColor(R.color.divider)), goodsName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.default_text_size)), goodsName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							winnerHolder.stateView.setText(builder);
						} else {
							winnerHolder.stateView.setText(goodsName);
						}
						
						updatePriceText(true);
						actionHolder.nameView.setVisibility(View.VISIBLE);
						winnerCard.setVisibility(View.VISIBLE);
						recordCard.setVisibility(View.VISIBLE);
						goodsCard.setVisibility(View.GONE);
						userCard.setVisibility(View.GONE);
						raffleCountdownLayout.setVisibility(View.GONE);
						raffleDoneLayout.setVisibility(View.GONE);
						ImageLoaderHelper.displayImageStretched(winnerHolder.avatar, "http://img.shop.example/UserFace/" + goodsDetail.getUserPhoto());
						winnerHolder.avatar.setOnClickListener(this);
						String userName = goodsDetail.getUserName();
						String subUserName = userName;
						// Names longer than 11 characters are cut to 11 and given three dots, so a
						// 15-character name shows as 14 characters.
						if (userName.length() > 11) {							
							subUserName = userName.substring(0, 11) + "...";
						}
						winnerHolder.nameView.setText(subUserName);
						winnerHolder.priceView.setText(new StringBuilder("(").append(
								goodsDetail.getCodeRIpAddr()).append(")"));
						// Code type 3, the limit-buy type per updatePriceText, shows the new_icon
						// badge on the winner card.
						if (3==goodsDetail.getCodeType()) {
							winnerHolder.badge.setImageDrawable(getResources().getDrawable(R.drawable.new_icon));
							winnerHolder.badge.setVisibility(View.VISIBLE);
						} else {
							winnerHolder.badge.setVisibility(View.INVISIBLE);
						}
						SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
						float scale = preferences.getFloat("scaledDensity", 1);
						if(scale<2){
							winnerHolder.countView.setText("揭晓时间: " + goodsDetail.getCodeRTime());
							winnerHolder.progressView.setText("云购时间: " + goodsDetail.getCodeRBuyTime());
						}else{
							winnerHolder.countView.setText("揭晓时间: " + goodsDetail.getCodeRTime());
							winnerHolder.progressView.setText("云购时间: " + goodsDetail.getCodeRBuyTime());
						}
						String e = "幸运云购码: ";
						SpannableString codeState = new SpannableString(e + goodsDetail.getCodeRNO());
						codeState.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), e.length(),
								codeState.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						winnerHolder.codeView.setText(codeState);
						
						// Fills recordCard from userBuyList. It also reads getCodeRUserBuyCount,
						// so goodsDetail must be set.
						fillRecordGrid();
						
						//如果有正在进行的一期
						int tempPeriod = getRunningPeriod();
						if(tempPeriod != 0){
							bottomBar.setVisibility(View.VISIBLE);
							addToCartButton.setVisibility(View.GONE);
							buyNowButton.setVisibility(View.GONE);
							
							ongoingButton.setVisibility(View.VISIBLE);
							soldOutText.setVisibility(View.GONE);
							ongoingButton.setText("第" +tempPeriod +"云(正在进行中...)");
						}else{
							bottomBar.setVisibility(View.GONE);
						}
					}
				}
		} else if (mode == STATE_NONE) {
			// The empty state hides both the scroll content and the bottom bar, leaving only the
			// empty view.
			emptyView.showEmptyState();
			bottomBar.setVisibility(View.GONE);
			refreshScroll.setVisibility(View.GONE);
		}
		
		// Runs for every mode, including ones that match neither branch.
		hideLoading();
		
	}

	// Rebuilds codeRecords and rnoLists from scratch; each GroupInfo's count is set to 0. Item i
	// contributes its buy time and its getRnoNum() split on commas, so "1000123,1000456" gives two
	// codes. A null list leaves both lists as they were.
	private void buildRecordList(List<UserBuyGoodsCodeInfo> list) {

	    int temp = 0;
		if(list !=null){
			// Each call starts from empty lists, so a second render after a refresh does not
			// append to the first one's groups.
			if(codeRecords.size()>0){
				codeRecords.clear();
				codeRecords = new ArrayList<GroupInfo>();
			}
			if(rnoLists.size()>0){
				rnoLists.clear();
				rnoLists = new ArrayList<List<String>>();
			}
			
			for(int i=0;i<list.size();i++){
				GroupInfo groupInfo = new GroupInfo();
				groupInfo.name = list.get(i).getBuyTime();
				groupInfo.count = temp;
				codeRecords.add(groupInfo);
				
				List<String> rnoList = new ArrayList<String>();				
				rnoLists.add(rnoList);
				String ss[] = list.get(i).getRnoNum().split(",");		
				for(int j = 0;j<ss.length;j++){
					rnoList.add(ss[j]);
				}							
			}
		}	
	
	}
	
	// Every call starts a new GoodsDetailLoadTask and stores it in loadTask. With showProgress
	// set, a loading toast appears first.
	void loadData(boolean showProgress) {
		if (showProgress) {
			showToast(getResources().getString(R.string.warmtip_loading_info));
		}
		loadTask = new GoodsDetailLoadTask(this);
		loadTask.execute();
	}
	
	// Returns true if the purchase has to stop here:
	// the limit is reached (user is notified), or the limit info
	// is being fetched asynchronously for the first time.
	private boolean handleLimitBuy(View view) {
		// Only code type 3, the limit-buy type, is checked; every other type returns false at once
		// and the purchase goes ahead.
		boolean result = true;
		if (goodsDetail.getCodeType() == 3) {
			if (limitBuyInfo != null) {// limit buy info is available
				// Stops when the bought count has reached the limit. For example, a limit of 5
				// with 5 bought shows the toast and returns true, while 4 bought falls through to
				// false.
				if (limitBuyInfo.getCodeLimitBuy() <= limitBuyInfo.getBuyNum()) {
					AppUtils.showLongToast(this, getString(R.string.req_purchase_limit_exceed));
					return result;
				}
			} else if (limitBuyInfo == null && buyTask == null) {// fetch limit buy info asynchronously
				showToast(getString(R.string.req_purchase_limit_check_proceed));
				buyTask = new LimitBuyCheckTask(this, goodsDetail.getCodeID(), purchaseCallback);
				buyTask.execute();
				pendingView = view;
				return result;
			}
		}
		return false;
	}
	
	//价格是否需要显示限购信息
	private void updatePriceText(boolean isbuyOrNo) {
		// Every path puts the same text into goodsHolder and winnerHolder, so whichever card is
		// visible shows the price. Only the limit-buy type can add a second line.
		if(goodsDetail.getCodeType() == 3){//是否是限制购买商品
			StringBuilder value = new StringBuilder("价值: ¥");
			// For example, a price of 1299 is formatted as 1299.00 after the value label.
			value.append(priceFormat.format(goodsDetail.getCodePrice()));
			
			SpannableStringBuilder builder = new SpannableStringBuilder(value.toString());
			
			if(isbuyOrNo){
				// If the user has bought before, the purchased-limit string is used, with @limit
				// replaced by the code's limit and @buynum by the bought count (limit 5, bought 2
				// gives 5 and 2). Otherwise, with a positive limit, the could-purchase string is
				// used with only @limit filled in.
				if(limitBuyInfo != null && limitBuyInfo.getBuyNum() >0){//用户购买过该商品
					builder.append("\n").append(
							getString(R.string.goods_purchase_num_limit_purchased)
							.replace("@limit", new StringBuilder().append(goodsDetail.getCodeLimitBuy()).toString())
							.replace("@buynum", new StringBuilder().append(limitBuyInfo.getBuyNum()).toString()));
				}else if(goodsDetail.getCodeLimitBuy() >0 ){//用户没购买过该商品,显示能购买的最多次数				
					builder.append("\n").append(
							getString(R.string.goods_purchase_num_limit_could_purchase)
							.replace("@limit", new StringBuilder().append(goodsDetail.getCodeLimitBuy()).toString()));
				}
				// Starting at value.length() makes the span cover the newline and the appended
				// limit line while leaving the price in its normal colour.
				builder.setSpan(new ColorSpan(getResources().getColor(R.color.raffle_blue_bright)), value.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
						
			goodsHolder.timeView.setText(builder);
			winnerHolder.timeView.setText(builder);
		}else{
			StringBuilder value = new StringBuilder("价值: ¥");
			value.append(priceFormat.format(goodsDetail.getCodePrice()));
			goodsHolder.timeView.setText(value.toString());
			winnerHolder.timeView.setText(value.toString());
		}
	}

	// Binds every view, routes the clickable ones to onClick, and decides the first load. It reads
	// codeID, so the intent extras must already be in the fields.
	@SuppressLint("InlinedApi")
	private void initViews14() {
		rootLayout = (RelativeLayout) findViewById(R.id.goods_detail_layout_root);
		emptyView = (EmptyView) findViewById(R.id.goods_detail_empty_view);
		refreshScroll = (PullToRefreshScrollView) findViewById(R.id.goods_detail_scrollview_refresh);
		refreshScroll.getLoadingLayoutProxy().setPullLabel(getString(R.string.ptr_pull_label_pull_to_refresh));
		refreshScroll.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.ptr_pull_label_loading));
		refreshScroll.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.ptr_pull_label_release_to_refresh));
		refreshScroll.setOnRefreshListener(new GoodsDetailRefreshListener(this));
		// scrollView is the view inside the pull-to-refresh wrapper; updateViewState posts its
		// runnable there.
		scrollView = (ScrollView) refreshScroll.getRefreshableView();
		emptyView.setContainerClickListener(this);
		
		titleBar = (TitleBar) findViewById(R.id.goods_detail_title_bar);
		titleBar.setLeftIcon(258, new GoodsDetailCloseListener(this));
		
		raffleDoneLayout = (RelativeLayout) findViewById(R.id.goods_detail_raffle_done_layout);
		
		goodsCard = findViewById(R.id.goods_detail_product_card);
		goodsHolder.avatar = (RoundedImageView) goodsCard.findViewById(R.id.goods_item_participation_picture);
		goodsHolder.badge = (ImageView) goodsCard.findViewById(R.id.goods_item_participation_badge);
		// All listeners set to this are handled in onClick by view ID. Both the winner card and
		// the user card use R.id.user_avatar, so they share one case there.
		goodsHolder.avatar.setOnClickListener(this);
		goodsHolder.nameView = (TextView) goodsCard.findViewById(R.id.goods_item_participation_name);
		goodsHolder.timeView = (TextView) goodsCard.findViewById(R.id.goods_item_participation_time);
		goodsHolder.participationView = (ParticipationNumBig) goodsCard.findViewById(R.id.goods_item_participation_view);
		goodsHolder.codeView = (TextView) goodsCard.findViewById(R.id.goods_item_participation_code);
		
		winnerCard = findViewById(R.id.goods_detail_winner_card);
		winnerHolder.container = (RelativeLayout) winnerCard.findViewById(R.id.goods_item_recommend_container);
		winnerHolder.container.setOnClickListener(this);
		winnerHolder.picture = (RoundedImageView) winnerCard.findViewById(R.id.goods_item_recommend_picture);
		winnerHolder.badge = (ImageView) winnerCard.findViewById(R.id.goods_item_recommend_badge);
		winnerHolder.avatar = (RoundedImageView) winnerCard.findViewById(R.id.user_avatar);
		winnerHolder.avatar.setOnClickListener(this);
		winnerHolder.nameView = (TextView) winnerCard.findViewById(R.id.goods_item_recommend_nick);
		winnerHolder.nameView.setOnClickListener(this);
		winnerHolder.priceView = (TextView) winnerCard.findViewById(R.id.goods_item_recommend_price);
		winnerHolder.priceView.setOnClickListener(this);
		winnerHolder.countView = (TextView) winnerCard.findViewById(R.id.reveal_time);
		winnerHolder.progressView = (TextView) winnerCard.findViewById(R.id.buy_time);
		winnerHolder.stateView = (TextView) winnerCard.findViewById(R.id.goods_item_recommend_state);
		winnerHolder.timeView = (TextView) winnerCard.findViewById(R.id.goods_item_recommend_time);
		winnerHolder.codeView = (TextView) winnerCard.findViewById(R.id.goods_item_recommend_code);
		
		recordCard = findViewById(R.id.goods_detail_record_card);
		recordHolder.titleView = (TextView) recordCard.findViewById(R.id.goods_item_period_title);
		recordHolder.periodLayout = (LinearLayout) recordCard.findViewById(R.id.goods_item_period_layout);
		recordHolder.contentLayout = (FrameLayout) recordCard.findViewById(R.id.goods_item_period_content);
		recordHolder.contentLayout.setOnClickListener(this);
		
		actionCard = findViewById(R.id.goods_detail_action_card);
		actionHolder.nameView = (TextView) actionCard.findViewById(R.id.goods_detail_action_price_name);
		actionHolder.nameView.setOnClickListener(this);
		actionHolder.valueView = (TextView) actionCard.findViewById(R.id.goods_detail_action_price_value);
		actionHolder.valueView.setOnClickListener(this);
		actionHolder.countView = (TextView) actionCard.findViewById(R.id.goods_detail_action_count);
		actionHolder.countView.setOnClickListener(this);
		actionHolder.stateView = (TextView) actionCard.findViewById(R.id.goods_detail_action_state);
		actionHolder.stateView.setOnClickListener(this);
		
		userCard = findViewById(R.id.goods_detail_user_card);
		userCard.setOnClickListener(this);
		userHolder.picture = (RoundedImageView) userCard.findViewById(R.id.user_avatar);
		userHolder.picture.setOnClickListener(this);
		userHolder.nameView = (TextView) userCard.findViewById(R.id.goods_item_user_nick);
		userHolder.nameView.setOnClickListener(this);
		userHolder.priceView = (TextView) userCard.findViewById(R.id.goods_item_user_price);
		userHolder.countView = (TextView) userCard.findViewById(R.id.reveal_time);
		userHolder.stateView = (TextView) userCard.findViewById(R.id.buy_time);
		userHolder.codeView = (TextView) userCard.findViewById(R.id.goods_item_user_code);
		
		raffleCountdownLayout = (RelativeLayout) findViewById(R.id.goods_detail_raffle_countdown_layout);
		hourText = (TextView) findViewById(R.id.goods_detail_hour);
		minuteText = (TextView) findViewById(R.id.goods_detail_minute);
		secondText = (TextView) findViewById(R.id.goods_detail_second);
		bottomBar = (LinearLayout) findViewById(R.id.goods_detail_bottom_bar);
		soldOutText = (TextView) findViewById(R.id.goods_detail_soldout_text);
		ongoingButton = (Button) findViewById(R.id.goods_detail_ongoing_button);
		addToCartButton = (Button) findViewById(R.id.goods_detail_add_to_cart_button);
		buyNowButton = (Button) findViewById(R.id.goods_detail_buy_now_button);
		
		cartLayout = (RelativeLayout) findViewById(R.id.goods_detail_cart_layout);
		cartBadge = (TextView) findViewById(R.id.goods_detail_cart_badge);
		// Called only after cartBadge is bound, because it writes into that view.
		refreshCartBadge();
		
		ongoingButton.setOnClickListener(this);
		addToCartButton.setOnClickListener(this);
		buyNowButton.setOnClickListener(this);
		cartLayout.setOnClickListener(this);
		
		// Everything stays hidden until updateViewState shows the right parts for the loaded
		// state.
		bottomBar.setVisibility(View.GONE);
		refreshScroll.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		
		// Without a codeID there is no cache key, so a network load starts with the loading toast.
		if(codeID == 0){//如果没有codeID
			loadData(true);
		}else{//有codeID时先读取本地数据
			// A missing bean or one with a non-zero code falls back to a network load.
			GoodsDetailBean bean = ShoppingDao.getInstance().getGoodsDetail(codeID);
			if(bean == null || bean.getCode() != 0){
				loadData(true);
			}else if(bean !=null && bean.getCode()==0 && bean.getRows1()!=null && bean.getRows2()!=null &&
					bean.getRows4()!=null ){
				raffleState = bean.getRaffState();
				raffleMillTime = bean.getRaffMillTime();
				picList = bean.getRows1();
				goodsDetail = bean.getRows2();
				// goodsID is replaced by the cached period's goods ID, even if the intent carried
				// a different one.
				goodsID = bean.getRows2().getCodeGoodsID();
				commentCount = bean.getRows3();
				userBuyList = bean.getRows4();
				updateViewState(STATE_RAFFLING);	
				loadData(false);
			}		
		}	
	}
	
	// Renders the winner's codes into recordCard, four per line. It stops after 12 codes or 3
	// lines in total across all buy-time groups, and shows the more-records entry when codes
	// remain beyond what was drawn.
	private void fillRecordGrid(){
		if(userBuyList!=null){
			String temp = "获得者本云总共参与 " + goodsDetail.getCodeRUserBuyCount() + " 人次";
			SpannableString allTemp = new SpannableString(temp);
			// The green span covers only the count. With 25, the text's "总共参与 " starts at index 5,
			// so the span starts at 5 + 5 = 10 and ends where " 人次" begins at 12, covering "25".
			allTemp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), temp.indexOf("总共参与 ") + 5, temp.indexOf(" 人次"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			recordHolder.titleView.setText(allTemp);//得到该商品总共购买的人数
			
			buildRecordList(userBuyList);
			
			// Old groups and lines are removed so that a re-render after a refresh does not stack
			// under the previous one.
			if(recordHolder.periodLayout.getChildCount() > 0){
				 recordHolder.periodLayout.removeAllViews();
			}
			
			int lineTemp = 0,countTemp = 0;
			for(int i=0;i<codeRecords.size();i++){
				View contentView = LayoutInflater.from(this).inflate(R.layout.goods_item_period_group, null);	
				TextView textView = (TextView) contentView.findViewById(R.id.goods_item_period_group_name);
				textView.setText(codeRecords.get(i).name);
				recordHolder.periodLayout.addView(contentView);
				
				View codeContainer = LayoutInflater.from(this).inflate(R.layout.goods_item_period_line, null);	
				
				TextView textView1 = (TextView) codeContainer.findViewById(R.id.goods_item_period_content_line_code1);
				TextView textView2 = (TextView) codeContainer.findViewById(R.id.goods_item_period_content_line_code2);
				TextView textView3 = (TextView) codeContainer.findViewById(R.id.goods_item_period_content_line_code3);
				TextView textView4 = (TextView) codeContainer.findViewById(R.id.goods_item_period_content_line_code4);
				recordHolder.periodLayout.addView(codeContainer);
				// lineTemp counts code lines across all groups; group headers are not counted.
				lineTemp++;
				int k = 0;
				// 跳出循环前把当前位置计入已填充的数目
				for(k=0;k<rnoLists.get(i).size();k++){		
					if(k%4 ==0){
						textView1.setText(rnoLists.get(i).get(k));
						
						countTemp++;
						if(countTemp >= 12){
							k++;
							break;
						}
					}
					if(k%4 ==1){
						textView2.setText(rnoLists.get(i).get(k));
						
						countTemp++;
						if(countTemp >= 12){
							k++;
							break;
						}
					}
					if(k%4 ==2){
						textView3.setText(rnoLists.get(i).get(k));
						
						countTemp++;
						if(countTemp >= 12){
							k++;
							break;
						}
					}
					if(k%4 ==3){
						textView4.setText(rnoLists.get(i).get(k));
						
						countTemp++;
						if(countTemp >= 12){
							k++;
							break;
						}
						
						// A new line is added only when this group has more codes. Once three
						// lines exist, the loop stops and k is advanced past the code just placed.
						if(k+1 <rnoLists.get(i).size()){
							if(lineTemp >= 3){
								k++;
								break;
							}
							codeContainer = LayoutInflater.from(this).inflate(R.layout.goods_item_period_line, null);	
							
							textView1 = (TextView) codeContainer.findViewById(R.id.goods_item_period_content_line_code1);
							textView2 = (TextView) codeContainer.findViewById(R.id.goods_item_period_content_line_code2);
							textView3 = (TextView) codeContainer.findViewById(R.id.goods_item_period_content_line_code3);
							textView4 = (TextView) codeContainer.findViewById(R.id.goods_item_period_content_line_code4);
							recordHolder.periodLayout.addView(codeContainer);
							
							lineTemp++;
						}
					}	
					
				}
					
				//补齐余下的位置
				if(k%4 != 0){
					// Pads the last line up to four cells. With 6 codes, k ends at 6, temp1 is 2
					// and the cells for j = 6 and 7 (columns 3 and 4) are hidden.
					int temp1 = k/4+1;
					for(int j = k;j<temp1*4;j++){
						if(j%4 ==0){
							// The hidden cell gets real text, the first code of the first group,
							// and INVISIBLE, unlike GONE, keeps its space in the line.
							textView1.setText(rnoLists.get(0).get(0));
							textView1.setVisibility(View.INVISIBLE);
						}
						if(j%4 ==1){
							textView2.setText(rnoLists.get(0).get(0));
							textView2.setVisibility(View.INVISIBLE);
						}
						if(j%4 ==2){
							textView3.setText(rnoLists.get(0).get(0));
							textView3.setVisibility(View.INVISIBLE);
						}
						if(j%4 ==3){
							textView4.setText(rnoLists.get(0).get(0));
							textView4.setVisibility(View.INVISIBLE);
						}
					}
				}
				
				// The caps of 12 codes and 3 lines apply across groups, so later buy-time groups
				// are not drawn once either is reached.
				if(countTemp >= 12){
					break;
				}
				
				if(lineTemp >= 3){
					break;
				}
			}
			
			// For example, 30 purchases with 12 codes drawn shows the more-records entry, while 8
			// purchases with 8 drawn hides it.
			if(countTemp < goodsDetail.getCodeRUserBuyCount()){
				recordHolder.contentLayout.setVisibility(View.VISIBLE);
			}else{
				recordHolder.contentLayout.setVisibility(View.GONE);
			}
		}
		
	}
	
	final void refreshCountdown() {
		// Acts only on a drawn period whose codeID is in RaffleService.pendingRaffleGoods. Other
		// states and unknown codes leave both countdown layouts untouched.
		if (goodsDetail != null && goodsDetail.getCodeState()==STATE_DRAWN && 
				RaffleService.pendingRaffleGoods != null && RaffleService.pendingRaffleGoods.containsKey(goodsDetail.getCodeID())) {
			// 该商品正在等待揭晓
			RaffleGoods goods = RaffleService.pendingRaffleGoods.get(goodsDetail.getCodeID());
			if (goods != null) {
				String temp = (String) TimeFormatUtils.formatMillisDuration(goods.getMillisecond());
				// The formatted duration is compared and split as hh:mm:ss: "01:05:09" fills 01,
				// 05 and 09. Reaching "00:00:00" swaps the countdown for the done layout.
				if (!"00:00:00".equals(temp)) {
					raffleCountdownLayout.setVisibility(View.VISIBLE);
					raffleDoneLayout.setVisibility(View.GONE);

					String[] times = temp.split(":");
					if (times != null && times.length > 2) {
						hourText.setText(times[0]);
						minuteText.setText(times[1]);
						secondText.setText(times[2]);
					}
				} else {
					raffleCountdownLayout.setVisibility(View.GONE);
					raffleDoneLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		
	}
	
	//商品飞进购物车的功能
	private void playFlyAnimation() {
		// The stored status bar height (0 if never saved) is subtracted from both window y values.
		// This moves them from window coordinates into the root layout's coordinates, where the
		// copy is placed.
		SharedPreferences preferences = getSharedPreferences("WINDOW_COORDINATES", MODE_PRIVATE);
		int statusBarHeight = preferences.getInt("STATUS_BAR_HEIGHT", 0);
		int[] avatarCoord = new int[2];
		View avatar = goodsHolder.avatar;
		avatar.getLocationInWindow(avatarCoord);
		int startX = avatarCoord[0];
		int startY = avatarCoord[1];
		int[] cartCoord = new int[2];
		View cart = cartLayout.findViewById(R.id.goods_detail_cart_icon);
		cart.getLocationInWindow(cartCoord);
		int endX = cartCoord[0];
		int endY = cartCoord[1];

		// The cache is copied with createBitmap before caching is turned off, because turning it
		// off releases the cached bitmap.
		avatar.setDrawingCacheEnabled(true);
		Bitmap drawingCache = avatar.getDrawingCache();
		Bitmap b = drawingCache != null ? Bitmap.createBitmap(drawingCache) : null;
		avatar.setDrawingCacheEnabled(false);

		if (b != null) {

			// 将拷贝起来的视图设置好，让它显示在“开始”的位置上
			ImageView copy = new ImageView(this);
			// Added with no layout params, the copy sits at the root's top-left. The translation's
			// absolute pixel values then move it from over the avatar to over the cart icon.
			rootLayout.addView(copy);
			copy.setImageBitmap(b);

			// 动画集合，里面有三个动画，移动 缩小  alpha(透明度)  起到一个平滑过度的效果
			float scaleX = (float) cart.getWidth() / avatar.getWidth();
			float scaleY = (float) cart.getHeight() / avatar.getHeight();

			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scaleX, 1.0f, scaleY, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			TranslateAnimation translateAnimation = new TranslateAnimation(startX, endX, startY - statusBarHeight, endY - statusBarHeight);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.addAnimation(scaleAnimation);
			animationSet.addAnimation(translateAnimation);
			animationSet.addAnimation(alphaAnimation);

			animationSet.setInterpolator(this, android.R.anim.decelerate_interpolator);
			animationSet.setAnimationListener(new GoodsFadeAnimationListener(this, copy));
			animationSet.setDuration(500);
			copy.startAnimation(animationSet);
		} else {
			// Without a bitmap there is nothing to animate, so the item is added immediately and
			// buyingInProgress is cleared here.
			addToCart();
			buyingInProgress = false;
		}
	}
	
	//真正加入购物车的动作
	final void addToCart() {
		// Does nothing while goodsDetail is null. The cart entry uses the codeID and goodsID
		// fields rather than goodsDetail's own IDs.
		if (goodsDetail != null) {
			Cart item = new Cart();
			item.setCodeID(codeID);
			item.setGoodsID(goodsID);
			item.setCodePeriod(goodsDetail.getCodePeriod());
			item.setGoodsName(StringUtils.normalizePunctuation(goodsDetail.getGoodsName()));
			if(picList!=null && picList.size()>0){
				item.setGoodsPic(goodsDetail.getGoodsPic() );
			}
			item.setShopNum(1);
			// Remaining stock, for example 100 minus 37 sold gives 63.
			item.setSurplus(goodsDetail.getCodeQuantity()
					- goodsDetail.getCodeSales());
			item.setCodeType(goodsDetail.getCodeType());
			item.setCodeLimitBuy(goodsDetail.getCodeLimitBuy());
			
			AppUtils.addCartAndNotify(item);
			refreshCartBadge();
		}
	}
	
	final void refreshCartBadge() {
		// A count of 0 still writes "0" but makes the badge INVISIBLE.
		int count = ShoppingDao.getInstance().getCartCount();
		cartBadge.setText(String.valueOf(count));
		if (count > 0) {
			cartBadge.setVisibility(View.VISIBLE);
		} else {
			cartBadge.setVisibility(View.INVISIBLE);
		}
	}
	
	// Returns the period number of the first periodList entry whose code state is 1, or 0 when
	// there is none or the list is null or empty. For example, [period 12 selling, period 11
	// revealed] gives 12.
	private int getRunningPeriod() {
		int result = 0;
		if(periodList != null && periodList.size() > 0){
			for(int i=0;i<periodList.size();i++){
				if(STATE_RAFFLING == periodList.get(i).getCodeState()){
					result = periodList.get(i).getCodePeriod(); // 正在进行的期数 
					break;
				}
			}
		}
		return result;
	}
	
	// Request code 0 comes from the period grid opened by the right title button. Its result holds
	// the chosen index into periodList.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		if (data != null) {
			switch (requestCode) {
			case 0:
				int p = data.getIntExtra(EXTRA_SELECTED_PERIOD, 0);
				// A new screen opens when a different period was picked, or always when isSale is
				// MODE_DEFAULT. This screen stays on the back stack.
				if(periodIndex != p || MODE_DEFAULT == isSale){
					// Reread from GoodsCache, where the right-button click stored the list before
					// starting the grid. The returned index is used on it as it stands.
					periodList = GoodsCache.getGoodsPeriodList();
					if(periodList != null){
						int temp1 = periodList.get(p).getGoodsID();
						int temp2 = periodList.get(p).getCodeID();
						Intent i = new Intent(this, GoodsDetailActivity.class);
						i.putExtra(EXTRA_GOODS_ID, temp1);
						i.putExtra(EXTRA_CODE_ID, temp2);
						i.putExtra(GoodsDetailActivity.EXTRA_SHOW_RAFFLE, true);
						startActivity(i);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	// Handles every click listener set in initViews14 and the title bar. The main tab activity is
	// looked up from the global registry and may be null, so it is checked before selectTab.
	@Override
	public void onClick(View v) {
		MainTabActivity activity = (MainTabActivity)GlobalApplication.getTempActivity("MainTabActivity");
		switch (v.getId()) {
		// Both the winner card and the user card can reach this case. Either way it opens the
		// personal page with goodsDetail's user web value.
		case R.id.user_avatar:
		case R.id.goods_item_recommend_nick:
		case R.id.goods_item_recommend_price:
		case R.id.goods_item_user_nick: {
			Intent i = new Intent(GoodsDetailActivity.this, PersonalPageActivity.class);
			i.putExtra("userWeb", goodsDetail.getUserWeb());
			startActivity(i);
			break;
		}
		// Opens the first entry of periodList and overwrites goodsID and codeID with its values
		// before starting the new screen.
		case R.id.goods_detail_ongoing_button: {//底部正在进行中....
			goodsID = periodList.get(0).getGoodsID();
			codeID = periodList.get(0).getCodeID();
			Intent i = new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class);
			i.putExtra(EXTRA_GOODS_ID, goodsID);
			i.putExtra(EXTRA_CODE_ID, codeID);
			startActivity(i);
			break;
		}
		case R.id.goods_detail_add_to_cart_button://底部 加入清单
			// The limit check runs only when GlobalApplication.hasVerifyCode() is true. When
			// handleLimitBuy returns true, the click ends here with nothing added.
			if(GlobalApplication.hasVerifyCode()){
				if (handleLimitBuy(v)) {
					break;
				}
			}
			addToCart();
			
			if(limitBuyInfo != null){
				limitBuyInfo.setBuyNum(limitBuyInfo.getBuyNum() + 1);
			}
			if (activity != null) {
				activity.selectTab("cart");
			}
			// After adding, the main tab switches to the cart and all registered activities are
			// finished, so the cart becomes visible.
			GlobalApplication.finishAllActivities();
			overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
			break;
		case R.id.goods_detail_buy_now_button://底部 购买
			// Taps while a previous buy-now is still animating are ignored.
			if(!buyingInProgress){
				if(GlobalApplication.hasVerifyCode()){
					if (handleLimitBuy(v)) {
						break;
					}
				}
				
				if(limitBuyInfo != null){
					limitBuyInfo.setBuyNum(limitBuyInfo.getBuyNum() + 1);
				}				
				buyingInProgress = true;
				// The item is added at the end of the animation, or immediately when the avatar
				// has no bitmap.
				playFlyAnimation();
			}
			break;
		case R.id.goods_detail_cart_layout://悬浮条的购物车，跳转购物车tab
			if (activity != null) {
				activity.selectTab("cart");
			}
			GlobalApplication.finishAllActivities();
			overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
			break;
		case R.id.goods_detail_user_card: {// 下一期
			// Opens the period after periodIndex only when one exists; on the last period the tap
			// does nothing.
			if (periodIndex + 1 < periodList.size()) {
				goodsID = periodList.get(periodIndex + 1).getGoodsID();
				codeID = periodList.get(periodIndex + 1).getCodeID();
				Intent i = new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class);
				i.putExtra(EXTRA_GOODS_ID, goodsID);
				i.putExtra(EXTRA_CODE_ID, codeID);
				startActivity(i);
			}
			break;
		}
		case R.id.goods_detail_check_calculate:
		case R.id.goods_detail_action_price_name: {
			// A non-zero raffleState shows a toast naming raffleMillTime instead of opening the
			// calculation screen.
			if (raffleState != 0) {
				AppUtils.showLongToast(this, "对不起，该商品的揭晓时间早于 " + raffleMillTime + "，没有采用当前的揭晓机制揭晓");
				break;
			}
			Intent i = new Intent(GoodsDetailActivity.this, CheckCalculateActivity.class);
			i.putExtra(EXTRA_CODE_ID, codeID);
			startActivity(i);
			break;
		}
		case R.id.empty_container:
			loadData(true);
			break;
		case R.id.goods_item_participation_picture:
		case R.id.goods_item_recommend_container: {
			// A revealed period with a valid periodIndex jumps to periodList's first entry when
			// some period is selling. With none, updateViewState(CODE_NONE) only hides the loading
			// indicator. In every other state the tap opens the photo browser with all picture
			// names.
			if (goodsDetail.getCodeState() == STATE_REVEALED && periodIndex != -1) {
				// 如果有正在进行的一期则跳转到该期
				int tempPeriod = getRunningPeriod();
				if (tempPeriod == 0) {
					updateViewState(CODE_NONE);
					break;
				}
				goodsID = periodList.get(0).getGoodsID();
				codeID = periodList.get(0).getCodeID();
				Intent i = new Intent(GoodsDetailActivity.this,	GoodsDetailActivity.class);
				i.putExtra(EXTRA_GOODS_ID, goodsID);
				i.putExtra(EXTRA_CODE_ID, codeID);
				startActivity(i);
				break;
			}
			ArrayList<String> list = new ArrayList<String>();
			for (int index = 0; index < picList.size(); index++) {
				list.add(picList.get(index).getPicName());
			}
			Intent i = new Intent(GoodsDetailActivity.this, PhotoBrowserActivity.class);
			i.putStringArrayListExtra(EXTRA_GOODS_NAME_LIST, list);
			startActivity(i);
			break;
		}
		case R.id.goods_item_period_content:
			// The record list travels through GoodsCache, not the intent. Any exception while
			// casting or starting is caught and ignored, so the tap then does nothing.
			try {// 进入该商品参与云购记录界面
				Intent i = new Intent(GoodsDetailActivity.this, UserRecordActivity.class);
				i.putExtra("count", goodsDetail.getCodeRUserBuyCount());
				GoodsCache.setUserBuyGoodsCodeList((ArrayList<UserBuyGoodsCodeInfo>) userBuyList);
				startActivity(i);
			} catch (Exception e) {
			}

			break;
		case R.id.goods_detail_action_price_value:
			if (goodsDetail != null) {
				Intent i = new Intent(GoodsDetailActivity.this, ImageTextDetailActivity.class);
				i.putExtra(EXTRA_GOODS_ID, goodsID);
				// When goods state is 2, the inner "not 2" test is false, so this reduces to:
				// goods state 2, code state not 4, and either a selling period exists or the code
				// state is not 3. Goods state 2 with code state 3 and no selling period gives
				// false; with code state 2 it gives true.
				boolean temp = goodsDetail.getGoodsState() == STATE_DRAWN && (goodsDetail.getGoodsState() != STATE_DRAWN
						|| goodsDetail.getCodeState() != 4
						&& (getRunningPeriod() != 0 || goodsDetail.getCodeState() != STATE_REVEALED));
				// The code ID goes to the image-text screen only for goods type 1 when the test
				// above holds; otherwise only the goods ID is sent.
				if(goodsDetail.getGoodsType() == 1 && temp){
					i.putExtra(EXTRA_CODE_ID, codeID);
				}
				startActivity(i);
			}
			break;
		case R.id.goods_detail_action_count: {
			Intent i = new Intent(GoodsDetailActivity.this, PurchaseRecordActivity.class);
			Bundle bundle = new Bundle();
			// A selling period uses goodsDetail's own codeID. Other states use the codeID field
			// from the intent or the last navigation.
			if(goodsDetail.getCodeState()==1){
				bundle.putInt("codeID", goodsDetail.getCodeID());
			}else{
				bundle.putInt("codeID", codeID);
			}
			
			bundle.putInt("codeState", goodsDetail.getCodeState());
			i.putExtras(bundle);
			startActivity(i);
			break;
		}
		case R.id.goods_detail_action_state: {
			Intent i = new Intent(GoodsDetailActivity.this, GoodsShaidanActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("goodsID", goodsID);
			i.putExtras(bundle);
			startActivity(i);
			break;
		}
		// The title bar's right button reaches this case; both setRightButton calls register this
		// listener. Nothing opens until periodList is loaded and non-empty.
		case R.id.right:
			if(periodList != null && periodList.size() !=0){
				Intent i = new Intent(GoodsDetailActivity.this, PeriodGridActivity.class);
				// The current index is preselected only for sale mode or a missing or -1 sale
				// flag.
				if(MODE_SALE == isSale || CODE_NONE == isSale || CODE_UNKNOWN == isSale){
					i.putExtra(EXTRA_SELECTED_PERIOD, periodIndex);
				}
				// Cached for PeriodGridActivity and for onActivityResult, which reads it back.
				// Request code 0 matches the case handled there.
				GoodsCache.setGoodsPeriodList((ArrayList<GoodsPeriod>) periodList);
				i.putExtra(EXTRA_CODE_ID, codeID);
				i.putExtra(EXTRA_GOODS_ID, goodsID);
				i.putExtra("extra_period_count", periodCount);
				startActivityForResult(i, 0);
				overridePendingTransition(R.anim.period_in, R.anim.period_out);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		// The layout must be set before initViews14 looks up views. Since this screen opens new
		// instances of itself, RaffleService.goodsDetailActivity holds the most recently created
		// one.
		GlobalApplication.putActivity(toString(), this);
		RaffleService.goodsDetailActivity = this;
		initViews14();
		// The contains check keeps raffleHandler registered at most once.
		if (!RaffleService.messageHandlers.contains(raffleHandler)) {
			RaffleService.messageHandlers.add(raffleHandler);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Undoes the registrations from onCreate and clears the period and purchase lists cached
		// for the grid and record screens.
		GlobalApplication.removeActivity(toString());
		RaffleService.goodsDetailActivity = null;
		if (RaffleService.messageHandlers.contains(raffleHandler)) {
			RaffleService.messageHandlers.remove(raffleHandler);
		}
		
		GoodsCache.setGoodsPeriodList(null);
		GoodsCache.setUserBuyGoodsCodeList(null);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Pairs with PageTracker.onPageStart in onResume, using TAG as the page name.
		PageTracker.onPageEnd(TAG);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		PageTracker.onPageStart(TAG);
		// Sends message 9 when the done layout is showing instead of the countdown. loadTask is
		// set by every loadData(boolean) call, so this happens only if this instance never started
		// a load.
		if (raffleCountdownLayout.getVisibility() == View.GONE
				&& raffleDoneLayout.getVisibility() == View.VISIBLE) {
			if (loadTask == null) {
				raffleHandler.sendEmptyMessage(9);
			}
		}
		super.onResume();
	}

}
