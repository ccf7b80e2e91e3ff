/*
 * Shows one identity-document slot of an order as a card with a title, a checkbox-style upload
 * view, a photo and an add button. The constructor inflates the layout, applies the identify's
 * check state through updateState and picks a placeholder by sort id, then loadImage shows a
 * cached bitmap or starts an IdentifyImageTask. Tapping the upload view opens
 * IdentifySelectDialog, and so does tapping the add button when there is no content; the pick
 * comes back through onIdentifyPicked, which starts an UploadIdentifyTask. readOnly and locked
 * decide the cache slot and whether editing is allowed, and cancelTasks stops both background
 * tasks.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.OrderIdentify;
import com.alnoto.cloudshopping.task.IdentifyImageTask;
import com.alnoto.cloudshopping.task.UploadIdentifyTask;
import com.alnoto.cloudshopping.ui.account.order.IdentifyPhotoFragment;
import com.alnoto.cloudshopping.ui.account.order.IdentifySelectDialog;
import com.alnoto.cloudshopping.ui.account.order.OnIdentifyPickedListener;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BitmapCache;
import com.alnoto.cloudshopping.util.BitmapUtils;

public class IdentifyItemView extends RelativeLayout implements View.OnClickListener, OnIdentifyPickedListener {
    
    TextView titleView;
    
    IdentifyUploadView uploadView;
    
    RoundedImageView photoView;
    
    ProgressBar progressBar;
    
    View overlayView;
    
    OrderIdentify identify;
    
    RoundedImageView addButton;

    boolean readOnly;
    
    FrameLayout photoContainer;
    
    /**
     * Passed as the third argument to each UploadIdentifyTask.
     */
    String cachedPath;
    
    /**
     * While this is set, the add button only shows a toast.
     */
    IdentifyImageTask loadTask;
    
    /**
     * While this is set, a new pick and the add button only show a toast; isUploading reports it.
     */
    UploadIdentifyTask uploadTask;
    
    /**
     * Created on first use and reused for every upload task, as loadCallback is for loads.
     */
    UploadPicCallback uploadCallback;

    ActivityBitmapCallback loadCallback;
 
    boolean locked;
    
    String uploadPath;
    
    public IdentifyItemView(Context context, OrderIdentify identify, boolean readOnly, boolean locked) {
        super(context);
        this.identify = identify;
        this.readOnly = readOnly;
        this.locked = locked;
        this.setBackgroundResource(R.drawable.round_corner_white_selector);
        int pad = getResources().getDimensionPixelSize(R.dimen.cart_promocode_margin);
        this.setPadding(pad, pad, pad, pad);
        inflate(getContext(), R.layout.list_item_identify, this);
        titleView = (TextView)findViewById(R.id.identify_item_text);
        uploadView = (IdentifyUploadView)findViewById(R.id.identify_item_upload);
        overlayView = findViewById(R.id.identify_item_mask);
        addButton = (RoundedImageView)findViewById(R.id.identify_item_add);
        photoView = (RoundedImageView)findViewById(R.id.identify_item_image);
        progressBar = (ProgressBar)findViewById(R.id.identify_item_progress);
        photoContainer = (FrameLayout)findViewById(R.id.identify_item_container);
        // All three start visible; updateState and applyReadOnlyLayout hide them afterwards when
        // the slot is read-only.
        photoView.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        if (this.identify != null) {
            updateState(this.identify.getCheckState());
            // Sort ids 2, 3 and 4 choose different placeholder drawables; any other id keeps what
            // the inflated layout shows until loadImage replaces it.
            switch (this.identify.getIsortID()) {
                case 2:
                    photoView.setImageResource(R.drawable.icon_identity_front);
                    break;
                case 3:
                    photoView.setImageResource(R.drawable.icon_identity_opposite);
                    break;
                case 4:
                    photoView.setImageResource(R.drawable.icon_identity_holding);
                    break;
            }
        }
        // Runs after the placeholder is set, so a cached or downloaded bitmap replaces it.
        loadImage();
        uploadView.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }
    
    /**
     * Does nothing for null or empty content. A cache hit is shown at once; otherwise any pending
     * load is cancelled first, so two loads never run at once, and a new task is started with
     * cache slot 2 when restricted or slot 0 otherwise, the same slots that showLocalImage reads.
     */
    private void loadImage() {
        if (this.identify.getIdentityContent() != null && !"".equals(this.identify.getIdentityContent())) {
            String cds = this.identify.getIdentityContent();
            if (!showLocalImage(cds)) {
                if (this.loadTask != null) {
                    this.loadTask.cancel(true);
                    this.loadTask = null;
                }
                if (this.loadCallback == null) {
                    this.loadCallback = new ActivityBitmapCallback(this);
                }
                this.loadTask = new IdentifyImageTask(this.loadCallback, isRestricted() ? 2 : 0);
                this.loadTask.execute(new String[]{cds});
            }
        }
    }
    
    /**
     * Hides the photo, the mask and the add button, and centres the photo container under the
     * title; the fresh params carry only the CENTER_HORIZONTAL and BELOW rules.
     */
    public void applyReadOnlyLayout() {
        photoView.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        addButton.setClickable(false);
        titleView.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        params.addRule(RelativeLayout.RIGHT_OF, 0);
        params.addRule(RelativeLayout.BELOW, titleView.getId());
        photoContainer.setLayoutParams(params);
        addButton.setVisibility(View.GONE);
    }
    
    /**
     * States 0 and 3 mark the checkbox selected only when there is content and, unless read-only,
     * enable uploading. State 1 uses a darker stroke and makes both controls clickable. State 2
     * always shows the checkbox selected, disables the upload view, and collapses to the read-only
     * layout when locked or read-only. Any other state only resets the stroke.
     */
    public void updateState(int state) {
        uploadView.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.identify_upload_margin));
        uploadView.setStrokeColor(getResources().getColor(R.color.grey_200));
        switch (state) {
        case 0:
        case 3:
            if (readOnly) {
                addButton.setVisibility(View.GONE);
                uploadView.setClickable(false);
                applyReadOnlyLayout();
            } else {
                // The add button is shown only when there is content, because clicking it then
                // opens that photo.
                if (this.identify.getIdentityContent() != null && !"".equals(this.identify.getIdentityContent())) {
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    addButton.setVisibility(View.GONE);
                }
                addButton.setImageResource(R.drawable.icon_identity_record);
                addButton.setEnabled(true);
                uploadView.setClickable(true);
            }
            if (this.identify.getIdentityContent() != null && !"".equals(this.identify.getIdentityContent())) {
                uploadView.setImageResource(R.drawable.common_checkbox_selected);
            } else {
                uploadView.setImageResource(R.drawable.common_checkbox_unselected);
            }
            break;
        case 1:
            uploadView.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.identify_upload_margin));
            uploadView.setStrokeColor(getResources().getColor(R.color.grey_500));
            addButton.setImageResource(R.drawable.icon_identity_not_record);
            uploadView.setClickable(true);
            addButton.setClickable(true);
            break;
        case 2:
            uploadView.setImageResource(R.drawable.common_checkbox_selected);
            if (locked || readOnly) {
                addButton.setVisibility(View.GONE);
                applyReadOnlyLayout();
            } else {
                uploadView.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.identify_upload_margin));
                uploadView.setStrokeColor(getResources().getColor(R.color.grey_650));
                if (this.identify.getIdentityContent() != null && !"".equals(this.identify.getIdentityContent())) {
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    addButton.setVisibility(View.GONE);
                }
                addButton.setImageResource(R.drawable.icon_identity_checking);
            }
            // Both branches end here, so in this state the upload view can never start a new
            // upload.
            uploadView.setClickable(false);
            uploadView.setEnabled(false);
            break;
        }
    }
    
    public void setPhoto(Drawable photo) {
        if (photoView != null) {
            photoView.setImageDrawable(photo);
        }
    }
    
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
    
    /**
     * Only one upload runs at a time: while uploadTask is set, picking a file only shows a toast.
     */
    @Override
    public void onIdentifyPicked(String path, int type) {
        if (uploadTask == null) {
            String suffix = null;
            // The suffix is the text after the last dot, so "img/id.front.jpg" gives "jpg"; a path
            // with no dot leaves the suffix null for the supported-type check.
            String[] suffixs = path.split("\\.");
            if(suffixs.length > 1){
                suffix = suffixs[suffixs.length-1];
            }
            if (!BitmapUtils.isSupportedImageType(suffix)) {
                AppUtils.showLongToast(getContext(), (CharSequence) getContext().getString(R.string.account_id_upload_unsupported));
                return;
            }
            if (null == this.uploadCallback) {
                this.uploadCallback = new UploadPicCallback(this);
            }
            // The task receives the path, the suffix and cachedPath in that order; uploadPath
            // records the path once the task has started.
            uploadTask = new UploadIdentifyTask(this.uploadCallback);
            uploadTask.execute(new String[]{path, suffix, cachedPath});
            uploadPath = path;
        } else {
            AppUtils.showLongToast(getContext(), (CharSequence) getResources().getString(R.string.account_id_disguish_hint));
        }
    }

    public IdentifyUploadView getUploadView() {
        return uploadView;
    }
    
    /**
     * Loads an image if exists localy.
     * @return True if the image was found locally.
     */
    public boolean showLocalImage(String path) {
        boolean isContained = false;
        Bitmap localImage = null;
        // A restricted slot reads only cache slot 2; any other slot tries slot 0 and then slot 1.
        if (isRestricted()) {
            localImage = BitmapCache.getBitmap(path, 2);
        } else {
            localImage = BitmapCache.getBitmap(path, 0);
            if (null == localImage) {
                localImage = BitmapCache.getBitmap(path, 1);
            }
        }
        if (localImage != null) {
            photoView.setImageBitmap(localImage);
            isContained = true;
        }
        return isContained;
    }
    
    public RoundedImageView getPhotoView() {
        return photoView;
    }
    
    public boolean isUploading(){
        return uploadTask != null;
    }
    
    /**
     * Cancels both tasks with interruption and clears them, which also removes the blocking toasts
     * in onClick and onIdentifyPicked.
     */
    public void cancelTasks() {
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }
    
    /**
     * True when the view is read-only or locked; onClick applies the same test before opening the
     * picker, and it switches images to cache slot 2.
     */
    public boolean isRestricted() {
        return readOnly || locked;
    }
    
    @Override
    public void onClick(View v) {
        // Clicks do nothing unless the host is a BaseFragmentActivity, whose fragment manager
        // shows the dialogs, and an identify is set.
        if (!(getContext() instanceof BaseFragmentActivity) || identify == null) return;
        switch (v.getId()) {
            case R.id.identify_item_add:
                if (loadTask != null) {
                    AppUtils.showLongToast(getContext(), (CharSequence) getResources().getString(R.string.identify_dialog_title));
                    return;
                }
                if (uploadTask != null) {
                    AppUtils.showLongToast(getContext(), (CharSequence) getResources().getString(R.string.account_id_disguish_hint));
                    return;
                }
                // With content, the add button opens it in IdentifyPhotoFragment; without content
                // there is no break, so control falls through into the upload case and opens the
                // selection dialog instead.
                if (identify != null && identify.getIdentityContent() != null) {
                    IdentifyPhotoFragment.newInstance(identify.getIdentityContent())
                        .show(((BaseFragmentActivity)getContext()).getSupportFragmentManager(),
                              "IdentifyPhotoFragment");
                    return;
                }
            case R.id.identify_item_upload:
                // A restricted slot never opens the picker; the dialog reports the chosen file
                // back to this view through onIdentifyPicked.
                if (readOnly || locked) return;
                IdentifySelectDialog.newInstance(identify.getIsortID(), this).show(
                    ((BaseFragmentActivity)getContext()).getSupportFragmentManager(),
                    "IdentifySelectDialogFragment");
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes the photo to half the screen width after three margins, at a 6.7:4 ratio. For
        // example, a 1080 px screen with a 20 px margin gives (1080 - 60) / 2 = 510 px wide and
        // 510 * 4 / 6.7 ≈ 304 px high. The params are set before super.onMeasure so that this pass
        // already uses them.
        if (photoContainer != null && photoView != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            int space = getResources().getDimensionPixelSize(R.dimen.cart_promocode_margin);
            width = (width - (space * 3)) / 2;
            int height = (int)(width * 4 / 6.7);
            photoContainer.getLayoutParams().width = width;
            photoView.getLayoutParams().width = width;
            photoContainer.getLayoutParams().height = height;
            photoView.getLayoutParams().height = height;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } 
}
