/*
 * Wraps an already built Creature through BodyInfo, making it dynamic unless it appears in
 * terrain, and attaching a CreatureAnimA that starts "anim1" on the head. update kills a dying
 * creature unless it is static. isReversed compares the two hip joint angles, and setLimitsEnabled
 * either sets fixed limits on eight joints or clears them.
 */
package app.creature.variant;

import app.game.actor.BodyInfo;
import app.game.core.entity.anim.CreatureAnimA;

public class CreatureVariantA extends BodyInfo {
    public CreatureVariantA(Creature creature, boolean appearTerrain) {
        super(creature, creature.name);
        setDynamic(!appearTerrain);
        animationController = animationState = new CreatureAnimA(this);
        head.playAnimation("anim1");
        size = creature.size;
    }
    @Override
    public void update(float delta) {
        super.update(delta);
        if (!isStatic) {
            if (isDying) {
                kill();
            }
        }
    }

    @Override
    public boolean isReversed() {
        // True when the hif hip angle is below the hin hip angle.
        return hifJoint.getAngle() < hinJoint.getAngle();
    }

    @Override
    public void setLimitsEnabled(boolean enable) {
        if (enable) {
            // The hips use ANGLE_LOW - 5 and the shins use ANGLE_HIGH - 5, that is 55 and 305.
            // The shoulder values are fixed.
            float s = ActorBase.ANGLE_LOW - 5;
            float s2 = ActorBase.ANGLE_HIGH - 5;
            // Only the hip, shin and shoulder-chain joints get limits. The head, wrist and foot
            // joints keep theirs unchanged.
            hinJoint.setLimit(true, s, 20, 7);
            hifJoint.setLimit(true, s, 20, 7);
            shnJoint.setLimit(true, s2, 20, 7);
            shfJoint.setLimit(true, s2, 20, 7);
            sonJoint.setLimit(true, 160, 20, 7);
            sofJoint.setLimit(true, 160, 20, 7);
            fonJoint.setLimit(true, 185, 20, 7);
            sofFootJoint.setLimit(true, 185, 20, 7);
        } else clearLimits();
    }
}
