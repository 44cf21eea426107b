/*
 * Lets the user pick phone contacts from the device address book and hands the checked ones back
 * through IContactCallBack. initData reads every contact on an I/O thread and shows them through a
 * ContactsPickerAdapterNew on the main thread. It also hooks the search box to search, which
 * filters what the adapter shows. resultList holds the full loaded list, and mContactAdapter is
 * only created once that list arrives. toSave turns the checked entries into name/phone maps,
 * passes them to the callback and removes the fragment.
 */
package com.syvazo.module.settting.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.model.ContactBean;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.adapter.ContactsPickerAdapterNew;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsPickerFragment extends BaseFragment {

  @BindView(R.id.common_bar_title)
  LocalTextView commonBarTitle;
  @BindView(R.id.contact_picker_listview)
  ListView lvContact;
  @BindView(R.id.contact_search)
  EditText contactSearch;

  /**
   * The full unfiltered result of the last load; search builds new lists but reuses these same
   * ContactBean objects, and toSave always scans this list, not the filtered one.
   */
  private ArrayList<ContactBean> resultList;
  private ContactsPickerAdapterNew mContactAdapter;

  private IContactCallBack callBack;

  private Unbinder unbinder;

  public static ContactsPickerFragment newInstance() {
    return new ContactsPickerFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.contact_picker_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    initView(view, savedInstanceState);
    initData();
    return view;
  }

  /**
   * An empty query restores the full list. Otherwise it keeps, in their original order, the
   * contacts for which isContains matches, and scrolls back to the top. Until the contacts have
   * loaded, and after a failed load, there is nothing to search.
   */
  private void search(String str) {
    if (mContactAdapter == null) {
      return;
    }
    if (TextUtils.isEmpty(str)) {
      mContactAdapter.refreshList(resultList);
    } else {
      ArrayList<ContactBean> list = new ArrayList<>();
      ContactBean contactBean;
      int size = resultList.size();
      for (int i = 0; i < size; i++) {
        contactBean = resultList.get(i);
        if (contactBean.isContains(str)) {
          list.add(contactBean);
        }
      }
      mContactAdapter.refreshList(list);
      // Only the filtered branch jumps back to the first row; clearing the query restores the full
      // list without moving the scroll position.
      lvContact.setSelection(0);
    }

  }

  /**
   * Queries the contacts provider and, for each row flagged with has_phone_number, runs a second
   * query for that contact's phone rows, adding one ContactBean per number under the contact's
   * display name. A contact with three numbers yields three entries with the same name; one with
   * no numbers yields none. A null cursor or no rows gives an empty list. The queries block, so
   * initData calls this on the I/O scheduler.
   */
  public static ArrayList<ContactBean> getAllContacts(Context context) {
    // 100 is only the starting capacity; the list grows past it.
    ArrayList<ContactBean> list = new ArrayList<>(100);
    String contactID;
    String name;
    int hasPhone;
    String phoneNumber;
    ContentResolver contentResolver = context.getContentResolver();
    Cursor cursor = contentResolver.query(Uri.parse("content://com.android.contacts/contacts"), null, null, null, null);
    try {
      if (cursor != null && cursor.moveToFirst()) {
        int idColumn = cursor.getColumnIndex("_id");
        int displayNameColumn = cursor.getColumnIndex("display_name");
        do {
          contactID = cursor.getString(idColumn);
          name = cursor.getString(displayNameColumn);

          hasPhone = cursor.getInt(cursor.getColumnIndex("has_phone_number"));
          if (hasPhone > 0) {
            // The selection inlines the id read from the provider, so each query returns only that
            // contact's phone rows.
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                "contact_id" + "=" + contactID, null, null);
            try {
              if (phones != null && phones.moveToFirst()) {
                do {
                  // data1 is the column that Phone.NUMBER names in the phone data table.
                  phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                  list.add(new ContactBean(phoneNumber, name));
                }
                while (phones.moveToNext());
              }
            } catch (Exception e) {
              // Skip this contact's numbers and go on with the next contact
            } finally {
              if (phones != null) {
                phones.close();
              }
            }
          }
        }
        while (cursor.moveToNext());
      }
    } catch (Exception e) {
      // Return the contacts read so far
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return list;

  }

  @OnClick(R.id.common_bar_left)
  public void toSave() {
    // A null resultList means the contacts never arrived; the callback is then skipped but the
    // fragment is still removed.
    if (callBack != null && resultList != null) {
      ArrayList<HashMap<String, String>> list = new ArrayList<>();
      int size = resultList.size();
      for (int i = 0; i < size; i++) {
        ContactBean contactBean = resultList.get(i);
        // Example: with A checked, B unchecked and C checked, the callback gets two maps, for A
        // and then C, each holding the keys name and phone.
        if (contactBean.isCheck) {
          HashMap<String, String> map = new HashMap<>(4);
          map.put("name", contactBean.getName());
          map.put("phone", contactBean.getPhone());
          list.add(map);
        }
      }
      callBack.onSelect(list);
    }
    removeSelf();
  }

  public IContactCallBack getCallBack() {
    return callBack;
  }

  public void setCallBack(IContactCallBack callBack) {
    this.callBack = callBack;
  }

  @Override
  public void initData() {
    commonBarTitle.setLocalText(getResources().getString(R.string.contact_add_input));

    // The loading overlay is closed in onCompleted or onError only when the host is a MainActivity.
    showLoadingFragment(1);
    // The provider is read on the io scheduler and the result is delivered on the main thread,
    // where the list view may be touched; bindToLifecycle ends the subscription with the
    // fragment's lifecycle.
    Observable.create((Observable.OnSubscribe<ArrayList<ContactBean>>) subscriber -> {

      ArrayList<ContactBean> list = getAllContacts(getDelegateActivity());
      subscriber.onNext(list);
      subscriber.onCompleted();

    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new Subscriber<ArrayList<ContactBean>>() {
          @Override
          public void onCompleted() {
            if (getActivity() instanceof MainActivity) {
              ((MainActivity) getActivity()).closeLoadingFragment();
            }
          }

          @Override
          public void onError(Throwable e) {
            if (getActivity() instanceof MainActivity) {
              ((MainActivity) getActivity()).closeLoadingFragment();
            }
          }

          @Override
          public void onNext(ArrayList<ContactBean> list) {

            // resultList and the adapter are set together, so a non-null adapter in search also
            // means resultList is there.
            resultList = list;
            mContactAdapter = new ContactsPickerAdapterNew(list);
            lvContact.setAdapter(mContactAdapter);
          }
        });
    // The watcher is attached before the load finishes; edits made until then return at search's
    // null check.
    contactSearch.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each edit filters the whole current text again, rescanning resultList from scratch.
        search(s.toString());
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

    });

  }

  @OnClick(R.id.common_bar_back)
  public void close() {
    removeSelf();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind throws if called twice, so this must pair with the single bind in onCreateView.
    unbinder.unbind();
  }

  /**
   * Receives the checked contacts in resultList order; the list is empty when nothing is checked.
   */
  public interface IContactCallBack {
    void onSelect(ArrayList<HashMap<String, String>> list);
  }
}
