package com.syvazo.model;

/**
 * A camera thumbnail was picked; position is its place in the grid.
 */
public class IPCThumbnailClick {
    public final int position;

    public IPCThumbnailClick(int position) {
        this.position = position;
    }
}
