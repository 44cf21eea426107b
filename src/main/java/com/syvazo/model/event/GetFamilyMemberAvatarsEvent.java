package com.syvazo.model.event;

/**
 * Loading the members' avatars of the current home: started, or finished with success or not.
 */
public class GetFamilyMemberAvatarsEvent {
    private final boolean start;
    private final boolean success;

    /** The load has finished. */
    public GetFamilyMemberAvatarsEvent(boolean success) {
        this(false, success);
    }

    public GetFamilyMemberAvatarsEvent(boolean start, boolean success) {
        this.start = start;
        this.success = success;
    }

    public boolean isStart() {
        return start;
    }

    public boolean isSuccess() {
        return success;
    }
}
