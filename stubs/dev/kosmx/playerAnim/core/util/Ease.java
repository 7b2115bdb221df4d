// Stand-in for playerAnimator's Ease: the easing functions by name.
package dev.kosmx.playerAnim.core.util;

public enum Ease {
    LINEAR, CONSTANT, INSINE, OUTSINE, INOUTSINE, INCUBIC, OUTCUBIC, INOUTCUBIC, INQUAD, OUTQUAD, INOUTQUAD,
    INQUART, OUTQUART, INOUTQUART, INQUINT, OUTQUINT, INOUTQUINT, INEXPO, OUTEXPO, INOUTEXPO, INCIRC, OUTCIRC,
    INOUTCIRC, INBACK, OUTBACK, INOUTBACK, INELASTIC, OUTELASTIC, INOUTELASTIC, INBOUNCE, OUTBOUNCE, INOUTBOUNCE;

    /** The eased value of f (0..1) for the simple cases; other curves fall back to linear. */
    public float invoke(float f) {
        return switch (this) {
            case CONSTANT -> 0f;
            case INSINE -> 1f - (float) Math.cos(f * Math.PI / 2);
            case OUTSINE -> (float) Math.sin(f * Math.PI / 2);
            case INOUTSINE -> (float) (-(Math.cos(Math.PI * f) - 1) / 2);
            default -> f;
        };
    }
}
