package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.OrderByAttr;
import com.alnoto.cloudshopping.ui.account.order.AttrDescribeFragment;
import com.alnoto.cloudshopping.ui.account.order.OrderConfirmFragment;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with a title, a FlowRadioGroup holding one radio button per sort
 * option, and an optional button that opens the description of the options.
 * Options are added with addSortAttr() and rendered with populate().
 */
public class OrderBySortView extends LinearLayout implements View.OnClickListener {

    List<OrderByAttr> sortAttrs;

    FlowRadioGroup radioGroup;

    int padding, itemPadding;

    /** Title to display in front of the options */
    TextView titleView;

    String parentName;

    int parentId;

    String describeKey;

    ImageButton moreButton;

    /**
     * Time of the last click that opened the description; 0 means none yet.
     */
    long lastClickTime;

    /**
     * Creates a new instance of this class
     * @param context the context of the caller
     */
    public OrderBySortView(Context context) {
        super(context);
        initViews();
    }

    /**
     * @return a radio button showing the given sort option
     */
    private RadioButton createRadioButton(OrderByAttr onterOrderBy, boolean enabled) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setPadding(this.itemPadding, this.padding / 2, this.itemPadding, this.padding / 2);
        // The transparent drawable hides the radio circle, so only the background selector shows
        // the checked state.
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioButton.setBackgroundResource(R.drawable.orderby_button_selector);
        radioButton.setText(onterOrderBy.getSortName()); 
        radioButton.setGravity(Gravity.CENTER);
        // The button id is the sort ID, so check(sortID) and getCheckedRadioButtonId() map to
        // options. addSortAttr keeps these IDs unique.
        radioButton.setId(onterOrderBy.getSortID());
        radioButton.setMaxLines(1);
        // At most 186dp wide, on one line, ending in an ellipsis.
        radioButton.setMaxWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 186, getResources().getDisplayMetrics()));
        radioButton.setEllipsize(TextUtils.TruncateAt.END);
        radioButton.setTextColor(getResources().getColorStateList(R.color.radio_button_text_color_selector));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_xsmall));
        // Non-clickable buttons stay visible but ignore taps.
        radioButton.setClickable(enabled);
        
        return radioButton;
    }

    private void initViews() {
        
        /** initializes values et cetera */
        Resources resources = getResources();
        padding = (int)resources.getDimension(R.dimen.border_padding_width);
        itemPadding = (int)resources.getDimension(R.dimen.cart_promocode_margin);
        setPadding(padding, 0, padding, 0);
        setOrientation(LinearLayout.HORIZONTAL);
        
        /** build the title that sits in front of the options */
        titleView = new TextView(getContext());
        titleView.setTextColor(resources.getColor(R.color.cart_price_btn));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_xsmall));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, padding, 0, padding);
        this.addView(titleView, lp);

        /** build the wrapper for the actual order-by options */
        radioGroup = new FlowRadioGroup(getContext());
        radioGroup.setOrientation(HORIZONTAL);
        // Zero width with weight 1 lets the group fill the space between the title and the more
        // button.
        this.addView(radioGroup, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        radioGroup.setPadding(0, 0, padding, padding);

        /** build the more button */
        moreButton = new ImageButton(getContext());
        moreButton.setPadding(padding, padding / 2, padding, padding / 2);
        moreButton.setBackgroundColor(Color.TRANSPARENT);
        moreButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        moreButton.setImageResource(R.drawable.icon_more_condition);
        moreButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams moreButtonParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, 
            (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics()));
        moreButtonParams.gravity = Gravity.BOTTOM;
        moreButtonParams.setMargins(0, padding, 0, padding);
        this.addView(moreButton, moreButtonParams);
    }

    /**
     * @return the id of the checked radio button; or -1 if the group has no buttons or none is checked.
     */
    public int getCheckedButtonId() {
        return radioGroup != null && radioGroup.getChildCount() > 0? radioGroup.getCheckedRadioButtonId() : -1;
    }

    public void addSortAttr(OrderByAttr orderby) {
        if (orderby == null) return;
        // The list is created lazily on the first non-null option.
        if (sortAttrs == null) this.sortAttrs = new ArrayList<OrderByAttr>();
        if (sortAttrs.size() > 0) {
            boolean isExist = false;
            for(int i = 0; i < sortAttrs.size(); i++) {
                // Options are matched by sort ID only; the first one added wins and later
                // duplicates are dropped.
                if(orderby.getSortID() == sortAttrs.get(i).getSortID()) {
                    isExist = true;
                    break;
                }
            }
            if(!isExist){
                sortAttrs.add(orderby);
            }
        } else {
            sortAttrs.add(orderby);
            
            if(sortAttrs != null && sortAttrs.size() > 0) {
                // Parent name and id come from the first option added only; later options never
                // change them.
                parentName = sortAttrs.get(0).getSortPname();
                parentId = sortAttrs.get(0).getSortPID();
            }
        }
    }
    
    public void setDescribeKey(String key){
        this.describeKey = key;
        // The more button is shown and listens only for a non-empty key.
        if(this.describeKey!=null&&!"".equals(this.describeKey)){
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(this);
        }else{
            moreButton.setVisibility(View.GONE);
            moreButton.setOnClickListener(null);
        }
    }

    /**
     * Creates one radio button per added sort option.
     * @param enabled controls whether or not the buttons are clickable.
     */
    public void populate(boolean enabled) {
        
        /** calculate render params */
        RadioGroup.LayoutParams buttonLp = new RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Each button gets left and top margins only; the group's right and bottom padding closes
        // the row.
        buttonLp.setMargins(this.padding, this.padding, 0, 0);
        
        /** recreate the view instances */
        this.radioGroup.clearCheck();
        this.radioGroup.removeAllViews();
        // At least one option must have been added, since sortAttrs is created there and index 0
        // is read below.
        for (int index = 0; index < this.sortAttrs.size(); index++) {
            OrderByAttr current = this.sortAttrs.get(index);
            /** creates a radio button for the sort option */
            RadioButton radioButton = createRadioButton(current, enabled);
            /** adds the radio button to the radio group */
            this.radioGroup.addView(radioButton, buttonLp);
            /** checks the option marked as selected */
            if (current.getIsSelectSort() == 1) this.radioGroup.check(current.getSortID());
        }
        
        /** insert the order by title */
        if(parentName != null && !"".equals(parentName)) this.titleView.setText(getResources().getString(R.string.order_by_sort, parentName));
        
        /** if no one is checked, check the first radio button */
        if (-1 == this.radioGroup.getCheckedRadioButtonId()) {
            // Falls back to the first option so that one button is always checked.
            this.radioGroup.check(this.sortAttrs.get(0).getSortID());
        }
    }

    /**
     * 获取组
     * @return
     */
    public RadioGroup getRadioGroup(){
        return this.radioGroup;
    }
    
    public void setGroupEnabled(boolean enabled) {
        getRadioGroup().setEnabled(enabled);
    }

    public String getParentName() {
        return this.parentName;
    }
    
    public int getParentId() {
        return this.parentId;
    }
    
    /**
     * @return the order by text of the checked radio button; or null if no one is checked.
     */
    public String getCheckedSortName() {
        if (null == this.radioGroup) return null;
        if (this.sortAttrs != null && this.sortAttrs.size() > 0) {
            int currentId = this.radioGroup.getCheckedRadioButtonId();
            for(int index = 0; index < this.sortAttrs.size(); index++) {
                OrderByAttr current = this.sortAttrs.get(index);
                if(current != null && current.getSortID() == currentId) {
                    return current.getSortName();
                }
            }
        }
        return null;
    }
    
    /**
     * @return the order by ID of the checked radio button; or -1 if no one is checked.
     */
    public int getCheckedSortId() {
        if (null == this.radioGroup) return -1;
        if (this.sortAttrs != null && this.sortAttrs.size() > 0) {
            // Returns -1 when the checked id matches no stored option, including when nothing is
            // checked.
            int currentId = this.radioGroup.getCheckedRadioButtonId();
            for(int index = 0; index < this.sortAttrs.size(); index++) {
                OrderByAttr current = this.sortAttrs.get(index);
                if(current != null && current.getSortID() == currentId) {
                    return current.getSortID();
                }
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        if(this.describeKey==null||"".equals(this.describeKey)){
            return;
        }
        if (this.lastClickTime > 0) {
            // Clicks within 3072 ms of the last opened description are ignored.
            if (System.currentTimeMillis() - this.lastClickTime < 3072) {
                return;
            }
        }
        // The click time is recorded only when the fragment will actually be added.
        if(getContext()!=null&&getContext()instanceof BaseFragmentActivity){
            this.lastClickTime = System.currentTimeMillis();
            final FragmentManager fragmentManager = ((BaseFragmentActivity)v.getContext()).getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("OrderConfirmFragment");
            // The keyboard of a visible order confirm fragment is hidden before the description
            // covers it.
            if(null != fragment && fragment.isVisible() && fragment instanceof OrderConfirmFragment){
                ((OrderConfirmFragment)fragment).hideKeyboard();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.in_from_top, R.anim.out_from_bottom);
            // Added over the whole content area, tagged "AttrDescribeFragment".
            fragmentTransaction.add(android.R.id.content, 
                    AttrDescribeFragment.newInstance(describeKey), 
                    "AttrDescribeFragment");
            ((BaseFragmentActivity)v.getContext()).commitOrDefer(fragmentTransaction);
        }
    }
    
}
