/*
 * Adds start and stop operations for sound-wave setup to the base network configurer contract.
 */
package com.syvazo.module_heartlai.add.soundwave;

import com.syvazo.module_heartlai.add.NetworkConfigurer;

public interface SoundWaveNetworkConfigurer extends NetworkConfigurer {
    void startSoundWave();

    void stopSoundWave();
}
