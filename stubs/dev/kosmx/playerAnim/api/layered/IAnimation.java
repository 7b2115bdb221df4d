// Stand-in for playerAnimator's IAnimation: only what the_boys_supes uses.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    /** Is the animation playing (an inactive one is skipped). */
    boolean isActive();

    /** Called every client tick. */
    default void tick() {}
}
