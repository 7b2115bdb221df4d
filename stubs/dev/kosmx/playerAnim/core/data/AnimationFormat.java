// Stand-in for playerAnimator's AnimationFormat.
package dev.kosmx.playerAnim.core.data;

public enum AnimationFormat {
    JSON_EMOTECRAFT, JSON_MC_ANIM, QUARK, BINARY, SERVER, UNKNOWN
}
