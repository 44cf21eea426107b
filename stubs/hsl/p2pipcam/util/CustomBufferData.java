package hsl.p2pipcam.util;

/**
 * Stand-in for the hsl P2P SDK's buffer entry (not the real one); the HeartLai stand-in's entry does the work.
 */
public class CustomBufferData extends com.heartlai.ipc.entity.CustomBufferData {
}
