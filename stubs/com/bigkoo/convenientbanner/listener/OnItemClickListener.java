package com.bigkoo.convenientbanner.listener;

/** Stand-in for ConvenientBanner's page click listener (not the real one). */
public interface OnItemClickListener {
    void onItemClick(int position);
}
