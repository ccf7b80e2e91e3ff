/*
 * Shows one banner inside a pager. The banner travels in the fragment arguments, and onCreateView
 * inflates the banner layout and fills a holder with its layout and image. onActivityCreated runs
 * after that and uses the holder to paint the background, load the image and attach a link click.
 * onDestroy hands a null source to the image loader for the same image view.
 */
package com.alnoto.cloudshopping.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.callback.LinkClickListener;
import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

@SuppressLint("ValidFragment")
public class BannerFragment extends Fragment
{

    public static final String FRAGMENT_TAG = "BannerFragment";
    private static final String ARG_DATA = "data";
    HomeListItemHolder holder;
    Context context;

    /**
     * The banner is stored as a Serializable argument. The context is kept only in a plain field,
     * and the click listener falls back to getActivity() whenever that field is null.
     */
    public static BannerFragment newInstance(Context context, Banner data)
    {
        BannerFragment fragment = new BannerFragment();
        fragment.context = context;
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The banner is read back from the arguments, and holder is already set because
        // onCreateView runs before this method in the fragment lifecycle.
        Banner data = (Banner)this.getArguments().getSerializable(ARG_DATA);

        if (data != null)
        {
            try
            {
                // alt is treated as a color string. A missing or blank value gives the default
                // dark background, and so does any value that Color.parseColor rejects with an
                // exception. For example, "#336699" colors the layout, while "abc" throws and
                // lands in the catch.
                String s = data.getAlt();
                if (s != null && !s.equals("") && !s.trim().equals(""))
                {
                    holder.layout.setBackgroundColor(Color.parseColor(s));
                }
                else
                {
                    holder.layout.setBackgroundColor(getResources().getColor(R.color.default_dark_background));
                }
            }
            catch (Exception e)
            {
                holder.layout.setBackgroundColor(getActivity().getResources().getColor(R.color.default_dark_background));
            }
            
            ImageLoaderHelper.displayImagePlain(holder.image, data.getSrc());
            holder.image.measure(0, 0);
        }

        holder.layout.setOnClickListener(new LinkClickListener(context != null ? context : getActivity(), data.getUrl()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        holder = new HomeListItemHolder(this);
        View v = inflater.inflate(R.layout.home_main_banner_view, container, false);
        holder.layout = (RelativeLayout)v.findViewById(R.id.main_banner_layout);
        holder.image = (RoundedImageView)v.findViewById(R.id.main_banner_image);
        return v;
    }
    
    @Override
    public void onDestroy()
    {
        ImageLoaderHelper.displayImagePlain(holder.image, null);
        super.onDestroy();
    }

}
