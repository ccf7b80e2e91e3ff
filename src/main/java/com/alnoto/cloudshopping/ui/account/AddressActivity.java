/*
 * Shows the user's delivery addresses in a list and keeps it in step with the add and edit
 * screens. loadAddresses starts an AddressLoadTask whose listener is built with this activity, and
 * updateView(status) rebuilds the display rows from the shared addresses list and chooses which of
 * the list, the bottom add button, the error view and the empty hint are visible. The add buttons
 * open NewAddressActivity with request code 0 and a row tap opens EditAddressActivity with code 1.
 * onActivityResult merges the returned Address into addresses and redraws. Sliding rows report
 * through onSlideChanged so that an earlier open row is closed when another one changes.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.AddressLoadListener;
import com.alnoto.cloudshopping.task.AddressLoadTask;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.view.CompatListView;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.SlideListener;
import com.alnoto.cloudshopping.view.SlideView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 * 
 */
public class AddressActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,SlideListener {

	/**
	 * Used both as the page name and as the key this activity is registered under in
	 * GlobalApplication between onCreate and onDestroy.
	 */
	private static final String TAG = "AddressActivity";

	TitleBar titleBar;

	EmptyView emptyView;

	RelativeLayout emptyHintLayout;

	Button addButton;

	Button addButtonBottom;
	
	//地址列表
	CompatListView addressListView;

	/**
	 * Source data for the list; updateView builds rows in the same order, which onItemClick relies
	 * on when it indexes this list by row position.
	 */
	public List<Address> addresses;
	
	/**
	 * Display rows derived from addresses, one per entry; updateView clears and refills the same
	 * list rather than replacing it.
	 */
	public List<AddressItem> addressItems;
	
	private AddressAdapter addressAdapter;
	
	/**
	 * Row last reported open with status 2; it is closed when another row slides, and it is
	 * scrolled back to zero when an edit screen returns without data.
	 */
	private SlideView openSlideView;

	private  void initViews() {

		emptyView = (EmptyView) findViewById(R.id.account_address_empty_layout);
		
		emptyHintLayout = (RelativeLayout)findViewById(R.id.account_address_empty_hint_layout);
		
		emptyView.setOnReloadListener(this);
		
		titleBar = (TitleBar) findViewById(R.id.head_title_bar_02);
		titleBar.setItemText(0, "");
		titleBar.setItemClickListener(258, this);
		
		addressListView = (CompatListView) findViewById(R.id.account_address_lisv);
		
		addButton = (Button)findViewById(R.id.account_address_add_btn);
		
		addButtonBottom = (Button)findViewById(R.id.account_address_add_btn_02);

		addButtonBottom.setOnClickListener(this);
		
		addButton.setOnClickListener(this);

		// Hidden until a load finishes; updateView decides the final visibility of these views.
		addButtonBottom.setVisibility(View.GONE);
		
		emptyView.setVisibility(View.GONE);
		
		emptyHintLayout.setVisibility(View.GONE);

		addressListView.setOnItemClickListener(this);
	}

	private AddressLoadListener addressLoadListener = new ActivityAddressListener(
			this);

	/**
	 * 加载地址
	 * */
	final void loadAddresses() {

		// updateView dismisses this dialog at its end, for every status value.
		showLoadingDialog(getResources().getString(R.string.loading_address));
		AddressLoadTask addressLoadTask = new AddressLoadTask(this,
				addressLoadListener);
		addressLoadTask.execute(new Void[0]);
	}
	
	/**
	 * Status 1 rebuilds the list from addresses, status 0 shows the error view, and any other
	 * value only dismisses the loading dialog.
	 */
	public void updateView(int status){
		
		if(status == 1){
			if(addressItems == null){
				addressItems = new ArrayList<AddressItem>();
			}else{
				addressItems.clear();
			}
			for(int i = 0;i< addresses.size();i++){
				AddressItem addressItem = new AddressItem(this);
				Address address = addresses.get(i);
				addressItem.name = address.getContactName();
				// Joins the four area names and the street address with single spaces, for example
				// province, city, district, street and then the detail line.
				addressItem.address = address.getAreaAName() + " " + address.getAreaBName() + " " +address.getAreaCName() + " " + address.getAreaDName() + " " +address.getContactAddress();
				// Prefers the mobile number and falls back to the telephone number when the mobile
				// is null or empty.
				addressItem.phone = address.getContactMobile() != null && !"".equals(address.getContactMobile()) ? address.getContactMobile() : address.getContactTel();
				addressItem.defaultFlag = address.getContactDefault();
				addressItems.add(addressItem);
			}
			if(addressItems != null && addressItems.size() > 0){
				addressAdapter = new AddressAdapter(this); 
				addressListView.setAdapter(addressAdapter);
				addressListView.setVisibility(View.VISIBLE);
				// The bottom add button shows only for one to three addresses; with four
				// addresses, for example, it is hidden. The top add button is not changed here.
				if(addressItems.size() > 3){
					addButtonBottom.setVisibility(View.GONE);
				}else{
					addButtonBottom.setVisibility(View.VISIBLE);
				}
				emptyView.setVisibility(View.GONE);
				emptyHintLayout.setVisibility(View.GONE);
			}else{
				// Loading succeeded but there are no addresses, so the empty hint is shown rather
				// than the error view.
				addressListView.setVisibility(View.GONE);
				addButtonBottom.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				emptyHintLayout.setVisibility(View.VISIBLE);
			}
		}else if(status == 0){
			addressListView.setVisibility(View.GONE);
			addButtonBottom.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyHintLayout.setVisibility(View.GONE);
		}
		dismissLoadingDialog();
	}
	
	@Override
	public String getPageName() {
		return TAG;
	}
	
	@Override
	public void onSlideChanged(View view, int status) {
		if (openSlideView != null && openSlideView != view) {
			openSlideView.close();
		}
		// Only status 2 records the row as open; other statuses leave the stored row unchanged.
		if (status == 2){
			openSlideView = (SlideView) view;
		}
	}
	
	@Override
	public void onClick(View clickView) {
		switch (clickView.getId()) {
		case R.id.head_title_bar_01_icon_left:
			finish();
			break;
		// Tapping the reload hint of the error view retries the load.
		case R.id.empty_layout_hint://点击加载数据
			loadAddresses();
			break;
		case R.id.account_address_add_btn:
			Intent intent = new Intent(this, NewAddressActivity.class);
			// firstAddr is true only when the user has no addresses yet.
			if(addresses != null && addresses.size() > 0){
				intent.putExtra("firstAddr", false);
			}else{
				intent.putExtra("firstAddr", true);
			}
			startActivityForResult(intent, 0);
			break;
		case R.id.account_address_add_btn_02:
			Intent intent02 = new Intent(this, NewAddressActivity.class);
			if(addresses != null && addresses.size() > 0){
				intent02.putExtra("firstAddr", false);
			}else{
				intent02.putExtra("firstAddr", true);
			}
			startActivityForResult(intent02, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without data leaves the list unchanged and slides any open row back to its
		// closed position.
		if(data != null){
			Address address = (Address)data.getSerializableExtra("address");
			if(address != null){
				if(addresses == null){
					addresses = new ArrayList<Address>();
				}
				// Request code 0 means a new address; any other code, which is 1 from onItemClick,
				// is treated as an update.
				if(requestCode == 0){//添加新地址
					if(1 == address.getContactDefault()){
						//清除原有默认地址
						for(int i = 0; i< addresses.size(); i++){
							if(1 == addresses.get(i).getContactDefault()){
								addresses.get(i).setContactDefault(0);
							}
						}
					}
					//添加到集合
					addresses.add(address);
				}else{//更新地址
					if(1 == address.getContactDefault()){
						//清除原有默认地址
						for(int i = 0; i< addresses.size(); i++){
							if(1 == addresses.get(i).getContactDefault()){
								addresses.get(i).setContactDefault(0);
							}
						}
					}
					// Builds a new list in the same order, swapping in the returned address where
					// the contact IDs match. For example, with IDs [5, 7] and a returned ID 7, the
					// result is [old 5, returned 7]. If no ID matches, the returned address is not
					// added.
					List<Address> addre = new ArrayList<Address>();
					for(int i = 0; i< addresses.size();i++){
						if(addresses.get(i).getContactID() == address.getContactID()){
							addre.add(address);
						}else{
							addre.add(addresses.get(i));;
						}
					}
					addresses = addre;
				}
				// Redraws as a successful load so that both edits and additions appear without
				// another network request.
				updateView(1);
			}
		}else{
			if (openSlideView != null){
				if(openSlideView.getScrollX() != 0){
					openSlideView.scrollTo(0, 0);
					openSlideView.invalidate();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_address);
		GlobalApplication.putActivity(TAG, this);
		// Starts empty so the add buttons can read addresses before the first load has finished.
		addresses = new ArrayList<Address>();
		initViews();
		loadAddresses();
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, EditAddressActivity.class);
		// The row position indexes addresses directly, matching the order in which updateView
		// built the rows.
		intent.putExtra("address", addresses.get(position));
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onPause() {
	    com.c.a.g.b(TAG); 
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(TAG); 
		super.onResume();
	}

}
