// Stand-in for playerAnimator's KeyframeAnimation with its AnimationBuilder, StateCollection and State: keyframes are kept per part and axis.
package dev.kosmx.playerAnim.core.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.kosmx.playerAnim.core.util.Ease;

/**
 * Unlike playerAnimator's KeyframeAnimation, this stub keeps no UUID or extra data and has no
 * mutableCopy back into a builder.
 */
public final class KeyframeAnimation {
    public final int beginTick;
    public final int endTick;
    public final int stopTick;
    public final boolean isInfinite;
    public final int returnToTick;
    public final AnimationFormat animationFormat;
    private final Map<String, StateCollection> bodyParts;

    private KeyframeAnimation(AnimationBuilder b) {
        this.beginTick = b.beginTick;
        this.endTick = b.endTick;
        this.stopTick = b.stopTick;
        this.isInfinite = b.isLooped;
        this.returnToTick = b.returnTick;
        this.animationFormat = b.emoteFormat;
        this.bodyParts = b.bodyParts;
    }

    public StateCollection getPart(String name) {
        return bodyParts.get(name);
    }



    /**
     * Unlike playerAnimator's StateCollection, this stub holds only the six position and rotation
     * states and no bend states, so isEnabled checks these six alone.
     */
    public static final class StateCollection {
        public final String name;
        public final State x, y, z, pitch, yaw, roll;

        StateCollection(String name) {
            this.name = name;
            this.x = new State("x");
            this.y = new State("y");
            this.z = new State("z");
            this.pitch = new State("pitch");
            this.yaw = new State("yaw");
            this.roll = new State("roll");
        }

        public boolean isEnabled() {
            return x.isEnabled() || y.isEnabled() || z.isEnabled() || pitch.isEnabled() || yaw.isEnabled() || roll.isEnabled();
        }

        public static final class State {
            public final String name;
            private final List<KeyFrame> keyFrames = new ArrayList<>();
            private boolean isEnabled;

            State(String name) {
                this.name = name;
            }

            public boolean isEnabled() {
                return isEnabled;
            }

            public void setEnabled(boolean enabled) {
                this.isEnabled = enabled;
            }


            public List<KeyFrame> getKeyFrames() {
                return keyFrames;
            }

            public int length() {
                return keyFrames.size();
            }

            /** Adds a keyframe in tick order (one at the same tick is replaced); enables the state. */
            public boolean addKeyFrame(int tick, float value, Ease ease) {
                if (Float.isNaN(value)) throw new IllegalArgumentException("value can't be NaN");
                isEnabled = true;
                KeyFrame kf = new KeyFrame(tick, value, ease);
                int i = 0;
                while (i < keyFrames.size() && keyFrames.get(i).tick < tick) i++;
                if (i < keyFrames.size() && keyFrames.get(i).tick == tick) {
                    keyFrames.set(i, kf);
                    return true;
                }
                keyFrames.add(i, kf);
                return false;
            }
        }
    }

    public static final class KeyFrame {
        public final int tick;
        public final float value;
        public final Ease ease;

        public KeyFrame(int tick, float value, Ease ease) {
            this.tick = tick;
            this.value = value;
            this.ease = ease;
        }
    }

    public static class AnimationBuilder {
        public final StateCollection head, body, rightArm, leftArm, rightLeg, leftLeg, torso;
        final Map<String, StateCollection> bodyParts = new HashMap<>();
        public boolean isLooped = false;
        public int returnTick;
        public int beginTick = 0;
        public int endTick;
        public int stopTick;
        public final AnimationFormat emoteFormat;

        public AnimationBuilder(AnimationFormat format) {
            this.emoteFormat = format;
            head = part("head");
            body = part("body");
            rightArm = part("rightArm");
            leftArm = part("leftArm");
            rightLeg = part("rightLeg");
            leftLeg = part("leftLeg");
            torso = part("torso");
        }

        private StateCollection part(String name) {
            StateCollection c = new StateCollection(name);
            bodyParts.put(name, c);
            return c;
        }

        public StateCollection getPart(String name) {
            return bodyParts.get(name);
        }

        public KeyframeAnimation build() {
            return new KeyframeAnimation(this);
        }
    }
}
