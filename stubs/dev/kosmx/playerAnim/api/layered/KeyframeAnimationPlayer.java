// Stand-in for playerAnimator's KeyframeAnimationPlayer: plays a KeyframeAnimation tick by tick until its stop tick
// (looped ones go back to the return tick at the end tick).
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int currentTick;
    private boolean isRunning = true;

    public KeyframeAnimationPlayer(KeyframeAnimation animation, int startTick) {
        this.data = animation;
        this.currentTick = startTick;
    }

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        this(animation, 0);
    }



    public KeyframeAnimation getData() {
        return data;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void stop() {
        isRunning = false;
    }

    @Override
    public boolean isActive() {
        return isRunning;
    }

    @Override
    public void tick() {
        if (!isRunning) return;
        currentTick++;
        if (data.isInfinite && currentTick > data.endTick) {
            currentTick = data.returnToTick;
        }
        if (!data.isInfinite && currentTick >= data.stopTick) {
            isRunning = false;
        }
    }
}
