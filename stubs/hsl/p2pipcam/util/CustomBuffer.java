package hsl.p2pipcam.util;

/**
 * Stand-in for the hsl P2P SDK's audio buffer (not the real one); the HeartLai stand-in's queue does the work.
 */
public class CustomBuffer extends com.heartlai.ipc.entity.CustomBuffer {
}
