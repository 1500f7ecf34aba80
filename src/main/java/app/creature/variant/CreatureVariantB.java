/*
 * Wraps a built Creature with a CreatureAnimB and stage limits of 4 and 10, and kills it in update
 * when it is dying and not static.
 */
package app.creature.variant;

import app.game.core.entity.anim.CreatureAnimB;
import app.game.actor.BodyInfo;
import com.game.core.engine.StageData;

public class CreatureVariantB extends BodyInfo {

    public CreatureVariantB(Creature creature, boolean appearTerrain) {
        super(creature, creature.name);
        StageData.setLimits(4, 10);
        setDynamic(!appearTerrain);
        animationController = animationState = new CreatureAnimB(this);
        head.playAnimation("anim1");
        size = creature.size;
        // isStatic follows appearTerrain directly, so a creature placed in terrain is never killed
        // by update.
        this.isStatic = appearTerrain;

    }


    @Override
    public void update(float delta) {
        super.update(delta);
        if (!isStatic) if (isDying)
            kill();


    }
}
