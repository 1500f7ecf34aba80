/*
 * Builds the actors a level needs: rolling circles and boxes from map objects, static blocks,
 * animated sprites, a multi-part character and a styled button. The constructor creates the stage
 * data, world, effect and actor factory helpers, passing this builder to the world and to the pick
 * effects so they can reach back into it. Map objects come in pixel coordinates and are divided by
 * 100 for physics bodies; finished physics actors are handed to the world through addObject.
 */
package app.game.level;

import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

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


public class LevelBuilder {

    public StageData stageData;
    /**
     * Other methods also reach these helpers through worldSystem.levelBuilder, so the world must
     * keep its reference to this builder.
     */
    public StageWorld worldSystem;
    public PulseFactory pulseFactory;
    public PickEffects pickEffects;
    public ActorFactory characterFactory;

    /**
     * The disposable flag is passed to createBody as its sticky flag, so true yields a
     * StickyActor.
     */
    public void addRollingObject(EllipseMapObject object, String name, boolean disposable){

        // Passes the ellipse centre in pixels, e.g. x=200, width=50 gives 225, and -1 so the actor
        // gets no lifetime.
        BodyActor actor = worldSystem.levelBuilder.createBody(name, object.getEllipse().x + object.getEllipse().width / 2,object.getEllipse().y + object.getEllipse().height / 2,
                -1f, disposable);

        actor.setBodyScale(1f);


        float width = object.getEllipse().width;
        float originX = object.getEllipse().x;
        float originY = object.getEllipse().y;


        // The circle's centre is the pixel centre divided by 100, e.g. (200 + 25) / 100 = 2.25;
        // the vertical centre also uses width, which matches the height for a circle.
        actor.attachSpec(actor.context.bodyFactory.createCircle((originX + width / 2f ) / 100f , (originY + width / 2f ) / 100f, width / 100f, BodyDef.BodyType.DynamicBody, ActorConstants.mapFilter, 1.2f, 0.8f, 1f));

        // Converts the physics spec width back to pixels so the drawn actor matches the body.
        float size = actor.spec.width  * 100f;

        // Links the body back to its actor so code that only has the body can find the actor.
        actor.body.setUserData(actor);


        actor.setSize(size, size);


        worldSystem.addObject(actor, name, "rollMapObj", 0.9f,null);
    }

    public void addRollingBox(RectangleMapObject object, String name, boolean disposable) {

        BodyActor actor = worldSystem.levelBuilder.createBody(name, object.getRectangle().x + object.getRectangle().width / 2, object.getRectangle().y + object.getRectangle().height / 2,
                -1f, disposable);

        // Only the centre comes from the rectangle; the box size comes from the actor's own width
        // and height as set during createBody, each divided by 100.
        actor.createDynamicBody((object.getRectangle().x + object.getRectangle().width / 2) / 100f, (object.getRectangle().y + object.getRectangle().height / 2) / 100f, actor.getWidth() / 100f, actor.getHeight() / 100f, ActorConstants.mapFilter);

        worldSystem.addObject(actor, name, "rollMapObj", 0.9f, null);
    }

    /**
     * Order matters: worldSystem and pickEffects receive this builder while it is still being
     * built, and characterFactory is assigned last.
     */
    public LevelBuilder(BaseGameScreen host) {
        this.stageData = new StageData(host);
        this.worldSystem = new StageWorld(host, this);
        this.pulseFactory = new PulseFactory(host);
        this.pickEffects = new PickEffects(host, this);
        this.characterFactory = new ActorFactory(host);
    }


    public AnimActor loadAnimation(String id){
        AnimActor actor = new AnimActor(id);
        Animation.PlayMode playMode = Animation.PlayMode.LOOP_PINGPONG;
        // Sets the actor's context inline and reads the main atlas from that context's screen in
        // one expression.
        TextureAtlas atlas = (actor.context = pickEffects.game.worldHost).screen.gameCore.mainAtlas;
        TextureAtlas.AtlasRegion region = atlas.findRegion(id);
        TextureAtlas.AtlasRegion firstFrame = atlas.findRegion(id + "0");
        Animation<TextureRegion> animation;
        // The animation is built only if the atlas holds a region named id or a first numbered
        // frame id + "0"; otherwise the method throws.
        if (region == null && firstFrame == null) {
            animation = null;
        } else {
            animation = actor.context.screen.levelBuilder.stageData.createAnimation(id, 0.1F, playMode, atlas);
        }
        if (animation == null) {
            throw new LoadException(id + " getAnimationFromActiveAtlases ");
        }
        actor.animations.put("default", animation);
        // Starts "default" only when nothing is playing; resetAnimation then rewinds whichever
        // animation is current.
        if (actor.currentAnimation == null) {
            actor.playAnimation("default");
        }
        actor.resetAnimation();
        // Size is taken from StageData.percent of the screen width (20) and height (8), not from
        // the animation frames.
        actor.setSize(StageData.percent(BaseGameScreen.screenWidth, 20.0F), StageData.percent(BaseGameScreen.screenHeight, 8.0F));
        actor.animationId = id;
        return actor;
    }

    public void addSimpleObject(RectangleMapObject object, String id) {
        StageWorld world = worldSystem;
        float x = object.getRectangle().x;
        float width = object.getRectangle().width;
        float y = object.getRectangle().y;
        float height = object.getRectangle().height;
        // Converts the rectangle's corner to its centre, e.g. x=100, width=40 gives 120, and adds
        // it with mapFilter, unlike the rolling objects, which pass null.
        world.addObject(world.levelBuilder.characterFactory.createStaticActor(id, width / 2.0F + x, height / 2.0F + y, width, height, -1.0F), id, "rollMapObj", 0.9F, ActorConstants.mapFilter);
    }

    /**
     * Returns fourteen entries: a locally built head plus thirteen parts from the factory, each
     * keyed by its part name and built from the same id, height and origin.
     */
    public ObjectMap<String, BodyActor> buildCharacterParts(float height, String id, float originX, float originY){
        ActorFactory factory = characterFactory;
        ObjectMap<String, BodyActor> parts = new ObjectMap<>();
        // Only the id "0_cAn" animates the head at 0.2 seconds per frame; every other id uses 0.1.
        float frameDuration = id.equals("0_cAn") ? 0.2F : 0.1F;
        BodyActor head = new BodyActor();
        head.partName = "head";
        Animation<TextureRegion> animation = factory.createAnimation(id, frameDuration);
        head.animations.put("anim1", animation);
        if (head.currentAnimation == null) {
            head.playAnimation("anim1");
        }
        head.resetAnimation();
        head.setOrigin(height, height);
        head.setScale(1.0F, 1.0F);
        head.playAnimation("anim1");
        // originX and originY are multiplied by 100 to convert them to pixel positions.
        head.setX(originX * 100.0F);
        head.setY(100.0F * originY);
        parts.put("head", head);
        parts.put("main", factory.createPart(id, "main", height, originX, originY));
        parts.put("son", factory.createPart(id, "son", height, originX, originY));
        parts.put("fon", factory.createPart(id, "fon", height, originX, originY));
        parts.put("wristNear", factory.createPart(id, "wristNear", height, originX, originY));
        parts.put("hin", factory.createPart(id, "hin", height, originX, originY));
        parts.put("shn", factory.createPart(id, "shn", height, originX, originY));
        parts.put("footNear", factory.createPart(id, "footNear", height, originX, originY));
        parts.put("sof", factory.createPart(id, "sof", height, originX, originY));
        parts.put("fof", factory.createPart(id, "fof", height, originX, originY));
        parts.put("wristFar", factory.createPart(id, "wristFar", height, originX, originY));
        parts.put("hif", factory.createPart(id, "hif", height, originX, originY));
        parts.put("shf", factory.createPart(id, "shf", height, originX, originY));
        parts.put("footFar", factory.createPart(id, "footFar", height, originX, originY));
        return parts;
    }

    public BodyActor createBody(String name, float originX, float originY, float ticks, boolean sticky){
        ActorFactory factory = characterFactory;
        BodyActor actor;
        if (sticky) {
            actor = new StickyActor(factory.host.worldHost, true);
        } else {
            actor = new BodyActor(factory.host.worldHost);
        }
        // The animation's frame time varies between the 0.04 and 0.08 arguments passed to
        // createVariedAnimation.
        factory.setupActor(actor, originX, originY, name, factory.createVariedAnimation(name, 0.04F, 0.08F));
        // -1 means the actor has no lifetime limit
        if (ticks != -1.0F) {
            actor.hasLifetime = true;
            actor.lifetime = ticks;
        }
        return actor;
    }

    public TextButton buildButtonStyle(String styleName){
        Skin skin = pickEffects.game.skin;
        // The style is always the fixed skin entry; the styleName argument becomes only the
        // button's text.
        TextButton.TextButtonStyle style = skin.get("uiDiaTextBlackBtnStSmall", TextButton.TextButtonStyle.class);
        return new TextButton(styleName, style);
    }
}
