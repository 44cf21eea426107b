/*
 * Holds IpcItemSection instances and adds nothing to the library's SectionedRecyclerViewAdapter.
 */
package com.syvazo.module.settting.adapter.ipc;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class IpcSectionAdapter extends SectionedRecyclerViewAdapter {

    public IpcSectionAdapter() {
        super();
    }
}
