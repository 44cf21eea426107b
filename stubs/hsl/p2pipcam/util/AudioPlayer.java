package hsl.p2pipcam.util;

/**
 * Stand-in for the hsl P2P SDK's PCM player (not the real one); the HeartLai stand-in's player drains the buffer
 * and makes no sound.
 */
public class AudioPlayer extends com.heartlai.ipc.utils.AudioPlayer {

    public AudioPlayer(CustomBuffer buffer) {
        super(buffer);
    }
}
