package hsl.p2pipcam.nativecaller;

import hsl.p2pipcam.activity.BridgeService;
import hsl.p2pipcam.activity.MyRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the hsl P2P SDK's device calls (not the real one). A camera's record files are kept in memory
 * (addRecord) and a search reports those in the asked date range through BridgeService; playback and the render
 * target are accepted and nothing is played.
 */
public class DeviceSDK {

    /** One record file on a camera: its name, "yyyy-MM-dd HH:mm:ss" date and size. */
    private static class Record {
        final String name;
        final String date;
        final int size;

        Record(String name, String date, int size) {
            this.name = name;
            this.date = date;
            this.size = size;
        }
    }

    private static final Map<Long, List<Record>> records = new ConcurrentHashMap<>();

    public static void addRecord(long userID, String name, String date, int size) {
        records.computeIfAbsent(userID, k -> new CopyOnWriteArrayList<>()).add(new Record(name, date, size));
    }

    /** Reports each record file dated from the first day to the last, both included, with the count found. */
    public static int getRecordVideo(long userID, int fromYear, int fromMonth, int fromDay,
                                     int toYear, int toMonth, int toDay) {
        String from = String.format("%04d-%02d-%02d", fromYear, fromMonth, fromDay);
        String to = String.format("%04d-%02d-%02d", toYear, toMonth, toDay);
        List<Record> found = new ArrayList<>();
        for (Record r : records.getOrDefault(userID, new ArrayList<>())) {
            String day = r.date.length() >= 10 ? r.date.substring(0, 10) : r.date;
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) found.add(r);
        }
        for (Record r : found) BridgeService.notifyRecordFile(userID, found.size(), r.name, r.date, r.size);
        return found.size();
    }

    public static int setRecordRender(long userID, MyRender render) {
        return 1;
    }

    public static int startPlayRecord(long userID, String fileName, int pos) {
        return 1;
    }

    public static int stopPlayRecord(long userID, String fileName) {
        return 1;
    }

    public static int stopPlayStream(long userID) {
        return 1;
    }
}
