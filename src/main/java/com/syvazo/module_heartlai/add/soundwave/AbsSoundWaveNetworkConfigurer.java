/*
 * Gives sound-wave network configurers empty start and stop hooks, so subclasses override only the
 * ones they need.
 */
package com.syvazo.module_heartlai.add.soundwave;

import com.syvazo.module_heartlai.add.AbsNetworkConfigurer;

public abstract class AbsSoundWaveNetworkConfigurer extends AbsNetworkConfigurer implements SoundWaveNetworkConfigurer {

    @Override
    public void startSoundWave() {

    }

    @Override
    public void stopSoundWave() {

    }
}
