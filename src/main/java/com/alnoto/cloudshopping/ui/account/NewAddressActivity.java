/*
 * Form for adding a delivery address: it builds the title bar and input views, requests the
 * province list as soon as it is created, and lets the user pick a province or street from a
 * SelectDialog that reports choices through the shared handler. The area lists, ids, names,
 * pickerType and streetsEnabled are shared between the click handler, the area requests and
 * validateInput. Tapping save runs validateInput, which copies the form into fields and checks
 * them in a fixed order, stopping at the first failure; only a passing form starts
 * RequestAddAddressTask.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.analytics.agent.PageTracker;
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
 * 
 * @ClassName: NewAddressActivity
 * @Description: 新增地址
 */
public class NewAddressActivity extends BaseActivity implements OnClickListener {

	/**
	 * Used as the analytics page name and as the key under which the activity is registered with
	 * GlobalApplication.
	 */
	private String TAG = "NewAddressActivity";

	TitleBar titleBar;

	EditText nameEdit;
	TextView nameHintView;
	EditText telephoneEdit;
	EditText mobileEdit;
	TextView provinceView;
	EditText detailAddressEdit;
	EditText postalCodeEdit;
	ToggleButton defaultToggle;
	TextView streetView;

	SelectDialog selectDialog;

	Address address;

	/**
	 * Filled by area requests; provinces feeds the province picker and streets feeds the street
	 * picker, and both pickers stay closed while their list is null or empty.
	 */
	List<Area> provinces, cities, districts, streets;
	int areaId,provinceId,districtId,streetId;

	String receiverName, mobile, telephone, provinceName, cityName, districtName,
			detailAddress, postalCode,streetName, keyword;

	/**
	 * isDefault is written by validateInput as 1 or 0; pickerType records which list
	 * (REQUEST_PROVINCE or REQUEST_STREET) the open SelectDialog was built from.
	 */
	int isDefault,pickerType;
	
	/**
	 * Request codes passed to RequestAreaTask and stored in pickerType.
	 */
	int REQUEST_PROVINCE = 1, REQUEST_CITY = 2,REQUEST_DISTRICT = 3,REQUEST_STREET = 4;

	/**
	 * Passed to every SelectDialog this activity opens, so selections from either picker arrive
	 * through the same callback.
	 */
	public Handler handler = new Handler(new AreaSelectCallback(this));

	private void initViews() {
		titleBar = (TitleBar) this.findViewById(R.id.title_bar_address);
		titleBar.setTitle(0, "添加收货地址");
		titleBar.setLeftButton(258, this);
		titleBar.setRightButton(0, "保存", this);
		titleBar.setDividerVisible(false);

		nameEdit = (EditText) findViewById(R.id.edit_receiver_name);
		telephoneEdit = (EditText) findViewById(R.id.edit_receiver_tel);
		mobileEdit = (EditText) findViewById(R.id.edit_receiver_mobile);
		detailAddressEdit = (EditText) findViewById(R.id.edit_receiver_street);
		postalCodeEdit = (EditText) findViewById(R.id.edit_receiver_postalcode);
		provinceView = (TextView) findViewById(R.id.button_receiver_province);
		nameHintView = (TextView) findViewById(R.id.hint_name);

		defaultToggle = (ToggleButton) findViewById(R.id.toggle_default);
		
		streetView = (TextView) findViewById(R.id.button_address_streets);

		// Both title buttons and these two area views send their clicks to onClick.
		provinceView.setOnClickListener(this);
		streetView.setOnClickListener(this);
		
	}

	/**
	 * @Title: validateInput 
	 * @Description: 验证输入框中填写的信息 
	 * @return boolean 
	 */
	private boolean validateInput() {
		// Stays false unless every check passes and the postal code branch is reached.
		boolean verified = false;
		
		// Spaces are stripped first, so a name made only of spaces counts as empty and gets the
		// missing-name toast.
		receiverName = nameEdit.getText().toString().replaceAll(" ", "");
		telephone = telephoneEdit.getText().toString();
		mobile = mobileEdit.getText().toString();
		detailAddress = detailAddressEdit.getText().toString();
		postalCode = postalCodeEdit.getText().toString();

		if (defaultToggle.isChecked()) {
			isDefault = 1;
		} else {
			isDefault = 0;
		}

		// The firstAddr extra forces the address to be the default, whatever the toggle shows.
		if (getIntent().getBooleanExtra("firstAddr", false)) {
			isDefault = 1;
		}

		Animation shakeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.shake_x);

		// !"".endsWith(x) is true exactly when x is non-empty; the same test is used for the other
		// fields.
		if (receiverName != null && !"".endsWith(receiverName)) {
			if (StringUtils.isValidChineseName(receiverName, true)) {
				nameEdit.startAnimation(shakeAnimation);
				// The first name failure only reveals the inline hint; a later failure while the
				// hint is visible shows the hint as a toast instead.
				if (nameHintView.getVisibility() != View.VISIBLE) {
					nameHintView.setVisibility(View.VISIBLE);
				} else {
					AppUtils.showLongToast(this, getString(R.string.hint_name));
				}
			} else {
				nameHintView.setVisibility(View.GONE);
				// At least one of mobile or telephone is required; each one that is filled in must
				// then pass its own format check.
				if ((mobile == null || "".endsWith(mobile))
						&& (telephone == null || "".endsWith(telephone))) {
					telephoneEdit.startAnimation(shakeAnimation);
					mobileEdit.startAnimation(shakeAnimation);
					AppUtils.showLongToast(this, "请输入您的手机或电话号码");
				} else if (telephone != null && !"".endsWith(telephone)
						&& !(StringUtils.checkPhoneNumber(this, telephone, false))) {
					telephoneEdit.startAnimation(shakeAnimation);
					AppUtils.showLongToast(this, "请输入正确的电话号码，区号3-4位，电话号码7-8位，且只能包含”(“、“）”、“-”和数字");
				} else if (mobile != null && !"".endsWith(mobile)
						&& !StringUtils.isMobileNumber(mobile)) {
					mobileEdit.startAnimation(shakeAnimation);
					AppUtils.showLongToast(this, "您输入的手机号码不正确");
				} else if ((provinceName == null || "".endsWith(provinceName))
						&& (cityName == null || "".endsWith(cityName))
						&& (districtName == null || "".endsWith(districtName))) {
					provinceView.startAnimation(shakeAnimation);
					AppUtils.showLongToast(this, "请选择所在区域");
				} else if (((streetName == null || streetName.equals("") 
						|| streetId <= 0)&& ( streets == null || streets.size() == 0)) && streetsEnabled) {
					new RequestAreaTask(this, areaId, REQUEST_STREET,true,true).start();
				}else if (((streetName != null && !streetName.equals("")) 
						&& streetId > 0) || streetsEnabled == false) {
					if (detailAddress == null
							|| "".endsWith(detailAddress)) {
						detailAddressEdit
								.startAnimation(shakeAnimation);
						AppUtils.showLongToast(this, "请输入您的详细地址");
					} else if (postalCode == null
							|| "".equals(postalCode)
							|| postalCode.length() == 6) {
						verified = true;
					} else {
						postalCodeEdit.startAnimation(shakeAnimation);
						AppUtils.showLongToast(this, "您输入的邮政编码不正确");
					}
				}else{
					streetView.setVisibility(View.VISIBLE);
					streetView.startAnimation(shakeAnimation);
					AppUtils.showLongToast(this, "请选择所在街道");
				}
				
			}
		} else {
			nameEdit.startAnimation(shakeAnimation);
			AppUtils.showLongToast(this, "请输入收件人姓名");
		}

		return verified;
	}

	@Override
	public String getPageName() {
		return TAG;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.button_title_right:
			if (validateInput()) {
				new RequestAddAddressTask(this).start();
			}
			break;
		case R.id.button_address_streets:
			// A street tap opens the picker if streets are loaded, otherwise fetches them when an
			// area id is known, otherwise asks for an area first.
			if(streetsEnabled){
				if(streets!=null && streets.size() > 0){
					pickerType = REQUEST_STREET;
					selectDialog = new SelectDialog(this, streets, handler);
					selectDialog.setCanceledOnTouchOutside(false);
					selectDialog.show();
					selectDialog.setHeaderText("请选择街道");
					streetView.setVisibility(View.VISIBLE);
				}else if(areaId > 0 || address.getAreaCID() > 0){
					new RequestAreaTask(this, areaId,REQUEST_STREET,true,false).start();
				}else if(provinceView.getText().toString() == null || provinceView.getText().toString().equals("")){
					provinceView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_x));
					AppUtils.showLongToast(this, "请选择所在区域");
				}
			}else{
				AppUtils.showLongToast(this, "该区域暂无街道可选");
			}
			break;
		case R.id.button_receiver_province:
			// A province tap does nothing until the province list has arrived.
			if (provinces != null && provinces.size() > 0) {
				pickerType = REQUEST_PROVINCE;
				selectDialog = new SelectDialog(this, provinces, handler);
				selectDialog.setCanceledOnTouchOutside(false);
				selectDialog.show();
				selectDialog.setHeaderText("请选择省");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Gates both the street picker and the street requirement in validateInput.
	 */
	boolean streetsEnabled = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_newaddress);
		GlobalApplication.putActivity(TAG, this);

		address = new Address();
		keyword = "";
		initViews();

		// Loads the province list at startup, passing 1 as the area id.
		new RequestAreaTask(this, 1, REQUEST_PROVINCE, false,false).start();
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		PageTracker.onPageEnd(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		PageTracker.onPageStart(TAG);
		super.onResume();
	}

}
