package com.syvazo.model.event;

/**
 * Has no data; subscribers react only to its type.
 */
public class UpdateFamilyPanelStateEvent {
}
