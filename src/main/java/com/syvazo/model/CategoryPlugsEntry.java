package com.syvazo.model;

/**
 * The app's name for the panel SDK's CategoryPlugsEntry (the same cloud answer), so both read it alike.
 */
public class CategoryPlugsEntry extends com.syvazo.panel.operate.bean.CategoryPlugsEntry {
}
