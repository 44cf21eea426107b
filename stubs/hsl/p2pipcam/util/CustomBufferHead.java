package hsl.p2pipcam.util;

/**
 * Stand-in for the hsl P2P SDK's buffer entry head (not the real one); the HeartLai stand-in's head does the work.
 */
public class CustomBufferHead extends com.heartlai.ipc.entity.CustomBufferHead {
}
