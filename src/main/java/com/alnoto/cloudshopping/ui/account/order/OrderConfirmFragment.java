/*
 * Shows the confirmation screen for one obtained goods item and sends its shipping details.
 * onCreate reads the goods from the arguments. onViewCreated binds the views and starts
 * loadOrderPaper, and onActivityCreated fills the goods header through showState. Address,
 * order-paper and contact data come back through public methods such as onAddressesChanged and
 * onOrderPaperLoaded, which fill the shared fields addressList, selectedAddress, orderAttrs and
 * identifies and rebuild the matching views. Pressing submit runs validateInput and opens
 * OrderConfirmDialog with this fragment as its listener. onConfirm then packs the selected
 * address, identity values and attribute ids into a Bundle for ShipInfoUpdateTask.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.OrderPaperAndAttrBean;
import com.alnoto.cloudshopping.task.AddressListTask;
import com.alnoto.cloudshopping.task.OrderIdentifyTask;
import com.alnoto.cloudshopping.task.OrderPaperTask;
import com.alnoto.cloudshopping.task.ShipInfoUpdateTask;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.KeyboardWatcher;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ViewLayoutUtils;
import com.alnoto.cloudshopping.util.IdCardValidator;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.ui.account.address.AddressEditFragment;
import com.alnoto.cloudshopping.ui.account.address.AddressFragment;
import com.alnoto.cloudshopping.ui.account.address.AddressResultListener;
import com.alnoto.cloudshopping.ui.account.address.AddressSelectListener;
import com.alnoto.cloudshopping.ui.account.order.callback.OrderAddressCallback;
import com.alnoto.cloudshopping.ui.account.order.callback.OrderConfirmCallback;
import com.alnoto.cloudshopping.ui.account.order.callback.OrderIdentifyCallback;
import com.alnoto.cloudshopping.ui.account.order.callback.OrderPaperCallback;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.object.OrderByAttr;
import com.alnoto.cloudshopping.object.OrderIdentify;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.view.CallDialog;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.OrderBySortView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click, focus, address, fragment-destroyed and order-confirm listener interfaces
 * itself, so every view and child screen reports back to this one object.
 */
public class OrderConfirmFragment extends BaseFragment implements OnClickListener,
        OnFocusChangeListener, AddressResultListener, AddressSelectListener,
        OnFragmentDestroyedListener, OrderConfirmListener {
    /**
     * Returned by getLogTag.
     */
    public static final String TAG = "OrderConfirmFragment";

    /**
     * Bundle key that newInstance writes the goods under and onCreate reads back.
     */
    public static final String GOODS_KEY = "goods";

    public static final int NO_LABEL = -1;

    /**
     * Set in onCreate from the arguments; its label id, order number, price, picture and identity
     * state drive most of the screen.
     */
    public MyObtainedGoods goods;

    /**
     * The user's addresses. onAddressesChanged refills this list in place rather than replacing
     * it, and onAddressSaved appends to it; AddressFragment receives it when the address row is
     * clicked.
     */
    public List<Address> addressList;

    /**
     * Address currently shown and submitted. Its contact id keys the contact lookup in
     * loadContactInfo and becomes the contactID parameter in onConfirm.
     */
    public Address selectedAddress;

    /**
     * Attribute rows from the last successful order-paper load; onConfirm sends attribute ids only
     * while this list is non-empty.
     */
    public List<OrderByAttr> orderAttrs;

    /**
     * Identity requirements from the order paper. Each has a sort type (0 for typed values, 2 for
     * checkbox items), a sort id, a content and a check state. validateInput and onClick write
     * contents here, and onConfirm reads them.
     */
    public List<OrderIdentify> identifies;

    /**
     * True when the goods need a check and their identity state is non-zero; passed negated to
     * each OrderBySortView.populate call.
     */
    boolean needCheck;

    TitleBar titleBar;

    EmptyView emptyView;

    ScrollView scrollView;

    public Button submitButton;

    TextView hintView;

    public TextView addAddressHint;

    public RelativeLayout addressLayout;

    TextView contactNameView;

    TextView contactMobileView;

    TextView addressView;

    RelativeLayout goodsLayout;

    RoundedImageView goodsImage;

    TextView goodsNameView;

    TextView priceView;

    TextView orderNoView;

    public GridLayout identityGrid;

    public TextView tipView;

    public EditText identityEdit;

    public LinearLayout identityLayout;

    public GridLayout checkGrid;

    public LinearLayout attrLayout;

    public LinearLayout shipRemarkLayout;

    public EditText shipRemarkEdit;

    public LinearLayout deltaLayout;

    public EditText deltaEdit;

    public TextView callView;

    /**
     * Address list task started by loadOrderPaper; it is cancelled and replaced on each reload and
     * in onDestroy.
     */
    public AddressListTask orderPaperTask;

    public OrderAddressCallback orderPaperListener;

    /**
     * Created only while null, so repeated queryIdentity calls never start a second task; only
     * onDestroy clears it.
     */
    public OrderPaperTask identityTask;

    public OrderPaperCallback identityListener;

    /**
     * Contact lookup for the selected address; loadContactInfo cancels the previous one so only
     * the latest address's lookup runs.
     */
    public OrderIdentifyTask contactTask;

    public OrderIdentifyCallback contactListener;

    /**
     * Shipping-info submission; onConfirm cancels any earlier one before starting a new one.
     */
    public ShipInfoUpdateTask submitTask;

    public OrderConfirmCallback submitListener;

    KeyboardWatcher keyboardWatcher;

    /**
     * Window token of the EditText that last changed focus, set by onFocusChange. hideKeyboard
     * does nothing while this is null.
     */
    IBinder windowToken;

    /**
     * Stores the goods as a Serializable under GOODS_KEY so the fragment can rebuild them from its
     * arguments in onCreate.
     */
    public static OrderConfirmFragment newInstance(MyObtainedGoods goods) {
        OrderConfirmFragment f = new OrderConfirmFragment();
        Bundle args = new Bundle();
        args.putSerializable(GOODS_KEY, goods);
        f.setArguments(args);
        return f;
    }

    /**
     * State 1 reveals the content and fills the goods header, address and tip; any other value
     * hides the content and shows the empty view. The only call in this class passes 1.
     */
    private void showState(int state) {
        switch (state) {
            case 1:
                emptyView.setVisibility(View.GONE);
                this.submitButton.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                if (goods != null) {
                    if (goods.getGoodsSName() != null) {
                        // Name is the goods_share_prefix string formatted with the code period,
                        // followed by the short name.
                        StringBuilder sb = new StringBuilder(getString(R.string.goods_share_prefix,
                                goods.getCodePeriod()));
                        sb.append(goods.getGoodsSName());
                        goodsNameView.setText(sb);
                    }
                    if (goods.getGoodsPic() != null) {
                        ImageLoaderHelper.displayImage(goodsImage, 2,
                                goods.getGoodsPic());
                    }
                    // The pattern always prints two decimals and no grouping, e.g. 5 becomes
                    // "5.00" and 1234.5 becomes "1234.50", after the price symbol.
                    DecimalFormat format = new DecimalFormat("##0.00");
                    StringBuilder sb3 = new StringBuilder(getResources().getString(
                            R.string.price_symbol));
                    sb3.append(format.format(goods.getCodePrice()));
                    priceView.setText(sb3);
                    StringBuilder sb2 = new StringBuilder(getResources().getString(
                            R.string.order_no));
                    sb2.append(goods.getOrderNo());
                    orderNoView.setText(sb2);
                }
                // Passing true asks for a contact lookup; if no address is selected yet,
                // showAddress ignores the null and nothing happens.
                showAddress(selectedAddress, true);
                // Label ids 2, 3 and 4 pick order_tip_car, order_tip_wear and order_tip_iphone;
                // any other label leaves tipView's text as it was.
                switch (goods.getGoodsLableID()) {
                    case 2:
                        tipView.setText(R.string.order_tip_car);
                        break;
                    case 3:
                        tipView.setText(R.string.order_tip_wear);
                        break;
                    case 4:
                        tipView.setText(R.string.order_tip_iphone);
                        break;
                    default:
                        break;
                }
                break;
            default:
                scrollView.setVisibility(View.GONE);
                this.submitButton.setVisibility(View.GONE);
                emptyView.showEmptyState();
                break;
        }
    }

    /**
     * Cancels any running address task and starts a fresh one. The callback object is kept and
     * reused across reloads.
     */
    private void loadOrderPaper() {
        if (orderPaperTask != null) {
            orderPaperTask.cancel(true);
            orderPaperTask = null;
        }
        if (orderPaperListener == null) {
            orderPaperListener = new OrderAddressCallback(this);
        }
        orderPaperTask = new AddressListTask(orderPaperListener);
        orderPaperTask.execute();
    }

    /**
     * With a non-empty list and success, copies the list and re-finds the selected address by
     * contact id. A failed but non-empty result changes nothing. A null or empty list clears the
     * addresses and the selection and shows the add-address hint.
     */
    @Override
    public void onAddressesChanged(boolean isSuccess, List<Address> addresses) {
        if (addresses != null && addresses.size() > 0) {
            if (isSuccess) {
                // When the caller passes addressList itself, the copy is skipped, because clearing
                // it first would also empty the source.
                if (addresses != addressList) {
                    if (addressList != null) {
                        addressList.clear();
                    } else {
                        addressList = new ArrayList<Address>();
                    }
                    addressList.addAll(addresses);
                }
                // With no address selected yet, the list is only stored and nothing is selected or
                // shown.
                if (selectedAddress != null) {
                    boolean isExist = false;
                    int contactID = selectedAddress.getContactID();
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i) != null
                                && addressList.get(i).getContactID() == contactID) {
                            // Same contact as before, e.g. contact 12 still present, so the view
                            // is refreshed with false and no new contact lookup starts.
                            selectedAddress = addressList.get(i);
                            showAddress(selectedAddress, false);
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        // The old contact is gone, so the first entry is chosen, and true starts a
                        // contact lookup for it.
                        selectedAddress = addressList.get(0);
                        showAddress(selectedAddress, true);
                    }
                }
            }
        } else {
            // The add-address hint replaces the address row, so the user can create a first
            // address.
            if (addressList != null && addressList.size() > 0) {
                addressList.clear();
            }
            selectedAddress = null;
            addAddressHint.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the OrderPaperAndAttrBean stored under the "GetOrderPaperAndAttrTask" key. Code 0
     * rebuilds the attributes and identities, code 1 hides those sections, and any other code or a
     * missing bean leaves the screen as it is.
     */
    public void onOrderPaperLoaded(Bundle result) {
        if (isDetached() || (result == null)) {
            return;
        }
        OrderPaperAndAttrBean orderPaperAndAttrBean = result
                .getParcelable("GetOrderPaperAndAttrTask");
        if (orderPaperAndAttrBean != null && orderPaperAndAttrBean.getCode() == 0) {
            if (orderPaperAndAttrBean.getRows() != null) {
                // orderAttrs is reused across loads, so it is cleared before being refilled.
                if (orderAttrs == null) {
                    orderAttrs = new ArrayList<OrderByAttr>();
                } else {
                    orderAttrs.clear();
                }
                if (orderPaperAndAttrBean.getRows().size() > 0) {
                    orderAttrs.addAll(orderPaperAndAttrBean.getRows());
                    // Groups the attributes into OrderBySortView children of attrLayout by parent
                    // id. An attribute joins the first child whose getParentId equals its sortPID,
                    // otherwise it starts a new child. For example, sortPIDs 7, 7 and 9 give two
                    // views, the first holding two attributes.
                    for (int i = 0; i < orderAttrs.size(); i++) {
                        OrderByAttr attr = orderAttrs.get(i);
                        if (attr == null) {
                            continue;
                        }
                        boolean isAdd = false;
                        int sortPID = attr.getSortPID();
                        for (int j = 0; j < attrLayout.getChildCount(); j++) {
                            View view = attrLayout.getChildAt(j);
                            if (view instanceof OrderBySortView &&
                                    sortPID == ((OrderBySortView) view).getParentId()) {
                                isAdd = true;
                                ((OrderBySortView) view).addSortAttr(attr);
                                break;
                            }
                        }
                        if (!isAdd) {
                            OrderBySortView sortView = new OrderBySortView(getActivity());
                            sortView.addSortAttr(attr);
                            attrLayout.addView(sortView);
                        }
                    }
                }
                // Each sort view is built only after all of its attributes were added; the negated
                // needCheck flag is passed to populate.
                for (int i = 0; i < attrLayout.getChildCount(); i++) {
                    View orderChild = attrLayout.getChildAt(i);
                    if (orderChild instanceof OrderBySortView) {
                        ((OrderBySortView) orderChild).populate(!needCheck);
                    }
                }
                if (attrLayout.getChildCount() > 0) {
                    attrLayout.setVisibility(View.VISIBLE);
                    // For label 3 only, the last sort view receives a describe key.
                    if (3 == goods.getGoodsLableID()) {
                        View childView = attrLayout.getChildAt(attrLayout.getChildCount() - 1);
                        if (childView != null && childView instanceof OrderBySortView) {
                            ((OrderBySortView) childView)
                                    .setDescribeKey("http://m.shop.example/member/showCarDescApp.do");
                        }
                    }
                } else {
                    attrLayout.setVisibility(View.GONE);
                }
            }
            if (orderPaperAndAttrBean.getRows1() != null) {
                // Identities are replaced in place, and only when the bean carries a second row
                // list; a null list keeps the previous identities.
                if (identifies == null) {
                    identifies = new ArrayList<OrderIdentify>();
                } else {
                    identifies.clear();
                }
                if (orderPaperAndAttrBean.getRows1().size() > 0) {
                    identifies.addAll(orderPaperAndAttrBean.getRows1());
                }
            }
            // Starts the asynchronous contact lookup for the selected address, then draws the
            // identity views at once from the requirements just loaded.
            loadContactInfo();
            refreshIdentifyViews();
        } else if (orderPaperAndAttrBean != null && orderPaperAndAttrBean.getCode() == 1) {
            attrLayout.setVisibility(View.GONE);
            identityGrid.setVisibility(View.GONE);
            identityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddressSelected(View view, Address address) {
        // Counts as a change when either side is null or the contact ids differ. Picking the same
        // contact again, e.g. id 12 over id 12, redraws without a new lookup.
        boolean isChanged = address == null
                || selectedAddress == null
                || address.getContactID() != selectedAddress.getContactID();
        showAddress(address, isChanged);
    }

    @Override
    public void onAddressSaved(Address model) {
        if (model != null) {
            if (addressList == null) {
                addressList = new ArrayList<Address>();
            }
            boolean isChanged = addressList.size() > 0
                    && selectedAddress != null
                    && selectedAddress.getContactID() != model.getContactID();
            selectedAddress = model;
            showAddress(selectedAddress, isChanged);
            // The saved address is shown first and then appended, and the add-address hint is
            // hidden because an address now exists.
            addressList.add(model);
            addAddressHint.setVisibility(View.GONE);
        }

    }

    /**
     * A null model is ignored. Otherwise it becomes selectedAddress, the contact rows are filled,
     * and deltaEdit is overwritten with the address's mobile number, replacing anything typed
     * there.
     */
    public void showAddress(Address model, boolean needLoad) {
        if (model != null) {
            selectedAddress = model;
            addressLayout.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer(getString(R.string.receive));
            stringBuffer.append(selectedAddress.getContactName());
            contactNameView.setText(stringBuffer);
            contactMobileView.setText(selectedAddress.getContactMobile());
            String address = StringUtils.formatAddress(model);
            addressView.setText(address);

            if (deltaEdit != null) {
                deltaEdit.setText(model.getContactMobile());
            }

            // Only a changed address triggers loadContactInfo, so the identity data follows the
            // contact.
            if (needLoad) {
                loadContactInfo();
            }
        }
    }

    @Override
    public void onAddressRemoved(int state) {
    }

    /**
     * Runs its checks in order and returns false at the first failure, showing a toast only when
     * showMessage is true. It needs a selected address with a name, mobile and address text.
     * Passing values are also written into the matching identify entries, which onConfirm later
     * sends.
     */
    public boolean validateInput(boolean showMessage) {
        if (selectedAddress != null) {
            if (selectedAddress != null
                    && (TextUtils.isEmpty(selectedAddress.getContactName())
                            || TextUtils.isEmpty(selectedAddress.getContactMobile()) || TextUtils
                            .isEmpty(selectedAddress.getContactAddress()))) {
                if (showMessage) {
                    AppUtils.showLongToast(getActivity(),
                            getResources().getString(R.string.toast_address_empty));
                }
                return false;
            }

            // 地址控制，30个字
            if (selectedAddress != null && selectedAddress.getContactAddress().length() > 30) {
                if (showMessage) {
                    AppUtils.showLongToast(getActivity(), getString(R.string.toast_address_desc));
                }
                return false;
            }

            // 地址控制， 3 个字
            if (selectedAddress != null && selectedAddress.getContactAddress().length() < 3) {
                if (showMessage) {
                    AppUtils.showLongToast(getActivity(),
                            getString(R.string.toast_address_too_short));
                }
                return false;
            }

            String contact = null;
            String id = null;

            // 身份信息 检验是否通过
            if (identifies != null && identifies.size() > 0) {

                // 获取输入的号码
                if (deltaEdit != null && deltaEdit.getVisibility() == View.VISIBLE
                        && deltaEdit.getText().toString() != null) {
                    contact = deltaEdit.getText().toString();
                }

                // 获取输入的身份证信息
                if (identityGrid != null && identityGrid.getVisibility() == View.VISIBLE
                        && identityEdit.getText().toString() != null) {
                    id = identityEdit.getText().toString();
                }

                // With both fields hidden, the per-entry check is skipped and only the emptiness
                // pass below decides.
                if (!(contact == null && id == null)) {
                    for (int i = 0; i < identifies.size(); i++) {
                        OrderIdentify identify = identifies.get(i);
                        // Only sort type 0 entries are checked here. Sort id 1 uses the ID card
                        // text, and every other type 0 entry uses the deltaEdit text.
                        if (identify != null && identify.getIsortType() == 0) {
                            // 身份证
                            if (identify.getIsortID() == 1) {
                                // A masked ID of length 15 or 18 is matched against the stored
                                // full value by its first five characters and by a three-character
                                // window just before the last character, e.g. indexes 14 to 16 for
                                // length 18. On a match the stored value replaces the masked text
                                // before validation.
                                if (id != null &&
                                        id.indexOf("*") != -1 && (id.length() == 15 || id.length() == 18)) {
                                    if (identify.getIdentityContent() != null
                                            && identify.getIdentityContent().length() > 5
                                            && id.length() > 5
                                            && identify.getIdentityContent().substring(0, 5)
                                            .equals(id.substring(0, 5))
                                            && identify.getIdentityContent()
                                            .substring(id.length() - 4, id.length() - 1)
                                            .equals(id.substring(id.length() - 4, id.length() - 1))) {
                                        id = identify.getIdentityContent();
                                    }
                                }
                                // A missing value, or one that IdCardValidator rejects, fails with
                                // a toast that names the entry; a passing value is stored back as
                                // the entry's content.
                                if (id == null || "".equals(id) || !IdCardValidator.isValid(id)) {
                                    if (showMessage) {
                                        AppUtils.showLongToast(getActivity(), getString(
                                                R.string.toast_identify_input, identify.getIsortName()));
                                    }
                                    return false;
                                } else {
                                    identify.setIdentityContent(id);
                                }
                            } else {
                                // Any non-empty text passes, except that sort id 9 must also pass
                                // StringUtils.isMobileNumber.
                                if (contact == null || "".equals(contact) ||
                                        (contact != null && identify.getIsortID() == 9
                                                && !StringUtils.isMobileNumber(contact))) {
                                    if (showMessage) {
                                        AppUtils.showLongToast(
                                                getActivity(),
                                                getString(R.string.toast_identify_input,
                                                        identify.getIsortName()));
                                    }
                                    return false;
                                } else {
                                    identify.setIdentityContent(contact);
                                }
                            }
                        }
                    }
                }

                // Every entry, of any type, must have non-empty content. The toast text depends on
                // the type: 2 and 0 each have their own string.
                for (int i = 0; i < identifies.size(); i++) {
                    OrderIdentify identify = identifies.get(i);
                    if (identify != null
                            && (identify.getIdentityContent() == null || "".equals(identify
                                    .getIdentityContent()))) {
                        if (showMessage) {
                            if (getActivity() != null) {
                                String toastContent = null;
                                if (2 == identify.getIsortType()) {
                                    toastContent = getString(R.string.toast_create_address_empty,
                                            identify.getIsortName());
                                } else if (identify.getIsortType() == 0) {
                                    toastContent = getString(R.string.toast_identify_input,
                                            identify.getIsortName());
                                }
                                AppUtils.showLongToast(getActivity(), toastContent);
                            }
                        }
                        return false;
                    }
                }
            }

            return true;
        } else {
            if (showMessage) {
                AppUtils.showLongToast(getActivity(),
                        getResources().getString(R.string.toast_address_empty));
            }
        }
        // Reached only when no address is selected; the address-empty toast shows when asked for.
        return false;
    }

    /**
     * Uses the token of the last focused EditText, so it has no effect until one of the three
     * edits has changed focus.
     */
    public void hideKeyboard() {

        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Starts the OrderPaperTask at most once while identityTask is set, and always returns true.
     */
    public boolean queryIdentity() {
        if (identityTask == null) {
            if (identityListener == null) {
                identityListener = new OrderPaperCallback(this);
            }
            identityTask = new OrderPaperTask(goods, identityListener);
            identityTask.execute();
        }
        return true;
    }

    /**
     * Needs identity requirements and a selected address. Any previous lookup is cancelled, and
     * the contact id is passed as text, e.g. 12 becomes "12".
     */
    public void loadContactInfo() {
        if (identifies != null && identifies.size() > 0 && selectedAddress != null) {
            if (contactListener == null) {
                contactListener = new OrderIdentifyCallback(this);
            }
            if (contactTask != null) {
                contactTask.cancel(true);
                contactTask = null;
            }
            contactTask = new OrderIdentifyTask(contactListener);
            contactTask.execute(String.valueOf(selectedAddress.getContactID()));
        }
    }

    /**
     * Rebuilds the identity views from identifies. It first clears the checkboxes and hides the ID
     * and delta rows, then reveals only what the entries ask for.
     */
    public void refreshIdentifyViews() {
        checkGrid.removeAllViews();
        identityGrid.setVisibility(View.GONE);
        deltaLayout.setVisibility(View.GONE);
        if (identifies != null && identifies.size() > 0) {
            for (int i = 0; i < identifies.size(); i++) {
                OrderIdentify identify = identifies.get(i);
                if (identify == null) {
                    continue;
                }
                switch (identify.getIsortType()) {
                    case 0:
                        // Sort id 1 shows the ID row with the content masked by
                        // StringUtils.maskIdCard.
                        if (1 == identify.getIsortID()) {
                            identityGrid.setVisibility(View.VISIBLE);
                            if (identify.getIdentityContent() != null) {
                                identityEdit.setText(StringUtils.maskIdCard(identify
                                        .getIdentityContent()));
                                // Check state 2 locks the ID field and greys its text; any other
                                // state leaves it editable.
                                boolean isEnable = 2 != identify
                                        .getCheckState() ? true : false;
                                identityEdit.setFocusable(isEnable);
                                identityEdit.setClickable(isEnable);
                                if (!isEnable) {
                                    identityEdit.setTextColor(getResources().getColor(
                                            R.color.gray_input_desc));
                                }
                            }
                        } else if (9 == identify.getIsortID() && identify.getIsortName() != null) {
                            deltaLayout.setVisibility(View.VISIBLE);
                            deltaEdit.setHint(getString(R.string.hint_name));
                            if (identify.getIdentityContent() != null
                                    && !"".equals(identify.getIdentityContent())) {
                                deltaEdit.setText(identify.getIdentityContent());
                                boolean isEnable = 2 != identify
                                        .getCheckState() ? true : false;
                                deltaEdit.setEnabled(isEnable);
                                if (!isEnable) {
                                    deltaEdit.setTextColor(getResources().getColor(
                                            R.color.gray_input_desc));
                                }
                            }
                        }
                        break;
                    case 2:
                        // Sort ids 2, 3 and 4 become display-only checkboxes; any other type 2 id
                        // is not drawn.
                        if (4 == identify.getIsortID() || 2 == identify.getIsortID()
                                || 3 == identify.getIsortID()) {
                            int topPadding = getResources().getDimensionPixelSize(
                                    R.dimen.identity_padding_top);
                            int bottomPadding = getResources().getDimensionPixelSize(
                                    R.dimen.identity_padding_left);
                            CheckBox checkBox = new CheckBox(getActivity());
                            // The sort id doubles as the view id, which is how fillIdentifyValues
                            // finds this checkbox later.
                            checkBox.setId(identify.getIsortID());
                            if (1 == identify.getCheckState()) {
                                checkBox.setButtonDrawable(R.drawable.btn_check_on);
                            } else {
                                checkBox.setButtonDrawable(R.drawable.btn_check_off);
                            }
                            // Left padding is 2dp in pixels, truncated, e.g. 3 at density 1.5. The
                            // top and right use identity_padding_top, and the bottom uses
                            // identity_padding_left.
                            checkBox.setPadding(
                                    (int) TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP, 2,
                                            getResources().getDisplayMetrics()), topPadding,
                                    topPadding, bottomPadding);
                            checkBox.setText(identify.getIsortName());
                            checkBox.setGravity(Gravity.CENTER_VERTICAL);
                            checkBox.setMaxLines(1);
                            checkBox.setEllipsize(TextUtils.TruncateAt.END);
                            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                    .getDimensionPixelSize(R.dimen.identity_checkbox_text_size));
                            checkBox.setTextColor(getResources().getColor(R.color.gray_title));
                            // The user cannot toggle it; it is ticked only while the entry has
                            // non-empty content.
                            checkBox.setClickable(false);
                            checkBox.setEnabled(false);
                            checkBox.setChecked(identify.getIdentityContent() != null
                                    && !"".equals(identify.getIdentityContent()));
                            checkGrid.addView(checkBox, ViewLayoutUtils.createGridLayoutParams());
                        }
                        break;
                }
            }
        }

        // The identity block and the shipping-remark row are shown together, and only when at
        // least one checkbox was drawn.
        if (checkGrid.getChildCount() <= 0) {
            identityLayout.setVisibility(View.GONE);
            shipRemarkLayout.setVisibility(View.GONE);
        } else {
            identityLayout.setVisibility(View.VISIBLE);
            shipRemarkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Syncs the current contents into the existing checkboxes and the ID field without rebuilding
     * the views; onFragmentDestroyed calls it.
     */
    public void fillIdentifyValues() {
        if (identifies != null && identifies.size() > 0) {
            for (int i = 0; i < identifies.size(); i++) {
                OrderIdentify identify = identifies.get(i);
                if (2 == identify.getIsortType()) {
                    // Checkboxes are matched by view id against the sort id and ticked when the
                    // content is non-empty.
                    if (checkGrid.getVisibility() == View.VISIBLE && checkGrid.getChildCount() > 0) {
                        for (int j = 0; j < checkGrid.getChildCount(); j++) {
                            View v = checkGrid.getChildAt(j);
                            if (v != null && v instanceof CheckBox &&
                                    ((CheckBox) v).getId() == identify.getIsortID()) {
                                if (identify.getIdentityContent() != null
                                        && !"".equals(identify.getIdentityContent())) {
                                    ((CheckBox) v).setChecked(true);
                                } else {
                                    ((CheckBox) v).setChecked(false);
                                }
                                break;
                            }
                        }
                    }
                } else if (identify.getIsortType() == 0 && 1 == identify.getIsortID()) {
                    if (identify.getIdentityContent() != null
                            && !"".equals(identify.getIdentityContent())) {
                        // Check state -1 marks an ID the user typed here (set in onClick), so it
                        // is shown as typed; any other state shows it masked.
                        if (identify.getCheckState() == -1) {
                            identityEdit.setText(identify.getIdentityContent());
                        } else {
                            identityEdit.setText(StringUtils.maskIdCard(identify
                                    .getIdentityContent()));
                        }
                    } else {
                        identityEdit.setText("");
                    }
                    identityGrid.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Joins each sort view's checked name with commas and skips empty ones, e.g. "A", "" and "B"
     * give "A,B". The result becomes fruitNo on submit.
     */
    public String collectAttrIds() {
        StringBuilder sb = new StringBuilder();
        if (attrLayout != null && attrLayout.getChildCount() > 0) {
            for (int i = 0; i < attrLayout.getChildCount(); i++) {
                View view = attrLayout.getChildAt(i);
                if (view != null && view instanceof OrderBySortView) {
                    String ids = ((OrderBySortView) view).getCheckedSortName();
                    if (ids != null && !"".equals(ids)) {
                        if (sb.toString().length() != 0) {
                            sb.append(",");
                        }
                        sb.append(ids);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Joins each sort view's checked id when it is positive, e.g. 5, 0 and 8 give "5,8". onConfirm
     * sends this as orderSpecIDStr.
     */
    public String collectAttrSpecIds() {
        StringBuilder sb = new StringBuilder();
        if (attrLayout != null && attrLayout.getChildCount() > 0) {
            for (int i = 0; i < attrLayout.getChildCount(); i++) {
                View view = attrLayout.getChildAt(i);
                if (view != null && view instanceof OrderBySortView) {
                    int sortID = ((OrderBySortView) view).getCheckedSortId();
                    if (sortID > 0) {
                        if (sb.toString().length() != 0) {
                            sb.append(",");
                        }
                        sb.append(String.valueOf(sortID));
                    }
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        Bundle bundle = new Bundle();
        try {
            bundle.putString("orderNO", String.valueOf(goods.getOrderNo()));
            // selectedAddress is not null-checked here; validateInput only passes with a selected
            // address, and it gates the dialog that leads here.
            bundle.putString("contactID", String.valueOf(selectedAddress.getContactID()));

            // The remark is sent only while its row is visible and the text is non-empty.
            if (shipRemarkEdit != null && shipRemarkLayout.getVisibility() == View.VISIBLE) {
                String ship_remark = shipRemarkEdit.getText().toString();
                if (ship_remark != null && !"".equals(ship_remark)) {
                    bundle.putString("shipRemark",
                            URLEncoder.encode(ship_remark, "UTF-8"));
                }
            }

            // 拼接 身份信息 参数
            if (identifies != null && identifies.size() > 0) {
                StringBuilder ids = new StringBuilder();
                StringBuilder contents = new StringBuilder();
                for (int i = 0; i < identifies.size(); i++) {
                    OrderIdentify identify = identifies.get(i);
                    if (identify != null && identify.getIsortID() != 9) {
                        if (ids.toString().length() != 0) {
                            ids.append(",");
                        }
                        ids.append(identify.getIsortID());
                        if (identify.getIdentityContent() != null) {
                            if (contents.toString().length() != 0) {
                                contents.append(",");
                            }
                            contents.append(identify.getIdentityContent());
                        }
                    }
                }
                // Contents are sent only when there is at least one id.
                if (ids.toString() != null && !"".equals(ids.toString())) {
                    bundle.putString("identSortIDStr",
                            URLEncoder.encode(ids.toString(), "UTF-8"));
                    if (contents.toString() != null && !"".equals(contents.toString())) {
                        bundle.putString("identContentStr",
                                URLEncoder.encode(contents.toString(), "UTF-8"));
                    }
                }
            }

            // 拼接 分类属性ID 参数
            if (orderAttrs != null && orderAttrs.size() > 0) {
                String attr_ids = collectAttrSpecIds();
                if (attr_ids != null && !"".equals(attr_ids)) {
                    bundle.putString("orderSpecIDStr",
                            URLEncoder.encode(attr_ids, "UTF-8"));
                }
            }

            if (deltaEdit != null && deltaEdit.getVisibility() == View.VISIBLE) {
                String delta = deltaEdit.getText().toString();
                if (delta != null && !"".equals(delta)) {
                    bundle.putString("deltaNumber",
                            URLEncoder.encode(delta, "UTF-8"));
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The callback object is reused, but each confirm starts a new task.
        if (submitListener == null) {
            submitListener = new OrderConfirmCallback(this);
        }
        submitTask = new ShipInfoUpdateTask(submitListener);
        submitTask.execute(bundle);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after onViewCreated, so every view showState touches is already bound.
        this.showState(1);
    }

    @Override
    public void onClick(View v) {
        String id = identityEdit.getText().toString();
        if (id != null && identifies != null && identifies.size() > 0) {
            boolean reset = false;
            if (id != null) {
                reset = id.indexOf("*") != -1;
            }
            if (!reset) {
                for (int i = 0; i < identifies.size(); i++) {
                    OrderIdentify identify = identifies.get(i);
                    if (identify != null && identify.getIsortID() == 1) {
                        identify.setIdentityContent(id);
                        identify.setCheckState(-1);
                        break;
                    }
                }
            }
        }
        switch (v.getId()) {
            case R.id.title_left:
                getActivity().onBackPressed();
                break;
            case 2131296803:
                loadOrderPaper();
                break;
            // Opens the address list over this fragment. The fragment is hidden rather than
            // removed and the transaction goes on the back stack, so back returns here with its
            // state kept. Nothing opens until an address is selected and a list exists.
            case R.id.layoutAddress:
                hideKeyboard();
                if (selectedAddress != null && addressList != null) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    commitTransaction(transaction
                            .hide(OrderConfirmFragment.this)
                            .add(
                                    android.R.id.content,
                                    AddressFragment.newInstance(addressList,
                                            selectedAddress.getContactID(), this),
                                    "AddressFragment").addToBackStack(null)
                    );
                }
                break;
            case R.id.btnAddAddress:
                hideKeyboard();
                // Opens an empty address editor under the same "AddressFragment" tag, with this
                // fragment as the listener for onAddressSaved.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                commitTransaction(transaction
                        .hide(OrderConfirmFragment.this)
                        .add(
                                android.R.id.content,
                                AddressEditFragment.newInstance(null, true, this),
                                "AddressFragment").addToBackStack(null)
                );
                break;
            case R.id.goodsLayout:
                Intent intent = new Intent();
                intent.setClass(v.getContext(), GoodsDetailActivity.class);
                // Opens the goods detail screen for this goods' code id.
                intent.putExtra("codeID", goods.getCodeID());
                startActivity(intent);
                break;
            // Text that already contains '*' is passed through maskIdCard again before being
            // handed to IdentifyUploadFragment together with the identities and the contact name.
            case R.id.identityLayout:
                if (id != null && !"".equals(id) && id.indexOf("*") != -1) {
                    id = StringUtils.maskIdCard(id);
                }
                hideKeyboard();
                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                commitTransaction(transaction2
                        .hide(OrderConfirmFragment.this)
                        .add(
                                android.R.id.content,
                                IdentifyUploadFragment.newInstance(goods.getGoodsLableID(),
                                        goods.getIdentidyState(), null,
                                        selectedAddress == null ? null : selectedAddress
                                                .getContactName(), id, identifies,
                                        this),
                                "IdentifyUploadFragment").addToBackStack(null)
                );
                break;
            case R.id.callView:
                // The dialog cannot be dismissed by touching outside it, so the user must pick one
                // of its two buttons.
                CallDialog callDialog = new CallDialog(getActivity());
                callDialog.setCanceledOnTouchOutside(false);
                callDialog.show();
                callDialog.setPositiveButton(getString(R.string.say_other),
                        new OrderDialogDismissListener(this, callDialog));
                callDialog.setNegativeButton(getString(R.string.call_service),
                        new OrderCallDialogListener(this, callDialog));
                break;
            case R.id.btnSubmit:
                // After validation, isHasEd records whether the ID text is masked. For label 5
                // with no checked attribute names, fruitNo falls back to order_tip_fee plus the
                // deltaEdit text. The dialog gets this fragment, which implements onConfirm.
                if (validateInput(true)) {
                    boolean isHasEd = id != null && id.indexOf("*") > -1;
                    String fruitNo = collectAttrIds();
                    if (goods.getGoodsLableID() == 5 &&
                            (fruitNo == null || (fruitNo != null && "".equals(fruitNo)))) {
                        StringBuilder sb = new StringBuilder(
                                getResources().getString(R.string.order_tip_fee));
                        sb.append(deltaEdit.getText().toString());
                        fruitNo = sb.toString();
                    }
                    OrderConfirmDialog.newInstance(goods, selectedAddress, identifies, isHasEd,
                            fruitNo, shipRemarkEdit.getText().toString(), this)
                            .show(getActivity().getSupportFragmentManager(),
                                    "OrderConfirmDialogFragment");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the goods before calling super. needCheck needs both a check flag of 1 and a
        // non-zero identity state, so flag 1 with state 0 gives false.
        if (getArguments() != null) {
            Serializable goodsBean = getArguments().getSerializable(GOODS_KEY);
            if (goodsBean != null) {
                this.goods = (MyObtainedGoods) goodsBean;
            }
            this.needCheck = 1 == this.goods.getNeedCheck()
                    && this.goods.getIdentidyState() != 0;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onDestroy() {
        if (orderPaperTask != null) {
            orderPaperTask.cancel(true);
            orderPaperTask = null;
            orderPaperListener = null;
        }
        if (identityTask != null) {
            identityTask.cancel(true);
            identityTask = null;
            identityListener = null;
        }
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
            submitListener = null;
        }
        if (contactTask != null) {
            contactTask.cancel(true);
            contactTask = null;
            contactListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            this.windowToken = v.getWindowToken();
        }
    }

    @Override
    public void onFragmentDestroyed() {
        this.fillIdentifyValues();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        titleBar = (TitleBar) v.findViewById(R.id.title_bar);
        titleBar.setRightText(0, getResources().getString(R.string.confirm_order));
        titleBar.setLeftIcon(258, this);
        emptyView = (EmptyView) v.findViewById(R.id.empty_layout);
        scrollView = (ScrollView) v.findViewById(R.id.scrollView);

        // 地址提示信息
        hintView = (TextView) v.findViewById(R.id.tipView);
        // The arrow text is on the first line and the hint on the second. Both spans end at the
        // arrow text's length, so only the first line is enlarged and bold.
        SpannableStringBuilder style = new SpannableStringBuilder();
        String arrowText = getResources().getString(R.string.order_address_arrow);
        String hintText = getResources().getString(R.string.order_address_hint);
        style.append(arrowText).append("\n").append(hintText);
        style.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.deal_intro_size)),
                0, arrowText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, arrowText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first; here they use the intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            hintView.setCompoundDrawables(null, null, drawable, null);
        }
        hintView.setText(style);

        addAddressHint = (TextView) v
                .findViewById(R.id.btnAddAddress);
        SpannableString spannableString = new SpannableString(getResources()
                .getString(R.string.add_address_hint));
        // Greys the text from its fifth character to the end; setSpan throws if the string is
        // shorter than four characters.
        spannableString.setSpan(
                new ColorSpan(getResources().getColor(R.color.gray_input_desc)), 4,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        addAddressHint.setText(spannableString);
        addressLayout = (RelativeLayout) v.findViewById(R.id.layoutAddress);
        contactNameView = (TextView) v.findViewById(R.id.contact_name_tv);
        contactMobileView = (TextView) v.findViewById(R.id.contact_mobile_tv);
        addressView = (TextView) v.findViewById(R.id.contact_address_tv);

        identityGrid = (GridLayout) v.findViewById(R.id.identityGrid);

        // tipView is bound to tipView2, while hintView above takes the tipView id.
        tipView = (TextView) v.findViewById(R.id.tipView2);

        identityEdit = (EditText) v.findViewById(R.id.identityEdit);
        // Focus listeners on the three edits keep windowToken current for hideKeyboard.
        identityEdit.setOnFocusChangeListener(this);

        identityLayout = (LinearLayout) v.findViewById(R.id.identityLayout);

        checkGrid = (GridLayout) v.findViewById(R.id.checkGrid);

        goodsLayout = (RelativeLayout) v.findViewById(R.id.goodsLayout);
        goodsImage = (RoundedImageView) v
                .findViewById(R.id.goodsImage);
        goodsNameView = (TextView) v.findViewById(R.id.goodsName);
        priceView = (TextView) v.findViewById(R.id.priceView);
        orderNoView = (TextView) v.findViewById(R.id.orderNoView);

        attrLayout = (LinearLayout) v.findViewById(R.id.attrLayout);

        deltaLayout = (LinearLayout) v.findViewById(R.id.deltaLayout);

        deltaEdit = (EditText) v.findViewById(R.id.deltaEdit);
        deltaEdit.setOnFocusChangeListener(this);

        shipRemarkLayout = (LinearLayout) v.findViewById(R.id.shipRemarkLayout);
        shipRemarkEdit = (EditText) v.findViewById(R.id.ship_remark_edit);
        shipRemarkEdit.setOnFocusChangeListener(this);

        callView = (TextView) v.findViewById(R.id.callView);
        int drawableSize = getResources().getDimensionPixelSize(
                R.dimen.default_drawable_size);
        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_call);
        // Gives the call icon square bounds of default_drawable_size, which setCompoundDrawables
        // needs.
        drawable2.setBounds(0, 0, drawableSize, drawableSize);
        callView.setCompoundDrawables(drawable2, null, null, null);

        submitButton = (Button) v.findViewById(R.id.btnSubmit);

        addressLayout.setOnClickListener(this);
        addAddressHint.setOnClickListener(this);
        goodsLayout.setOnClickListener(this);
        callView.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        // emptyView clicks also go to onClick, where they fall to the default case unless its id
        // matches a case.
        emptyView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        loadOrderPaper();

        // The watcher observes the root view, and its VisibilityListener receives this fragment.
        keyboardWatcher = new KeyboardWatcher(v);
        keyboardWatcher.addListener(new VisibilityListener(this));

        // MaskedKeyListener gets this fragment so it can act on key presses in the ID field.
        identityEdit.setOnKeyListener(new MaskedKeyListener(this));

        super.onViewCreated(v, savedInstanceState);
    }

}
