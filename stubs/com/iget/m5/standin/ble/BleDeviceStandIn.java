package com.iget.m5.standin.ble;

import com.clj.fastble.data.BleDevice;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Stand-in for a BLE device in range of the phone (not a real one): it advertises one service and
 * answers each write to its write characteristic with a notification on its notify characteristic.
 * The FastBle stand-in finds it by scanning or by its address.
 */
public class BleDeviceStandIn {

    /** Computes the notification that answers one write; null sends none. */
    public interface Responder {
        byte[] answer(byte[] written);
    }

    /** Computes the notifications that answer one write, in order (a device that answers with several). */
    public interface Notifier {
        List<byte[]> answer(byte[] written);
    }

    private static final List<BleDeviceStandIn> IN_RANGE = new CopyOnWriteArrayList<>();

    public final BleDevice device;
    public final String serviceUuid;
    public final String writeUuid;
    public final String notifyUuid;
    private final Notifier responder;
    /** Every write the device received, oldest first. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    private final Map<String, Boolean> notifying = new ConcurrentHashMap<>();

    public BleDeviceStandIn(String name, String mac, String serviceUuid, String writeUuid, String notifyUuid,
                            Responder responder) {
        this(name, mac, new byte[0], serviceUuid, writeUuid, notifyUuid, responder);
    }

    /** A device whose advertisement (scanRecord, as AD structures) tells scanners about it. */
    public BleDeviceStandIn(String name, String mac, byte[] scanRecord, String serviceUuid, String writeUuid,
                            String notifyUuid, Responder responder) {
        this(name, mac, scanRecord, serviceUuid, writeUuid, notifyUuid, (Notifier) written -> {
            byte[] answer = responder == null ? acknowledge(written) : responder.answer(written);
            return answer == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(answer);
        });
    }

    public BleDeviceStandIn(String name, String mac, byte[] scanRecord, String serviceUuid, String writeUuid,
                            String notifyUuid, Notifier notifier) {
        this.device = new BleDevice(name, mac, scanRecord, -60);
        this.serviceUuid = serviceUuid;
        this.writeUuid = writeUuid;
        this.notifyUuid = notifyUuid;
        this.responder = notifier;
    }

    /**
     * The plain answer: a JSON command {"cmd": c, ...} is answered {"cmd": c, "status": 1} with the
     * other fields echoed under "data"; bytes that are not JSON are echoed as they came.
     */
    public static byte[] acknowledge(byte[] written) {
        try {
            JSONObject command = new JSONObject(new String(written));
            JSONObject reply = new JSONObject();
            reply.put("cmd", command.remove("cmd"));
            reply.put("status", 1);
            reply.put("data", command);
            return reply.toString().getBytes();
        } catch (Exception notJson) {
            return written;
        }
    }

    public BleDeviceStandIn switchOn() {
        IN_RANGE.add(this);
        return this;
    }

    public void switchOff() {
        IN_RANGE.remove(this);
    }

    public static List<BleDeviceStandIn> inRange() {
        return IN_RANGE;
    }

    public static BleDeviceStandIn find(String mac) {
        for (BleDeviceStandIn d : IN_RANGE) {
            if (d.device.getMac().equalsIgnoreCase(mac)) {
                return d;
            }
        }
        return null;
    }

    public boolean hasCharacteristic(String service, String characteristic) {
        return serviceUuid.equalsIgnoreCase(service)
                && (writeUuid.equalsIgnoreCase(characteristic) || notifyUuid.equalsIgnoreCase(characteristic));
    }

    /** A write to the write characteristic; returns the answers to notify, in order. */
    public List<byte[]> onWrite(byte[] data) {
        received.add(data);
        return responder.answer(data);
    }
}
