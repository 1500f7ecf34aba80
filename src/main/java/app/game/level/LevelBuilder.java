package app.game.level;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.core.data.factory.ActorConstants;
import com.game.core.data.factory.ActorFactory;
import com.game.core.engine.StageData;
import com.game.core.engine.StageWorld;
import game.effects.PickEffects;
import game.effects.PulseFactory;
import game.errors.LoadException;
import app.game.actor.AnimActor;
import app.game.actor.BodyActor;
import com.game.core.entity.actor.StickyActor;

import d.b.a.x.a.k.t;
import d.b.a.x.a.k.z;

/**
 * Builds map objects and character actors. Pixel sizes are divided by 100 for physics bodies and
 * multiplied by 100 on the way back.
 */
public class LevelBuilder {

    public StageData stageState;
    public StageWorld worldSystem;
    public PulseFactory physicsBuilder;
    public PickEffects assetsHolder;
    public ActorFactory characterFactory;

    public void addRollingObject(d.b.a.t.i.a_2 object, String name, boolean disposable){

        // The actor is placed at the centre of the object's rectangle. A ticks value of -1 means
        // no lifetime, and disposable selects a StickyActor.
        BodyActor actor = worldSystem.levelBuilder.createBody(name, object.c.c + object.c.e / 2,object.c.d + object.c.f / 2,
                -1f, disposable);

        actor.setBodyScale(1f);


        float width = object.c.e;
        float originX = object.c.c;
        float originY = object.c.d;


        // The circle is sized from width alone, so the height is ignored. For example, x=200 and
        // width=50 give a centre x of 2.25 and a size argument of 0.5.
        actor.attachSpec(actor.context.bodyFactory.createCircleBody((originX + width / 2f ) / 100f , (originY + width / 2f ) / 100f, width / 100f, BodyDef.BodyType.DynamicBody, ActorConstants.mapFilter, 1.2f, 0.8f, 1f));

        // Converts the spec value back to pixels so the actor size matches the body.
        float size = actor.spec.e  * 100f;

        actor.body.f = actor;


        actor.c0(size, size);


        worldSystem.addObject(actor, name, "rollMapObj", 0.9f,null);
    }

    public void addRollingBox(d.b.a.t.i.d_2 object, String name, boolean disposable) {

        BodyActor actor = worldSystem.levelBuilder.createBody(name, object.c.c + object.c.e / 2, object.c.d_5 + object.c.f / 2,
                -1f, disposable);

        // Same centre and /100 conversion as in addRollingObject, but the body uses the actor's
        // two size fields rather than the rectangle.
        actor.createDynamicBody((object.c.c + object.c.e / 2) / 100f, (object.c.d_5 + object.c.f / 2) / 100f, actor.n / 100f, actor.o / 100f, ActorConstants.mapFilter);

        worldSystem.addObject(actor, name, "rollMapObj", 0.9f, null);
    }

    /**
     * StageWorld and PickEffects receive this before the later fields are assigned.
     * characterFactory is still null while their constructors run.
     */
    public LevelBuilder(BaseGameScreen host) {
        this.stageState = new StageData(host);
        this.worldSystem = new StageWorld(host, this);
        this.physicsBuilder = new PulseFactory(host);
        this.assetsHolder = new PickEffects(host, this);
        this.characterFactory = new ActorFactory(host);
    }


    public AnimActor loadAnimation(String id){
        AnimActor actor = new AnimActor(id);
        Animation.PlayMode playMode = Animation.PlayMode.LOOP_PINGPONG;
        TextureAtlas atlas = (actor.context = assetsHolder.host.context).screen.gameCore.mainAtlas;
        TextureAtlas.AtlasRegion region = atlas.findRegion(id);
        TextureAtlas.AtlasRegion firstFrame = atlas.findRegion(id + "0");
        Animation<TextureRegion> animation;
        // Either a plain region or a first frame named id + "0" must exist in mainAtlas.
        // Otherwise, or when createAnimation returns null, a LoadException is thrown.
        if (region == null && firstFrame == null) {
            animation = null;
        } else {
            animation = actor.context.screen.screenState.stageState.createAnimation(id, 0.1F, playMode, atlas);
        }
        if (animation == null) {
            throw new LoadException(id + " getAnimationFromActiveAtlases ");
        }
        actor.animations.put("default", animation);
        if (actor.currentAnimation == null) {
            actor.playAnimation("default");
        }
        actor.resetAnimation();
        actor.c0(StageData.percent(BaseGameScreen.screenWidth, 20.0F), StageData.percent(BaseGameScreen.screenHeight, 8.0F));
        actor.animationId = id;
        return actor;
    }

    public void addSimpleObject(d.b.a.t.i.d_2 object, String id) {
        StageWorld world = worldSystem;
        float x = object.c.c;
        float width = object.c.e;
        float y = object.c.d_5;
        float height = object.c.f;
        world.addObject(world.levelBuilder.characterFactory.createStaticActor(id, width / 2.0F + x, height / 2.0F + y, width, height, -1.0F), id, "rollMapObj", 0.9F, ActorConstants.mapFilter);
    }

    public ObjectMap<String, BodyActor> buildCharacterParts(float height, String id, float mainX, float mainWidthScale){
        ActorFactory factory = characterFactory;
        ObjectMap<String, BodyActor> parts = new ObjectMap<>();
        // "0_cAn" frames last 0.2 s, so that animation plays at half the speed of the others.
        float frameDuration = id.equals("0_cAn") ? 0.2F : 0.1F;
        BodyActor head = new BodyActor();
        head.partName = "head";
        Animation<TextureRegion> animation = factory.createAnimation(id, frameDuration);
        head.animations.put("anim1", animation);
        if (head.currentAnimation == null) {
            head.playAnimation("anim1");
        }
        head.resetAnimation();
        head.z0(height, height);
        head.D0(1.0F, 1.0F);
        head.playAnimation("anim1");
        head.f0(mainX * 100.0F);
        head.g0(100.0F * mainWidthScale);
        parts.put("head", head);
        // Every part is built with the same arguments and told apart only by its key name.
        parts.put("main", factory.createPart(id, "main", height, mainX, mainWidthScale));
        parts.put("son", factory.createPart(id, "son", height, mainX, mainWidthScale));
        parts.put("fon", factory.createPart(id, "fon", height, mainX, mainWidthScale));
        parts.put("wristNear", factory.createPart(id, "wristNear", height, mainX, mainWidthScale));
        parts.put("hin", factory.createPart(id, "hin", height, mainX, mainWidthScale));
        parts.put("shn", factory.createPart(id, "shn", height, mainX, mainWidthScale));
        parts.put("footNear", factory.createPart(id, "footNear", height, mainX, mainWidthScale));
        parts.put("sof", factory.createPart(id, "sof", height, mainX, mainWidthScale));
        parts.put("fof", factory.createPart(id, "fof", height, mainX, mainWidthScale));
        parts.put("wristFar", factory.createPart(id, "wristFar", height, mainX, mainWidthScale));
        parts.put("hif", factory.createPart(id, "hif", height, mainX, mainWidthScale));
        parts.put("shf", factory.createPart(id, "shf", height, mainX, mainWidthScale));
        parts.put("footFar", factory.createPart(id, "footFar", height, mainX, mainWidthScale));
        return parts;
    }

    public BodyActor createBody(String name, float originX, float originY, float ticks, boolean sticky){
        ActorFactory factory = characterFactory;
        BodyActor actor;
        if (sticky) {
            actor = new StickyActor(factory.host.context, true);
        } else {
            actor = new BodyActor(factory.host.context);
        }
        factory.setupActor(actor, originX, originY, name, factory.createVariedAnimation(name, 0.04F, 0.08F));
        // -1 means the actor has no lifetime limit
        if (ticks != -1.0F) {
            actor.hasLifetime = true;
            actor.lifetime = ticks;
        }
        return actor;
    }

    public z buildButtonStyle(String styleName){
        t skin = assetsHolder.host.skin;
        // The skin style is always the same one, whatever styleName is passed.
        z.a_2 style = skin.e("uiDiaTextBlackBtnStSmall", z.a_2.class);
        return new z(styleName, style);
    }
}
