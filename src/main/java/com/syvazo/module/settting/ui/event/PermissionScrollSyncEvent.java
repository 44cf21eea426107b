/*
 * A value object carrying a permission type, a position, an offset and a hashcode, all ints. All
 * four are set once in the constructor and only read afterwards. lastPosition and lastOffset start
 * at 0 but the constructor always overwrites them. toString prints all four fields, which is handy
 * for logging.
 */
package com.syvazo.module.settting.ui.event;

public class PermissionScrollSyncEvent {

    private final int permissionType;
    private int lastPosition = 0;
    private int lastOffset = 0;
    private final int hashcode;

    /**
     * Description: 权限scroll同步Event
     */
    public PermissionScrollSyncEvent(int hashcode, int permissionType, int lastPosition, int lastOffset){
        this.hashcode = hashcode;
        this.permissionType = permissionType;
        this.lastPosition = lastPosition;
        this.lastOffset = lastOffset;
    }

    /**
     * Description: 权限类型
     */
    public int getPermissionType(){
        return permissionType;
    }

    /**
     * Description: 最后滑动距离
     */
    public int getLastOffset(){
        return lastOffset;
    }

    /**
     * Description: 最后滑动位置
     */
    public int getLastPosition(){
        return lastPosition;
    }

    /**
     * Description: 对象hashcode
     */
    public int getHashcode(){
        return hashcode;
    }

    @Override
    public String toString() {
        return "PermissionScrollSyncEvent{" +
                "hashcode=" + hashcode +
                ", permissionType=" + permissionType +
                ", lastPosition=" + lastPosition +
                ", lastOffset=" + lastOffset +
                '}';
    }
}
