/*
 * Shows one image full screen in a PhotoView, taken from either a URL string or a Uri stored in
 * the fragment arguments, and removes the fragment when the image is tapped. Each newInstance
 * factory stores its source under its own key, and initData, run from onCreateView, checks the URL
 * first.
 */
package com.syvazo.module.settting.ui;

import android.net.Uri;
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

    private String url;
    private Unbinder unbinder;
    @BindView(R.id.photoview)
    PhotoView photoview;

    /**
     * Stores the URL under "url"; initData reads it back once the view exists.
     */
    public static PhotoViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PhotoViewFragment mPhotoViewFragment = new PhotoViewFragment();
        mPhotoViewFragment.setArguments(bundle);
        return mPhotoViewFragment;

    }

    /**
     * Stores the Uri under "uri"; it is used only when no non-empty "url" argument exists.
     */
    public static PhotoViewFragment newInstance(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", uri);

        PhotoViewFragment mPhotoViewFragment = new PhotoViewFragment();
        mPhotoViewFragment.setArguments(bundle);
        return mPhotoViewFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.photoview_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();

        return rootView;
    }

    @OnClick(R.id.photoview)
    public void toClose() {
        removeSelf();
    }


    @Override
    public void initData() {
        // The arguments are read without a null check, which holds for instances made by either
        // factory.
        Uri uri = getArguments().getParcelable("uri");
        // A non-empty URL wins and is loaded asynchronously by ImageLoader; otherwise the Uri is
        // set directly, and with neither the view stays empty.
        if (!TextUtils.isEmpty(getArguments().getString("url"))) {
            ImageLoader.getInstance().displayImage(getArguments().getString("url"), photoview);
        } else {
            if (uri != null) {
                photoview.setImageURI(uri);
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the binder throws if this runs a second
        // time.
        unbinder.unbind();
    }
}
