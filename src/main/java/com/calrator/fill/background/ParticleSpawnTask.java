/*
 * Runnable that runs at the end of a particle's action chain and spawns the replacement in the
 * same background, with the same delay.
 */
package com.calrator.fill.background;

final class ParticleSpawnTask implements Runnable {
    final ParticleBackground particle;
    final float delay;

    ParticleSpawnTask(ParticleBackground particle, float delay) {
        this.particle = particle;
        this.delay = delay;
    }

    @Override
    public final void run() {
        ParticleBackground.spawn(this.particle, this.delay);
    }
}
