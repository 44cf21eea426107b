package com.heartlai.ipc.interfaces;

/**
 * Stand-in for HeartLai's time-ruler listener (not the real one): the value where the ruler came
 * to rest, and the time shown while it moves.
 */
public interface OnValueChangeListener {
    void onValueChange(float value);

    void onMoving(String time);
}
