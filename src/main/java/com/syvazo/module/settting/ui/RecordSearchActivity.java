/*
 * Lists a device's recorded files for a chosen date range and opens a tapped file in
 * RecordPlayActivity. onCreate reads userID, registers with BridgeService as SettingsListener, and
 * requests today's files through getReplayFiles. getReplayFiles sends the year, month and day of
 * beginCalendar and endCalendar to DeviceSDK.getRecordVideo. Results arrive one file per
 * recordFileList call and are appended on the UI thread. When the list reaches the reported count
 * it is sorted newest first and the adapter is refreshed, and the date-filter dialog empties the
 * list, resets the range and asks again.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.RecordFile;
import com.syvazo.module.settting.adapter.RecordFileAdapter;
import com.syvazo.util.Local;
import com.iget.m5.R;

import hsl.p2pipcam.activity.BridgeService;
import hsl.p2pipcam.activity.SettingsListener;
import hsl.p2pipcam.nativecaller.DeviceSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordSearchActivity extends Activity implements SettingsListener {
    private TextView nav_bar_name_textObj;
    private long mUserID;
    List<RecordFile> fileList;
    RecordFileAdapter recordFileAdapter;
    ListView listView;
    /**
     * Shared by the oldest-range start date and sort. Both uses run on the UI thread, which
     * matters because one SimpleDateFormat instance must not be used by two threads at once.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    Calendar beginCalendar;
    Calendar endCalendar;

    /**
     * Choices for the filter dialog, in the index order 0 to 3 that its listener handles.
     */
    String[] dateItems = new String[]{
            Local.s("today"), Local.s("3 days"), Local.s("a week"), Local.s("long long ago")
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_search);

        Bundle bundle = getIntent().getExtras();
        mUserID = bundle.getLong("userID");
        BridgeService.setSettingsListener(this);

        Button backBtn = (Button) findViewById(R.id.nav_bar_left_btn);
        backBtn.setText(Local.s("Back"));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nav_bar_name_textObj = (TextView) findViewById(R.id.nav_bar_name_text);
        nav_bar_name_textObj.setText(Local.s("Play Record"));

        Button rightBtn = (Button) findViewById(R.id.nav_bar_right_btn);
        rightBtn.setText(Local.s("DateFilter"));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RecordSearchActivity.this);
                builder.setTitle(Local.s("Record time"));
                builder.setItems(dateItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Calendar instance = null;
                        Date d = new Date();
                        // Index 0 uses one Calendar for both ends, so the range is today only.
                        // Indexes 1 and 2 move the start back 2 and 6 days and keep endCalendar as
                        // it was: if today is the 10th, index 1 starts on the 8th, three days
                        // counting today. Index 3 sets the end to now and the start to a fixed
                        // parsed timestamp.
                        if (i == 0) {
                            beginCalendar = Calendar.getInstance();
                            endCalendar = beginCalendar;
                        } else if (i == 1) {
                            instance = new GregorianCalendar();
                            instance.setTime(d);
                            instance.add(Calendar.DATE, -2);
                            beginCalendar = instance;
                        } else if (i == 2) {
                            instance = new GregorianCalendar();
                            instance.setTime(d);
                            instance.add(Calendar.DATE, -6);
                            beginCalendar = instance;
                        } else if (i == 3) {
                            endCalendar = Calendar.getInstance();
                            instance = new GregorianCalendar();
                            instance.setTime(d);
                            Date dateBegin;
                            try {
                                // If parsing fails, the exception is only printed and
                                // beginCalendar keeps its previous value.
                                dateBegin = sdf.parse("2015-1-1 0:0:0");
                                instance.setTime(dateBegin);
                                beginCalendar = instance;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // The list is emptied before the new request, so recordFileList's count
                        // check counts only the new results. runOnUiThread runs the refresh at
                        // once, since dialog clicks already arrive on the UI thread.
                        fileList.clear();
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                recordFileAdapter.notifyDataSetChanged();
                            }
                        });
                        getReplayFiles();
                    }
                });
                builder.setNegativeButton(Local.s("Cancel"), null);
                AlertDialog dialog = builder.show();
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            }
        });

        fileList = new ArrayList<>();
        recordFileAdapter = new RecordFileAdapter(this, android.R.layout.simple_list_item_1,
                fileList);
        listView = (ListView) findViewById(R.id.pull_refresh_list);
        listView.setAdapter(recordFileAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes name, size and userID under the exact keys that RecordPlayActivity reads
                // from its extras.
                RecordFile f = fileList.get(i);
                Bundle bunde = new Bundle();
                bunde.putString("fileName", f.getName());
                bunde.putInt("fileSize", f.getSize());
                bunde.putLong("userID", mUserID);

                Intent intent = new Intent(RecordSearchActivity.this, RecordPlayActivity.class);
                intent.putExtras(bunde);
                startActivity(intent);
            }
        });
        // The first request covers today only, with both ends sharing one Calendar.
        beginCalendar = Calendar.getInstance();
        endCalendar = beginCalendar;
        getReplayFiles();
    }

    private void getReplayFiles() {
        // Calendar.MONTH is zero-based, so 1 is added: March, stored as 2, is sent as 3.
        int fromYear = beginCalendar.get(Calendar.YEAR);
        int fromMonth = beginCalendar.get(Calendar.MONTH) + 1;
        int fromDay = beginCalendar.get(Calendar.DAY_OF_MONTH);

        int toYear = endCalendar.get(Calendar.YEAR);
        int toMonth = endCalendar.get(Calendar.MONTH) + 1;
        int toDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        DeviceSDK.getRecordVideo(mUserID, fromYear, fromMonth, fromDay, toYear, toMonth, toDay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts CloseActivityEvent when this screen is destroyed.
        CloseActivityEvent event = new CloseActivityEvent();
        EventBus.getDefault().post(event);
    }

    private void sort() {
        // Orders files newest first by comparing d2 to d1. A date that fails to parse makes
        // compare return 0, so that pair counts as equal.
        Collections.sort(fileList, new Comparator<RecordFile>() {
            @Override
            public int compare(RecordFile lhs, RecordFile rhs) {
                int ret = 0;
                Date d1, d2;
                try {
                    d1 = sdf.parse(lhs.getDate());
                    d2 = sdf.parse(rhs.getDate());
                    ret = d2.compareTo(d1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return ret;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_record_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both parameter callbacks are required by SettingsListener and do nothing here.
     */
    @Override
    public void callBack_setParam(long UserID, long nType, int nResult) {
    }

    @Override
    public void callBack_getParam(long UserID, long nType, String param) {
    }

    @Override
    public void recordFileList(long UserID, int filecount, String fname, String strDate,
                               int size) {
        // Only the call that brings fileList.size() up to filecount sorts and refreshes. With
        // filecount 3, the first two adds change the list without notifying the adapter, and the
        // third triggers sort and notifyDataSetChanged.
        if (recordFileAdapter != null) {
            final RecordFile file = new RecordFile(fname, strDate, size);
            final int count = filecount;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    fileList.add(file);
                    if (count == fileList.size()) {
                        sort();
                        recordFileAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
