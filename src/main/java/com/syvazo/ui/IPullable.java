package com.syvazo.ui;

/**
 * The content of a PullToRefreshLayout says with these whether a pull may start now.
 */
public interface IPullable {

    boolean canPullDown();

    boolean canPullUp();
}
