package im.amomo.leveldb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the im.amomo LevelDB binding (not the real one): a key-value store in a folder,
 * kept in memory and written to a file there after each change. Values are stored as text.
 */
public class LevelDB {

    private final File folder;
    private final File file;
    private final Properties values = new Properties();

    private LevelDB(File folder) {
        this.folder = folder;
        this.file = new File(folder, "values.properties");
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static LevelDB open(String path) {
        File folder = new File(path);
        folder.mkdirs();
        return new LevelDB(folder);
    }

    private synchronized void set(String key, String value) {
        values.setProperty(key, value);
        save();
    }

    private void save() {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    public void put(String key, String value) {
        set(key, value);
    }

    public void put(String key, int value) {
        set(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        set(key, String.valueOf(value));
    }

    public void put(String key, short value) {
        set(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        set(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        set(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        set(key, String.valueOf(value));
    }

    public synchronized boolean exists(String key) {
        return values.containsKey(key);
    }

    public synchronized String getString(String key) {
        return values.getProperty(key);
    }

    public int getInt(String key) {
        return Integer.parseInt(getString(key));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public float getFloat(String key) {
        return Float.parseFloat(getString(key));
    }

    public synchronized void delete(String key) {
        values.remove(key);
        save();
    }

    /**
     * Closing does nothing in this stub and the store stays usable, unlike the real binding, which
     * releases its native database.
     */
    public synchronized void close() {
    }

    /** Removes every key and the store's file. */
    public synchronized void destroy() {
        values.clear();
        file.delete();
    }
}
