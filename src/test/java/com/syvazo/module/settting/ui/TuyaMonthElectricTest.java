package com.syvazo.module.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.data.LineData;
import com.iget.m5.standin.tuya.TuyaDeviceStandIn;
import com.iget.m5.testing.TuyaFixture;
import com.syvazo.StartApp;
import com.syvazo.module.main.view.MainActivity;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class TuyaMonthElectricTest {

    @Test
    public void theMonthChartShowsTheDaysThePlugReportedInKilowattHours() throws Exception {
        TuyaFixture.freshCloud();
        TuyaDeviceStandIn plug = TuyaFixture.plug(true);
        String devId = TuyaFixture.pairedIntoDefaultHome(plug);
        plug.report(Map.of("3", 1250));
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH) + 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        TuyaMonthElectricFragment chart = TuyaMonthElectricFragment.newInstance(devId, String.valueOf(month),
                String.valueOf(today.get(Calendar.YEAR)), "1.25");
        main.addCommonFragment(chart);
        assertTrue(StartApp.await(() -> chart.lineChart != null && chart.lineChart.getData() != null));
        LineData data = chart.lineChart.getData();
        // one point: today, labelled "MM-dd", the reported 1250 Wh as 1.25
        assertEquals(1, data.getXVals().size());
        assertEquals(String.format("%02d-%02d", month, today.get(Calendar.DAY_OF_MONTH)), data.getXVals().get(0));
        assertEquals(1.25f, data.getDataSets().get(0).getEntryForIndex(0).getVal(), 0.0001f);
        assertEquals("1.25", chart.monthElectricValue.getText().toString());
    }
}
