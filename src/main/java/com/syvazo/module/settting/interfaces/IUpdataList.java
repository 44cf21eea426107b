/*
 * Callback contract for refreshing, reloading and deleting contact list items.
 */
package com.syvazo.module.settting.interfaces;

import com.syvazo.model.ContactItem;

public interface IUpdataList {

    void updata();

    void reload();

    void deletItem(ContactItem contactItem);
}
