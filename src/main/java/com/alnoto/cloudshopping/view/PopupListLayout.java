/*
 * Drop-down list shown below a TitleBar: it inflates a panel holding a ListView and a shaded mask,
 * fills the list from a string array, and stays hidden until show is called. show and hide each
 * animate the title bar's action icon and the panel. The animating flag, set and cleared by the
 * show and hide animation listeners, makes either call do nothing while an animation runs. Row
 * clicks and mask clicks both go through hide, and row clicks then reach itemSelectedListener.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.ViewLayoutUtils;

@SuppressLint("ViewConstructor")
public class PopupListLayout extends LinearLayout {

    private PopupStringAdapter adapter = null;
    
    /**
     * Visible within the package because PopupStringAdapter inflates its rows from this context.
     */
    Context context = null;
    
    /** 关联标题栏 */
    private TitleBar titleBar = null;
    
    private LinearLayout panel = null;
    
    private RelativeLayout maskLayout = null;
    
    private ListView listView = null;
    
    /**
     * Shared with PopupItemClickListener, which passes it to the selection listener.
     */
    String[] items = null;
    
    private View anchor = null;
    
    /**
     * True from the start to the end of a show or hide panel animation.
     */
    boolean animating = false;
    
    OnPopupItemSelectedListener itemSelectedListener = null;

    /**
     * 构建下拉列表
     * 
     * @param context
     * @param titleBar
     * @param anchor
     * @param items
     */
    public PopupListLayout(Context context,
                           TitleBar titleBar,
                           View anchor,
                           String[] items) {
        super(context);
        this.titleBar = titleBar;
        this.context = context;
        this.anchor = anchor;
        this.items = items;
        initViews();
    }
    
    @TargetApi(11)
    private void initViews() {
        inflate(context, 2130903292, this);
        listView = (ListView) findViewById(R.id.popup_item_list);
        maskLayout = (RelativeLayout) findViewById(R.id.actionbar_mask);
        panel = (LinearLayout) findViewById(R.id.actionbar_panel);
        // With null items no adapter is set, so the list stays empty.
        if (items != null) {
            adapter = new PopupStringAdapter(this, context, items);
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new PopupItemClickListener(this));
        // Starts hidden; show makes it visible.
        setVisibility(GONE);
        
        // 点击阴影处取消
        maskLayout.setOnClickListener(new PopupBackgroundClickListener(this));
    }
    
    public void setItemSelectedListener(OnPopupItemSelectedListener listener) {
        itemSelectedListener = listener;
    }
    
    /**
     * 显示下拉列表，动画进行中时不处理
     */
    public void show(boolean withAnim) {
        // Example: calling show while the hide animation is still running returns at once, and the
        // popup stays hidden.
        if (animating) {
            return;
        }
        
        Animation titleIconAnim;
        
        titleIconAnim = AnimationUtils.loadAnimation(
                getContext(), 2130968577);
        // Fill-after keeps the icon in its end pose once the animation finishes.
        titleIconAnim.setFillAfter(true);
        titleBar.actionIcon.startAnimation(titleIconAnim);
        // The panel is placed at the divider's left, at five eighths of the divider's bottom (a
        // bottom of 64 gives 40), and is as wide as the anchor measures; without an anchor it
        // keeps its inflated position and size.
        if (anchor != null) {
            // 设置列表宽度同所查询的指定View一样宽
            ViewLayoutUtils.setPositionAndSize(panel,
                                               titleBar.divider.getLeft(),
                                               titleBar.divider.getBottom() * 5 / 8,
                                               ViewLayoutUtils.measureWidth(anchor),
                                               0);
        }
        // 下拉列表动画
        Animation panelAnim = AnimationUtils.loadAnimation(
                getContext(), 2130968581);
        // A fresh listener sets animating for the length of this animation.
        panelAnim.setAnimationListener(new PopupShowAnimListener(this));
        startAnimation(panelAnim);
        setVisibility(VISIBLE);
    }
    

    /**
     * 下拉列表选项
     * @return
     *    下拉列表字符串数组
     */
    public String[] getItems() {
        return items;
    }
    
    /**
     * 隐藏下拉列表，动画进行中时不处理
     */
    public void hide(boolean withAnim) {
        if (animating) {
            return;
        }

        Animation titleIconAnim;
        
        titleIconAnim = AnimationUtils.loadAnimation(
                getContext(), 2130968578);
        titleIconAnim.setFillAfter(true);
        titleBar.actionIcon.startAnimation(titleIconAnim);
        
        Animation panelAnim = AnimationUtils.loadAnimation(
                getContext(), 2130968584);
        panelAnim.setAnimationListener(new PopupHideAnimListener(this));
        startAnimation(panelAnim);
        setVisibility(GONE);
    }

}
