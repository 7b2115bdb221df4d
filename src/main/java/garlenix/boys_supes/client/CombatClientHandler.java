package garlenix.boys_supes.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.AnimationFormat;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Client side of the super combat animation system (PlayerAnimationLib).
 *
 * A ModifierLayer is registered on the animation factory for a fixed id; when a
 * swing is played we look up that player's stored layer and play one of four
 * generated keyframe animations (two slashes, a smash and a heavy cleave).
 *
 * The animations are built in code as right-arm + torso rotations, so they need
 * no authored .json data.
 */
public class CombatClientHandler {

    /** Resource used as the per-player layer key. */
    public static final ResourceLocation LAYER = new ResourceLocation("the_boys_supes", "combat");

    /**
     * Null until register() runs. play() ignores calls made before that.
     */
    private static KeyframeAnimation[] ANIMATIONS;

    /** The swing poses are written in degrees; the library's keyframes take radians. */
    private static final float RAD = (float) (Math.PI / 180.0);

    public static void register() {
        // The array order must match buildSwing's index meanings.
        ANIMATIONS = new KeyframeAnimation[] { buildSwing(0), buildSwing(1), buildSwing(2), buildSwing(3) };
        // priority 1000 puts our layer on top of the default player animation
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(LAYER, 1000, player -> new ModifierLayer<>());
    }

    public static void play(int entityId, int animIndex) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        Entity entity = mc.f_91073_.m_6815_(entityId);
        if (!(entity instanceof AbstractClientPlayer player)) return;
        if (ANIMATIONS == null) return;

        IAnimation raw = PlayerAnimationAccess.getPlayerAssociatedData(player).get(LAYER);
        // Only players carrying a layer registered under LAYER are animated.
        if (raw instanceof ModifierLayer<?> layer) {
            // floorMod wraps any index into range. For example, -1 becomes 3 and 5 becomes 1.
            KeyframeAnimation anim = ANIMATIONS[Math.floorMod(animIndex, ANIMATIONS.length)];
            ((ModifierLayer<IAnimation>) layer).setAnimation(new KeyframeAnimationPlayer(anim));
        }
    }

    /**
     * Build one combat swing.
     *   index 0 — forward slash
     *   index 1 — horizontal slash
     *   index 2 — downward smash
     *   index 3 — heavy overhead cleave (the longer 13-tick swing)
     */
    private static KeyframeAnimation buildSwing(int index) {
        final boolean heavy = index == 3;
        final boolean smash = index == 2;
        // The wind-up frame is hit / 2 with integer division: 3 / 2 = 1 for light swings and 6 / 2
        // = 3 for heavy ones.
        final int hit = heavy ? 6 : 3;      // tick the blow lands
        final int total = heavy ? 13 : 7;   // tick it returns to rest

        KeyframeAnimation.AnimationBuilder b = new KeyframeAnimation.AnimationBuilder(AnimationFormat.UNKNOWN);
        b.beginTick = 0;
        // A non-looped swing ends and stops on the same tick as the final rest keyframe.
        b.endTick = total;
        b.stopTick = total;
        b.isLooped = false;
        b.returnTick = 0;

        KeyframeAnimation.StateCollection rightArm = b.rightArm;
        KeyframeAnimation.StateCollection torso = b.torso;
        for (KeyframeAnimation.StateCollection.State s : new KeyframeAnimation.StateCollection.State[]
                { rightArm.pitch, rightArm.yaw, rightArm.roll, torso.yaw, torso.pitch }) {
            // Only these five channels are keyed. Every other part keeps the default player pose.
            s.setEnabled(true);
        }
        Ease e = Ease.INOUTSINE;

        // every channel anchors at rest on frame 0
        rightArm.pitch.addKeyFrame(0, 0f, e);
        rightArm.yaw.addKeyFrame(0, 0f, e);
        rightArm.roll.addKeyFrame(0, 0f, e);
        torso.yaw.addKeyFrame(0, 0f, e);
        torso.pitch.addKeyFrame(0, 0f, e);

        if (smash) {
            // OVERHEAD SMASH: raise the arm straight up, then crash it down.
            rightArm.pitch.addKeyFrame(hit / 2, -150f * RAD, e);   // arm overhead
            rightArm.pitch.addKeyFrame(hit, -12f * RAD, e);        // slam down across the body
            rightArm.roll.addKeyFrame(hit, 8f * RAD, e);
            torso.pitch.addKeyFrame(hit / 2, -10f * RAD, e);       // torso leans into the wind-up
            torso.pitch.addKeyFrame(hit, 14f * RAD, e);            // and crunches forward on impact
        } else if (heavy) {
            // HEAVY CLEAVE: a full overhead chop with a torso wind-up.
            rightArm.pitch.addKeyFrame(hit / 2, -175f * RAD, e);   // brought all the way over the head
            rightArm.pitch.addKeyFrame(hit, -8f * RAD, e);         // chopped down in front
            rightArm.roll.addKeyFrame(hit, 8f * RAD, e);
            torso.pitch.addKeyFrame(hit / 2, -10f * RAD, e);
            torso.pitch.addKeyFrame(hit, 14f * RAD, e);
        } else if (index == 1) {
            // horizontal slash, mirrored to the right
            rightArm.pitch.addKeyFrame(hit / 2, -95f * RAD, e);
            // This is index 0's swing mirrored: the yaw, roll and torso signs are flipped.
            rightArm.yaw.addKeyFrame(hit / 2, -35f * RAD, e);
            rightArm.pitch.addKeyFrame(hit, -25f * RAD, e);
            rightArm.yaw.addKeyFrame(hit, 55f * RAD, e);
            rightArm.roll.addKeyFrame(hit, -20f * RAD, e);
            torso.yaw.addKeyFrame(hit / 2, -12f * RAD, e);
        } else {
            // forward slash (default)
            rightArm.pitch.addKeyFrame(hit / 2, -95f * RAD, e);
            rightArm.yaw.addKeyFrame(hit / 2, 35f * RAD, e);
            rightArm.pitch.addKeyFrame(hit, -25f * RAD, e);
            rightArm.yaw.addKeyFrame(hit, -55f * RAD, e);
            rightArm.roll.addKeyFrame(hit, 20f * RAD, e);
            torso.yaw.addKeyFrame(hit / 2, 12f * RAD, e);
        }

        // return to rest
        rightArm.pitch.addKeyFrame(total, 0f, e);
        rightArm.yaw.addKeyFrame(total, 0f, e);
        rightArm.roll.addKeyFrame(total, 0f, e);
        torso.yaw.addKeyFrame(total, 0f, e);
        torso.pitch.addKeyFrame(total, 0f, e);

        return b.build();
    }
}
