package hsl.p2pipcam.nativecaller;

import hsl.p2pipcam.activity.BridgeService;

/**
 * Stand-in for the hsl P2P SDK's parameter calls (not the real one): no camera is contacted; a set parameter is
 * reported as done (1) through BridgeService.
 */
public class NativeCaller {

    public static int SetParam(long userID, int type, String param) {
        BridgeService.notifySetParam(userID, type, 1);
        return 1;
    }
}
