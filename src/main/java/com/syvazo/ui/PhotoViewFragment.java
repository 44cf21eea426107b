/*
 * Shows one image, given as a URL in the arguments, in a zoomable PhotoView, and removes itself
 * when the image is tapped. onCreateView inflates the layout and binds views with ButterKnife. It
 * then calls initData, which loads the image through Universal Image Loader's singleton.
 * onDestroyView releases the bindings.
 */
package com.syvazo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.github.chrisbanes.photoview.PhotoView;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoViewFragment extends BaseFragment {
    @BindView(R.id.photoview)
    PhotoView photoview;
    private Unbinder unbinder;
    private String url;

    /**
     * Create instances through this factory, because initData reads getArguments() and has no
     * arguments bundle otherwise.
     */
    public static PhotoViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PhotoViewFragment fragment = new PhotoViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View rootView = inflater.inflate(R.layout.photoview_layout, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        // This must run after binding, since it hands the photoview field to the image loader.
        initData();
        return rootView;
    }

    @OnClick(R.id.photoview)
    public void toClose(){
        removeSelf();
    }

    @Override
    public void initData() {
        // A null or empty URL leaves the view blank instead of starting a load.
        if(!TextUtils.isEmpty(getArguments().getString("url"))) {
            ImageLoader.getInstance().displayImage(getArguments().getString("url"), photoview);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
