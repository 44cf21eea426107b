/*
 * Checks DeviceManager against a plugin service registered with PluginServiceManager. The manager
 * lists the service's two devices and finds one by id. It also turns DeivceChangeEvent posts on
 * the default EventBus into onDeviceAdd and onDeviceRemove calls on its listener. HomeService is a
 * minimal IService whose only working parts return and search its device list. The device helper
 * builds Devices with an empty submit.
 */
package com.syvazo.dincore.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    private static Device device(String id) {
        // An anonymous subclass, since submit has to be overridden. Every device built here has 1,
        // DOOR and an empty map.
        return new Device(id, 1, "DOOR", Collections.emptyMap()) {
            @Override
            public void submit(Map map) {
            }
        };
    }

    /** A plugin backend holding the user's devices. */
    private static class HomeService implements IService {
        /**
         * A mutable copy holding d1 and d2, because List.of on its own gives an immutable list.
         */
        final List<Device> devices = new ArrayList<>(List.of(device("d1"), device("d2")));

        public void load() {
        }

        public void unLoad() {
        }

        public void config(Map<String, Object> arg) {
        }

        public List<Device> fetchDevices() {
            return devices;
        }

        public List<Device> getDeviceByType(String sub) {
            return null;
        }

        /**
         * Linear search by id, returning null when no device matches.
         */
        public Device getDevice(String id) {
            for (Device d : devices) {
                if (d.getId().equals(id)) {
                    return d;
                }
            }
            return null;
        }

        public BasePluginBinder createPluginBinder(Context context, String type) {
            return null;
        }

        public boolean releaseDeviceByType(String sub) {
            return false;
        }
    }

    @Test
    public void listsTheServicesDevicesAndTellsListenersOfChanges() {
        // The singleton must have this service before the manager is asked for devices, because
        // the assertions expect exactly its two.
        PluginServiceManager.getInstance().register(new HomeService());
        DeviceManager manager = new DeviceManager();
        List<String> heard = new ArrayList<>();
        manager.registerDeviceListChangeListener(new IDeviceListChangeListener() {
            @Override
            public void onDeviceAdd(Device device) {
                heard.add("add " + device.getId());
            }

            @Override
            public void onDeviceRemove(String id) {
                heard.add("remove " + id);
            }
        });

        assertEquals(2, manager.fetchDevice().size());
        assertEquals("d2", manager.getDevice("d2").getId());
        // d3 is not in HomeService's list. The posted event alone must produce the listener's add
        // call.
        DeivceChangeEvent added = new DeivceChangeEvent(device("d3"));
        added.setAdd(true);
        EventBus.getDefault().post(added);
        // Removes whatever comes first in the manager's own list, which the heard assertion
        // expects to be d1.
        DeivceChangeEvent removed = new DeivceChangeEvent(manager.getDevices().get(0));
        removed.setRemove(true);
        EventBus.getDefault().post(removed);

        assertEquals(List.of("add d3", "remove d1"), heard);
        // 2 + 1 − 1 = 2: the manager's own list takes the add and the remove, not only the
        // listener.
        assertEquals(2, manager.getDevices().size());
        manager.release();
    }
}
