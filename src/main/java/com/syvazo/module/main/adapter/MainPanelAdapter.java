/*
 * Declares no members, so it behaves exactly like SectionedRecyclerViewAdapter under its own type
 * name.
 */
package com.syvazo.module.main.adapter;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class MainPanelAdapter extends SectionedRecyclerViewAdapter {
}
