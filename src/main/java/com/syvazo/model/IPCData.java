/*
 * Describes one camera entry: an id, key, name, snapshot, description, a type number and three
 * capability flags. Setters return this, so an instance is built by chaining calls on creater() or
 * the constructor.
 */
package com.syvazo.model;

import java.io.Serializable;

public class IPCData implements Serializable {
    private int ipc_type;
    private String key;
    private String id;
    private String name;
    private String snapshot;
    private String description;
    /**
     * Capability flags start as true, so a new instance allows moving, talking and listening until
     * a setter turns one off.
     */
    private boolean isCanMove = true;
    private boolean isCanTalk = true;
    private boolean isCanListen = true;

    public IPCData() {

    }

    /**
     * Same as the no-argument constructor; it gives a fresh instance to start a setter chain, e.g.
     * IPCData.creater().setId(id).setName(name).
     */
    public static IPCData creater() {
        return new IPCData();
    }

    public String getSnapshot() {
        return snapshot;
    }

    public IPCData setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }

    public String getName() {
        return name;
    }

    public IPCData setName(String name) {
        this.name = name;
        return this;
    }

    public String getKey() {
        return key;
    }

    public IPCData setKey(String key) {
        this.key = key;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public IPCData setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getId() {
        return id;
    }

    public IPCData setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isCanMove() {
        return isCanMove;
    }

    public IPCData setCanMove(boolean canMove) {
        isCanMove = canMove;
        return this;
    }

    public boolean isCanTalk() {
        return isCanTalk;
    }

    public IPCData setCanTalk(boolean canTalk) {
        isCanTalk = canTalk;
        return this;
    }

    public boolean isCanListen() {
        return isCanListen;
    }

    public IPCData setCanListen(boolean canListen) {
        isCanListen = canListen;
        return this;
    }

    /**
     * The accessor names differ from the field ipc_type, and the value is 0 until setIpcType is
     * called.
     */
    public int getIpcType() {
        return ipc_type;
    }

    public IPCData setIpcType(int ipc_type) {
        this.ipc_type = ipc_type;
        return this;
    }

}
