/*
 * Shows one zoomable image in the photo browser. newInstance stores the URL in the arguments, and
 * onAttach takes the browser's pager. onCreateView builds a PhotoView that shows a placeholder
 * drawable until the image loader delivers the URL's image. Zoom changes lock or unlock the pager,
 * and a tap closes the browser.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.PhotoViewPager;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragment extends Fragment {

	PhotoView photoView;

	PhotoViewPager pager;

	public static PhotoFragment newInstance(String imageURL) {
		PhotoFragment photoFragment = new PhotoFragment();

		Bundle bundle = new Bundle();
		bundle.putString("imageUrl", imageURL);
		photoFragment.setArguments(bundle);

		return photoFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a PhotoBrowserActivity; any other host throws
		// ClassCastException.
		PhotoBrowserActivity photoActivity = (PhotoBrowserActivity) activity;
		pager = photoActivity.viewPager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		photoView = new PhotoView(getActivity());
		photoView.setImageResource(2130837885);
		// The URL is read from the arguments bundle, which the framework restores when it
		// re-creates the fragment.
		Bundle bundle = getArguments();
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoaderHelper.displayImage(photoView, 3, bundle.getString("imageUrl"));
		photoView.setOnMatrixChangeListener(new PhotoFragmentMatrixListener(this));
		photoView.setOnPhotoTapListener(new PhotoFragmentTapListener(this));
		return photoView;
	}

}
