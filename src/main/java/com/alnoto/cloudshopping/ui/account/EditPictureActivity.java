/*
 * Shows the pictures held in ReleasePostSingleActivity.pictures in a swipeable pager, where the
 * user can delete the current picture after a confirmation dialog or start a RotatePictureTask on
 * it. loadData works on that shared list and records which positions hold a path that is not one
 * of PIC_STATES. initAdapter opens the pager at startPosition and shows a "current/total"
 * indicator whose total counts only those recorded positions, so loadData must have run before it.
 * showWithIndex redraws the pages after a change, and every finish hands RESULT_OK back to the
 * caller.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.PhotoViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片编辑页面
 */
@SuppressLint("HandlerLeak")
public class EditPictureActivity extends BaseActivity implements View.OnClickListener{

	private String pageName = "EditPictureActivity";
	
	@Override
	public String getLogTag() {
		return pageName;
	}
	
	PhotoViewPager viewPager;
	TextView pageIndicator;
	PicturePagerAdapter adapter;
	
	private ImageButton deleteButton;
	private ImageButton saveButton;
	private ImageButton backButton;
	
	/**
	 * Positions in picturePaths whose path equals no entry of PIC_STATES; its size is the
	 * denominator of the page indicator.
	 */
	ArrayList<Integer> newPictureIndexes; 
	
	ArrayList<String> picturePaths; 
	/**
	 * One angle per entry of newPictureIndexes; each starts at 0 and drops by 90 on each rotation.
	 */
	private ArrayList<Integer> rotationAngles;
	private int startPosition;
	
	/**
	 * While true, further save clicks do not start another RotatePictureTask.
	 */
	boolean saving;
	
	@Override
	public void initViews() {
		deleteButton = (ImageButton) findViewById(R.id.delete_button);
		saveButton = (ImageButton) findViewById(R.id.save_button);
		backButton = (ImageButton) findViewById(R.id.back_button);
		pageIndicator = (TextView) findViewById(R.id.page_title);
		viewPager = (PhotoViewPager) findViewById(R.id.picture_view_pager);
		adapter = new PicturePagerAdapter(this);
		viewPager.setAdapter(adapter);
		
		super.initViews();
	}

	@Override
	public void loadData() {
		// The same list object as ReleasePostSingleActivity.pictures, so changes made through
		// picturePaths are seen by the releasing page.
		picturePaths = ReleasePostSingleActivity.pictures;
		Intent intent = getIntent();
		// Without a "position" extra the pager opens on the first page.
		startPosition = intent.getIntExtra("position", 0);
		
		initPictureLists();
		
		super.loadData();
	}

	// 记录不在预设列表中的图片下标，并为每张初始化旋转角度
	private void initPictureLists() {
		// The inner loop leaves j at PIC_STATES.length only when no entry matched. With three
		// entries and a path matching none, j ends at 3 and i is recorded. An empty picturePaths
		// leaves both lists empty.
		newPictureIndexes = new ArrayList<Integer>();
		for (int i = 0; i < picturePaths.size(); i++) {
			int j = 0;
			for (; j < ReleasePostSingleActivity.PIC_STATES.length; j++) {
				if(picturePaths.get(i).equals(ReleasePostSingleActivity.PIC_STATES[j])){
					break;
				}
			}
			
			if(j >= ReleasePostSingleActivity.PIC_STATES.length){
				newPictureIndexes.add(i);
			}
		}
		// Sized to newPictureIndexes, so any index passed to rotatePicture must be below
		// newPictureIndexes.size().
		rotationAngles = new ArrayList<Integer>();
		for (int i = 0; i < newPictureIndexes.size(); i++) {
			rotationAngles.add(0);
		}
		
	}

	@Override
	public void finish() {
		// Every way out of the page, including the back button, reports RESULT_OK to the caller.
		setResult(RESULT_OK, new Intent(this,ReleasePostSingleActivity.class));
		super.finish();
	}
	
	@Override
	public void initListeners() {
		deleteButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		super.initListeners();
	}

	@Override
	public void initAdapter() {

		viewPager.setCurrentItem(startPosition);
		// The indicator is 1-based: startPosition 0 with four new pictures shows "1/4".
		pageIndicator.setText((startPosition + 1) + "/" + newPictureIndexes.size());
		
		viewPager.setOnPageChangeListener(new PagerIndicatorListener(this));
		super.initAdapter();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_button:
			// The positive button only dismisses the dialog, and the negative button hands it to
			// DeletePictureClickListener to remove the picture.
			final GlobalDialog globalDialog = new GlobalDialog(
					EditPictureActivity.this);
			globalDialog.setCanceledOnTouchOutside(true);
			globalDialog.show();
			globalDialog
					.setTitleText("");

			globalDialog.setPositiveButton("",
					new DismissClickListener(EditPictureActivity.this,globalDialog));
			globalDialog.setNegativeButton("",
					new DeletePictureClickListener(EditPictureActivity.this, globalDialog));
			break;

		case R.id.save_button:
			// Rotation needs at least one page and no task already running, and it acts on the
			// page currently shown.
			if(!saving && viewPager.getAdapter().getCount() > 0){
				saving = true;
				RotatePictureTask task = new RotatePictureTask(this, viewPager.getCurrentItem());
				task.execute();
			}
			break;

		case R.id.back_button:
			finish();
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Rebuilds the pages after a picture path changed and shows the page at index.
	 */
	final void showWithIndex(int index) {
		// The adapter is notified before the page is moved, so the pager knows the new page count
		// when setCurrentItem runs.
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(index);
		pageIndicator.setText((index + 1) + "/" + newPictureIndexes.size());
	}

	private void rotatePicture(int index){
		// Each call subtracts 90 from the stored angle (0 to -90 to -180). The page is found with
		// findViewById(index), so its view must carry the index as its id.
		int rotationAngle = rotationAngles.get(index);
        rotationAngle -= 90;
		PhotoView imageView = (PhotoView) viewPager.findViewById(index);
		imageView.setRotationTo(rotationAngle);
		
		rotationAngles.set(index, rotationAngle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_edit_picture);
		// Registers the page in GlobalApplication under pageName; onDestroy removes it under the
		// same name.
		GlobalApplication.putActivity(pageName, EditPictureActivity.this);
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
