package com.frank.ffmpeg;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * Stand-in for the ffmpeg command wrapper (not the real one; there is no native ffmpeg here). A
 * command runs on a thread of its own, as the wrapper's does; it only handles stream copies: the
 * input after "-i" is copied unchanged to the last argument. onEnd gets 0 on success, 1 otherwise.
 */
public class FFmpegCmd {

    public static void execute(String[] commands, OnHandleListener listener) {
        new Thread(() -> {
            if (listener != null) listener.onBegin();
            int input = Arrays.asList(commands).indexOf("-i") + 1;
            int code = 1;
            String message;
            if (input <= 0 || input >= commands.length - 1) {
                message = "no input or output";
            } else {
                try {
                    Files.copy(new File(commands[input]).toPath(), new File(commands[commands.length - 1]).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                    code = 0;
                    message = "ok";
                } catch (IOException e) {
                    message = e.toString();
                }
            }
            if (listener != null) listener.onEnd(code, message);
        }, "ffmpeg-cmd").start();
    }
}
