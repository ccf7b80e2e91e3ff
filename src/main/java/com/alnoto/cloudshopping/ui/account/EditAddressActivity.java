/*
 * Form for adding or editing a delivery address. When an Address extra is passed, onCreate copies
 * its area IDs and names into fields and initViews fills in the form; without it the form is in
 * add mode. Area choices come from AreaLoadTask loads for the province, city, district and street
 * levels, and taps on the area or street views open a SelectDialog that reports through handler.
 * Saving runs validateInput, which copies the form into the contact fields and checks them in a
 * fixed order; only when it returns true is an AddressSaveTask started.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.object.Area;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.view.SelectDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.List;

/**
 * 编辑收货地址
 * 
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

	TitleBar titleBar;
	
	EditText nameEdit;
	
	EditText phoneEdit;
	
	EditText mobileEdit;
	
	EditText addressEdit;
	
	EditText zipEdit;
	
	TextView areaView;
	
	TextView streetView;
	
	TextView nameErrorView;
	
	ToggleButton defaultToggle;
	
	SelectDialog areaDialog;
	
	/** 原地址 */
	Address address;
	
	/** 省份表 */
	List<Area> provinceAreas;
	
	/** 城市表 */
	List<Area> cityAreas;
	
	/** 区 */
	List<Area> districtAreas;
	
	/** 街道 */
	List<Area> streetAreas;
	
	/**地区ID*/
	int districtId;
	
	/**省份id*/
	int provinceId;
	
	/**城市id**/
	int cityId;
	
	/**街道id*/
	int streetId;
	
	/**收货人姓名*/
	String contactName;
	
	/** 手机号码*/
	String contactMobile;
	
	/**固定电话*/
	String contactTel;
	
	/**省份名称*/
	String provinceName;
	
	/**城市名称*/
	String cityName;
	
	/**区域名称*/
	String areaCName;
	
	/**街道名称*/
	String areaDName;
	
	/**详细地址*/
	String detailAddress;
	
	/**默认地址*/
	int defaultFlag;
	
	/**邮政编码*/
	String zipCode;
	
	/**选择区域等级*/
	int selectType;
	/**
	 * Serves as both the page name and the key registered in GlobalApplication.
	 */
	private String PAGE_NAME = "EditAddressActivity";
	
	//地址等级标记 省 ：1，市：2，区：3，街道：4
	int LEVEL_PROVINCE = 1;
	int LEVEL_CITY = 2;
	int LEVEL_DISTRICT = 3;
	int LEVEL_STREET = 4;
	
	/**
	 * While true, a street must be chosen before saving; when false, validateInput skips the
	 * street check and a tap on the street view only shows a toast.
	 */
	boolean streetEnabled = true;

	/**
	 * Each SelectDialog receives this handler, and the selections are handled by an
	 * AddressHandlerCallback built with this activity.
	 */
	public Handler handler = new Handler(new AddressHandlerCallback(this));

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.head_title_bar_01);
		titleBar.setItemClickListener(258, this);
		titleBar.setItemTextAndListener(0, "", this);
		titleBar.setActionEnabled(false);
		nameEdit 	= (EditText)findViewById(R.id.account_edit_new_address_name);
		phoneEdit 	= (EditText)findViewById(R.id.account_edit_new_address_phone);
		mobileEdit 	= (EditText)findViewById(R.id.account_edit_new_address_mobile);
		addressEdit = (EditText)findViewById(R.id.account_edit_new_address_detail_address);
		zipEdit 	= (EditText)findViewById(R.id.account_edit_new_address_post_num);
		areaView	= (TextView)findViewById(R.id.account_edit_new_area);
		nameErrorView = (TextView)findViewById(R.id.account_error_msg_text);
		defaultToggle = (ToggleButton)findViewById(R.id.account_edit_new_address_default);
		streetView = (TextView)findViewById(R.id.account_edit_new_area_seat);
		// address is set in onCreate before initViews runs, so the form can be filled in from it.
		if(address != null){
			titleBar.setItemText(0, "编辑收货地址");
			nameEdit.setText(address.getContactName());
			// Shows an empty field when the stored telephone number is null or empty.
			phoneEdit.setText((address.getContactTel() != null && !address.getContactTel().equals("")) ? address.getContactTel() : "");
			mobileEdit.setText((address.getContactMobile() != null && !address.getContactMobile().equals("")) ? address.getContactMobile() : "");
			addressEdit.setText(address.getContactAddress());
			zipEdit.setText(address.getContactZip());
			areaView.setText(address.getAreaAName() + " " + address.getAreaBName() + " " +address.getAreaCName());
			if(address.getAreaDName() != null && !address.getAreaDName().equals("")){
				streetView.setText(address.getAreaDName());
			}else{
				// There is no stored street name, so streets are loaded for the districtId copied
				// from the address in onCreate.
				new AreaLoadTask(this,districtId,LEVEL_STREET,false,false,false).executeTask(new Void[0]);
			}
			defaultToggle.setChecked(1 == address.getContactDefault() ?true:false);
		}else{
			titleBar.setItemText(0, "添加收货地址");
		}
		areaView.setOnClickListener(this);
		streetView.setOnClickListener(this);
	}

	/**
	 * 检测用户输入
	 * */
	private boolean validateInput() {

		boolean flag = false;
		// All spaces are removed from the name, so "A B" becomes "AB".
		contactName = nameEdit.getText().toString().replaceAll(" ", "");
		contactMobile = mobileEdit.getText().toString();
		contactTel = phoneEdit.getText().toString();
		detailAddress = addressEdit.getText().toString();
		zipCode = zipEdit.getText().toString();
		// When the toggle is hidden, the address is always saved as the default, with the flag set
		// to 1.
		if(defaultToggle.getVisibility()==View.VISIBLE){
			if(defaultToggle.isChecked()){
				defaultFlag = 1;
			}else{
				defaultFlag = 0;
			}
		}else{
			defaultFlag = 1;
		}
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		// "".endsWith(s) is true only when s is empty, so this test and the ones below mean "not
		// empty".
		if (contactName != null && !"".endsWith(contactName)) {
			
			// On a match the first failure reveals nameErrorView, and while that view is already
			// visible a toast is shown instead.
			if (StringUtils.isValidChineseName(contactName, true)){
				nameEdit.startAnimation(animation);
				if (nameErrorView.getVisibility() != View.VISIBLE) {
					nameErrorView.setVisibility(View.VISIBLE);
				}else{
					AppUtils.showLongToast(this, getString(R.string.collect_cannot_contain_invalid));
				}
				return flag;
			}else{
				nameErrorView.setVisibility(View.GONE);
			}
			// At least one of mobile and telephone is required; a telephone that is filled in is
			// checked before a mobile that is filled in.
			if((contactMobile != null && !"".endsWith(contactMobile)) || (contactTel != null && !"".endsWith(contactTel))){
				if((contactTel != null && !"".endsWith(contactTel)) && !StringUtils.checkPhoneNumber(this,contactTel, false)){//验证固定电话
					phoneEdit.startAnimation(animation);
					AppUtils.showLongToast(this,"");
				}else if((contactMobile != null && !"".endsWith(contactMobile)) && !StringUtils.isMobileNumber(contactMobile)){//验证手机号码
					mobileEdit.startAnimation(animation);
					AppUtils.showLongToast(this,"您输入的手机号码不正确");
				}else if((provinceName != null && !"".endsWith(provinceName)) || (cityName != null && !"".endsWith(cityName)) || (areaCName != null && !"".endsWith(areaCName))){//验证省份、城市、区域是否填写完整 
					// With no street chosen, no street list loaded and streets required, the
					// streets are loaded instead and the method returns false, so the user must
					// save again.
					if((areaDName == null || areaDName.equals("") || streetId <= 0) && (streetAreas == null||streetAreas.size() == 0) && streetEnabled){
						//加载有效的街道
						new AreaLoadTask(this,districtId,LEVEL_STREET,true,true,true).executeTask(new Void[0]);
					}else if((areaDName != null && !areaDName.equals("") && streetId > 0) || !streetEnabled){
						 // Reached once a street is chosen, or when streets are not required; then
						 // the detail address and the postcode are checked.
						 if(detailAddress == null || "".endsWith(detailAddress)){ 
								addressEdit.startAnimation(animation);
								AppUtils.showLongToast(this,"请输入您的详细地址");
								return flag;
						 }
						 // The postcode is optional, but when given it must be exactly 6
						 // characters; "12345", for example, is rejected.
						 if(zipCode != null && !"".equals(zipCode)
			                           && zipCode.length() != 6){
							 zipEdit.startAnimation(animation);
							 AppUtils.showLongToast(this,"您输入的邮政编码不正确");
						 }else{
							 flag = true;
						 }
					}else{
						// A street list has been loaded but none is selected yet.
						streetView.setVisibility(View.VISIBLE);
						streetView.startAnimation(animation);
						AppUtils.showLongToast(this,"请选择所在街道");
					}
				}else{
					areaView.startAnimation(animation);
					AppUtils.showLongToast(this,"请选择所在区域");
				}
			}else{
				phoneEdit.startAnimation(animation);
				mobileEdit.startAnimation(animation);
				AppUtils.showLongToast(this,"请输入您的手机或电话号码");
			}
		} else {
			nameEdit.startAnimation(animation);
			AppUtils.showLongToast(this,"请输入收件人姓名");
		}
		return flag;
	}
	
	@Override
	public String getPageName() {
		return PAGE_NAME;
	}

	@Override
	public void onClick(View clickView) {
		switch (clickView.getId()) {
			case R.id.account_edit_new_area:
				// The dialog opens only after the province list has loaded; before that, the tap
				// does nothing.
				if(provinceAreas != null && provinceAreas.size() > 0){
					selectType = LEVEL_PROVINCE;
					areaDialog = new SelectDialog(this, provinceAreas, handler);
					areaDialog.setCanceledOnTouchOutside(false);
					areaDialog.show();
					areaDialog.setTitleText("");
				}
				break;
			case R.id.account_edit_new_area_seat:
				if(streetEnabled){
					if(streetAreas != null && streetAreas.size() > 0){
						selectType = LEVEL_STREET;
						areaDialog = new SelectDialog(this, streetAreas, handler);
						areaDialog.setCanceledOnTouchOutside(false);
						areaDialog.show();
						areaDialog.setTitleText("");
						streetView.setVisibility(View.VISIBLE);
					}else{
						// Loads streets when a district is known from the current selection or
						// from the stored address; otherwise it prompts for the area.
						if(districtId > 0 || (address != null && address.getAreaCID() > 0)){
							new AreaLoadTask(this,districtId,LEVEL_STREET,true,true,false).executeTask(new Void[0]);
						}else{
							if((areaView.getText().toString() == null || areaView.getText().toString().equals(""))){
								areaView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_x));
								AppUtils.showLongToast(this,"请选择所在区域");
							}
						}
					}
					break;
				}else{
					AppUtils.showLongToast(this,"该区域暂无街道可选");
				}
				break;
			case R.id.head_title_bar_01_icon_right_text:
				// validateInput also stores the values it read into the contact fields before this
				// save task starts.
				if (validateInput()) {
					AddressSaveTask task = new AddressSaveTask(this);
					task.executeTask(new Void[0]);
				}
				break;
			case R.id.head_title_bar_01_icon_left:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_edit_new_address);
		GlobalApplication.putActivity(PAGE_NAME, this);
		Intent intent = getIntent();
		// Without this extra, address stays null and all the area IDs stay 0.
		address = (Address)intent.getSerializableExtra("address");
		if(address != null){
			districtId = address.getAreaCID();
			provinceId = address.getAreaAID();
			cityId = address.getAreaBID();
			streetId = address.getAreaDID();
			provinceName = address.getAreaAName();
			cityName = address.getAreaBName();
			areaCName = address.getAreaCName();
			areaDName = address.getAreaDName();
		}
		// After the form is set up, the province, city and district lists load; the city and
		// district loads use provinceId and cityId, which are still 0 for a new address.
		initViews();
		//加载省份信息
		new AreaLoadTask(this, 1,LEVEL_PROVINCE,false,false,false).executeTask(new Void[0]);
		//加载城市信息
		new AreaLoadTask(this,provinceId,LEVEL_CITY,false,false,false).executeTask(new Void[0]);
		//加载区域信息
		new AreaLoadTask(this,cityId,LEVEL_DISTRICT,false,false,false).executeTask(new Void[0]);
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(PAGE_NAME);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		com.c.a.g.b(PAGE_NAME);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(PAGE_NAME);
		super.onResume();
	}

}
