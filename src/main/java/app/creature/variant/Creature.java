/*
 * Builds a jointed physics creature, either from a CreatureSpec or from explicit name, position,
 * world, size and type. buildParts creates a body for the head, the torso and each paired limb
 * segment, sizing each as a fraction of size. When the type is "0_cAn" it uses a separate set of
 * proportions and joint values. It then links the bodies with joints from ActorConstants.JOINTS
 * and gives each spec and joint to its named actor in the skeleton map from world.levelBuilder.
 * Last, it records bodies, joints, offsets and the derived gravity into inherited fields.
 * computeBounds reads torso, head and mainBody, which are only set at the end of buildParts, so
 * both constructors call it after buildParts.
 */
package app.creature.variant;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

import app.game.actor.ActorSpec;
import app.game.actor.BodyActor;
import app.game.actor.BodyInfo;
import app.game.core.entity.actor.CompositeActor;
import app.game.core.entity.actor.CreatureSpec;
import app.game.level.BaseGameScreen;
import game.geom.Quad;
import app.game.core.physics.joint.JointFactory;
import com.game.core.data.factory.ActorConstants;

public class Creature extends BodyInfo {

    /**
     * world, size and type must be assigned before buildParts, because it reads size for every
     * part and world for the skeleton. maxHealth is size times 100 truncated to int, so a size of
     * 0.75 gives 75.
     */
    public Creature(CreatureSpec creatureSpec) {
        super(creatureSpec.name, creatureSpec.world.worldHost);
        world = creatureSpec.world;
        size = creatureSpec.size;
        type = creatureSpec.type;
        buildParts(creatureSpec.x, creatureSpec.y, type);
        maxHealth = (int) (creatureSpec.size * 100);
        computeBounds();
    }

    /**
     * Part specs are created first and anchors are derived from their width and height afterwards,
     * so each spec has to exist before any anchor that reads it. The joints come after all
     * anchors, and the skeleton actors come after all joints.
     */
    public final void buildParts(float x, float y, String creatureType) {
        ActorSpec headSpec;
        Vector2 headJointLocalAnchorA;
        Vector2 headJointLocalAnchorB;
        ActorSpec mainSpec;
        ActorSpec shoSpec;
        ActorSpec shoSpec2;
        ActorSpec shoSpec3;
        ActorSpec shoSpec4;
        Vector2 shoulderNearJointLocalAnchorA;
        Vector2 shoulderFarJointLocalAnchorA;
        Vector2 mainJointLocalAnchorA;
        Vector2 mainJointLocalAnchorB;
        ActorSpec wristSpec;
        ActorSpec wristFarSpec;
        Vector2 wristNearJointLocalAnchorA;
        Vector2 wristFarJointLocalAnchorA;
        ActorSpec handSpec;
        ActorSpec handSpec2;
        Vector2 hipNearJointLocalAnchorA;
        Vector2 hipNearJointLocalAnchorB;
        Vector2 hipFarJointLocalAnchorA;
        ActorSpec shinSpec;
        ActorSpec shinSpec2;
        Vector2 shinNearJointLocalAnchorA;
        ActorSpec footSpec;
        ActorSpec footFarSpec;
        Vector2 footNearJointLocalAnchorA;
        Vector2 footFarJointLocalAnchorA;
        // Only the "0_cAn" type sets isCancer and isPulling here. Other types leave both as
        // inherited.
        if (creatureType.equals("0_cAn")) {
            isCancer  = true;
            isPulling = true;

        }
        // These are shared ActorBase fields, not fields of this instance, so the latest creature
        // built overwrites them. buildCharacterParts below reads them back.
        ActorBase.originX = x;
        ActorBase.originY = y;

        if (creatureType.equals("0_cAn")) {
           // For this type the head anchor sits off-centre: width/5 along x and width/2.6 below
           // the centre. The other branch uses a centred anchor at -width/2.
           headSpec = buildBox(size * 0.15f, 1.2f

           );
            headJointLocalAnchorA = new Vector2(headSpec.width/ 5f ,-headSpec.width/ 2.6f);
        }
       else  {
            headSpec = buildBox(size * .45f, 1.2f
                );
            headJointLocalAnchorA = new Vector2(0, -headSpec.width / 2);
        }
        Body headBody = headSpec.body;




        if (creatureType.equals("0_cAn"))  {
            mainSpec = buildPart(size * .12f, size * .40f,
                    size, creatureType);
        } else {
            mainSpec = buildPart(size * .25f, size * .75f,
                    size, creatureType);
        }
        // Anchor B lies on the torso, mainSpec.height/2 above its centre, so the head pivots at
        // the torso's top edge. Both head branches share it.
        headJointLocalAnchorB = new Vector2(
                0, mainSpec.height / 2
        );
        Body mainBody = mainSpec.body;
        // Only the torso fixture gets JointFactory.torsoData. The limbs keep whatever buildLimb
        // gave them.
        mainSpec.fixtureInfo.apply(JointFactory.torsoData);
        if (creatureType.equals("0_cAn"))  {
            shoSpec = buildLimb(size * .05f, size * .13f);
            shoSpec2 = buildLimb(size * .05f, size * .13f);
        } else {
            shoSpec = buildLimb(size * .08f, size * .35f);
            shoSpec2 = buildLimb(size * .08f, size * .35f);
        }
        // shoSpec2 feeds sofJoint and the "sof" actor, and shoSpec feeds sonJoint and the "son"
        // actor, so the two specs must stay paired with those names.
        Body shoBody = shoSpec2.body;//left
        Body shoBody1 = shoSpec.body;//right

        if (creatureType .equals("0_cAn"))  {
            shoSpec3 = buildLimb(size * .05f, size * .15f);
            shoSpec4 = buildLimb(size * .05f, size * .15f);
            // Each anchor mixes two specs: near uses shoSpec3's height with shoSpec's width, and
            // far uses shoSpec's height with shoSpec3's width. This type trims a quarter of the
            // width, the other branch half. For example, with shoSpec.height 0.35 and
            // shoSpec3.width 0.05 in the other branch, far gives 0.175 - 0.025 = 0.15.
            shoulderNearJointLocalAnchorA =
                    new Vector2(0, shoSpec3.height/2 - shoSpec.width/4);
            shoulderFarJointLocalAnchorA =
                    new Vector2(0, shoSpec.height/2 - shoSpec3.width/4);
        } else {
            shoSpec3 = buildLimb(size * .05f, size * .3f);
            shoSpec4 = buildLimb(size * .05f, size * .3f);
            shoulderNearJointLocalAnchorA =
                    new Vector2(0, shoSpec3.height/2 - shoSpec.width/2);
            shoulderFarJointLocalAnchorA =
                    new Vector2(0, shoSpec.height/2 - shoSpec3.width/2);
        }

        Body shoBody2 = shoSpec3.body; //right
        Body shoBody3 = shoSpec4.body; //left


        // mainJointLocalAnchorA sits on the upper limb body and mainJointLocalAnchorB on the
        // torso, as passed to sonJoint and sofJoint below. For a torso height of 0.75 and
        // shoSpec.width of 0.08, anchor B is 0.375 - 0.136 = 0.239 above the torso centre.
        mainJointLocalAnchorA =
                new Vector2(0, -shoSpec.height/2);
        mainJointLocalAnchorB =
                new Vector2(0, mainSpec.height / 2 - shoSpec.width * 1.7f);
        if (creatureType.equals("0_cAn"))  {
            // For "0_cAn" the wrist pieces are a fixed 0.05 by 0.05 and do not scale with size.
            // Every other part scales.
            wristSpec = buildLimb(.05f, .05f);
            wristFarSpec = buildLimb(.05f, .05f);
        } else {
            wristSpec = buildLimb(size * .04f, size * .17f);
            wristFarSpec = buildLimb(size * .04f, size * .17f);
        }
        Body wristNearBody = wristSpec.body;
        Body wristFarBody = wristFarSpec.body;


        // Near sits half the wrist height below the wrist centre. Far lies on the lower upper-limb
        // piece and uses shoSpec3's height with wristSpec's width. Both wrist joints reuse this
        // pair.
        wristNearJointLocalAnchorA =
                new Vector2(
                        0, -wristSpec.height / 2);

        wristFarJointLocalAnchorA =
                new Vector2(0, -(shoSpec3.height/2 - wristSpec.width/2));



        if (creatureType .equals("0_cAn"))  {
            handSpec = buildLimb(size * .10f, size * .18f);
            handSpec2 = buildLimb(size * .10f, size * .18f);
            // The hip anchor on the torso sits toward its bottom edge. In the other branch, a
            // torso height of 0.75 and a handSpec width of 0.10 give -(0.375 - 0.13) = -0.245.
            hipNearJointLocalAnchorA =
                    new Vector2(0, -(mainSpec.height / 2 - handSpec.width / 2));

            hipFarJointLocalAnchorA =
                    new Vector2(0, handSpec.height / 2.2f);

        } else  {
            handSpec = buildLimb(size * .10f, size * .50f);
            handSpec2 = buildLimb(size * .10f, size * .50f);
            hipNearJointLocalAnchorA =
                    new Vector2(0, -(mainSpec.height / 2 - handSpec.width * 1.3f));

            hipFarJointLocalAnchorA = new Vector2(0, handSpec.height / 2
            );

        }
        Body hinBody = handSpec.body; //right
        Body hinBody2 = handSpec2.body; //left
        // The same torso-side and limb-side hip anchors serve both hip joints. B is half the
        // handSpec height below that body's centre.
        hipNearJointLocalAnchorB = new Vector2(0, -handSpec.height / 2);


        if (creatureType .equals("0_cAn"))  {
            shinSpec = buildLimb(size * .05f, size * .13f);
            shinSpec2 = buildLimb(size * .05f, size * .13f);

            // Only this type shifts the shin anchor sideways, by width/8, and trims a quarter of
            // the width from its height offset.
            shinNearJointLocalAnchorA =
                    new Vector2(-shinSpec.width/8, shinSpec.height / 2 - shinSpec.width/4);

        } else {

            shinSpec = buildLimb(size * .10f, size * .45f);
            shinSpec2 = buildLimb(size * .10f, size * .45f);


            shinNearJointLocalAnchorA =
                    new Vector2(0, shinSpec.height / 2 );

        }

        Body shinBody = shinSpec.body; //right
        Body shinBody2 = shinSpec2.body; //left


//foot
        if (creatureType .equals("0_cAn"))  {
            footSpec = buildLimb(size * .03f, size * .08f);
            footFarSpec = buildLimb(size * .03f, size * .08f);

        } else {

            footSpec = buildLimb(size * .08f, size * .17f);
            footFarSpec = buildLimb(size * .08f, size * .17f);
        }

        Body footBody = footSpec.body;
        Body footBody2 = footFarSpec.body;
        // Friction 10 is set on the first fixture of each foot body, so buildLimb must have given
        // each foot at least one fixture or get(0) fails.
        Fixture footBodyFixture = footBody.getFixtureList().get(0);
        footBodyFixture.setFriction(10f);
        Fixture footBody2Fixture = footBody2.getFixtureList().get(0);
        footBody2Fixture.setFriction(10f);

//foot
        footFarJointLocalAnchorA =  new Vector2(
                0, -shinSpec.height / 2 - footSpec.width / 2
        );

        footNearJointLocalAnchorA  =  new Vector2(
                0, -footSpec.height / 2 + footSpec.width
        );

        // The two head branches differ only in the three numbers after false: 0, -40, -45 here and
        // 0, 5, 6 below.
        if (creatureType.equals("0_cAn")) {
            headJoint = ActorConstants.JOINTS.createJoint(headBody,mainBody,
                    headJointLocalAnchorA,headJointLocalAnchorB,
                    false,   0, -40,
                    -45, 7 * .001f,  0);
        } else {
            headJoint = ActorConstants.JOINTS.createJoint(headBody,mainBody,
                    headJointLocalAnchorA,headJointLocalAnchorB,
                    false,   0, 5,
                    6, 7 * .001f,  0);
        }

        // Each joint record gets a short label string right after it is created.
        headJoint.label = "heBoJo";

        if (creatureType.equals("0_cAn")) {
            // For "0_cAn" both shoulder joints keep their limits and use 180 where the other
            // branch uses 10.
            sonJoint = ActorConstants.JOINTS.createJoint(mainBody,shoBody1,
                                mainJointLocalAnchorB,mainJointLocalAnchorA,
                            false,   0,180,
                    350, 7 * 2 * .001f,  0);
            sofJoint = ActorConstants.JOINTS.createJoint(mainBody,shoBody,
                    mainJointLocalAnchorB,mainJointLocalAnchorA,
                    false,   0,180,
                    350, 7 * 2 * .001f,  0);

        } else {
            // shoulders turn freely
            sonJoint = ActorConstants.JOINTS.createJoint(mainBody,shoBody1,
                    mainJointLocalAnchorB,mainJointLocalAnchorA,
                    false, 0 ,10,
                    350, 7 * 2 * .001f,  0);
            sonJoint.joint.enableLimit(false);

            sofJoint = ActorConstants.JOINTS.createJoint(mainBody,shoBody,
                    mainJointLocalAnchorB,mainJointLocalAnchorA,
                    false, 0 ,10,
                    350, 7 * 2 * .001f,  0);
            sofJoint.joint.enableLimit(false );

        }

        sonJoint.label = "maShoJoR";
        sofJoint.label = "maShoJoL";

        // fonJoint joins shoBody1 to shoBody2, and sofFootJoint joins shoBody to shoBody3. Both
        // use the same shoulder anchor pair, so one edit changes both sides.
        fonJoint= ActorConstants.JOINTS.createJoint(shoBody1,shoBody2,
                shoulderFarJointLocalAnchorA,shoulderNearJointLocalAnchorA,
                false,   0, 180,
                345, .1f,  0);
        fonJoint.label = "shoFoJoR";
        sofFootJoint  = ActorConstants.JOINTS.createJoint(shoBody,shoBody3,
                shoulderFarJointLocalAnchorA,shoulderNearJointLocalAnchorA,
                false,   0, 180,
                345, .1f,  0);
        sofFootJoint.label = "shoFoJoL";
        // The wrist joints hang from the lower upper-limb pieces, shoBody2 and shoBody3, not from
        // the shoulder bodies.
        wristNearJoint = ActorConstants.JOINTS.createJoint(shoBody2,wristNearBody,
                wristFarJointLocalAnchorA,wristNearJointLocalAnchorA,
                false,   0, 150,
                200, 7 * 2 * .001f,  0);
        wristNearJoint.label = "foWrJoR";
        wristFarJoint   = ActorConstants.JOINTS.createJoint(shoBody3,wristFarBody,
                wristFarJointLocalAnchorA,wristNearJointLocalAnchorA,
                false,   0, 150,
                200, 7 * 2 * .001f,  0);
        wristFarJoint.label = "foWrJoL";

        // This type uses 180 and 7 * .001 for the hips. The other branch uses 135 and 0.3.
        if (creatureType.equals("0_cAn")) {
            hinJoint   = ActorConstants.JOINTS.createJoint(mainBody,hinBody,
                    hipNearJointLocalAnchorA,hipNearJointLocalAnchorB,
                    false,   0, 180,
                    300,7 * .001f,  0);
             hifJoint = ActorConstants.JOINTS.createJoint(mainBody,hinBody2,
                    hipNearJointLocalAnchorA,hipNearJointLocalAnchorB,
                    false,   0, 180,
                    300, 7 * .001f,  0);

        } else {
            hinJoint   = ActorConstants.JOINTS.createJoint(mainBody,hinBody,
                    hipNearJointLocalAnchorA,hipNearJointLocalAnchorB,
                    false,   0, 135,
                    300,.3f,  0);
            hifJoint = ActorConstants.JOINTS.createJoint(mainBody,hinBody2,
                    hipNearJointLocalAnchorA,hipNearJointLocalAnchorB,
                    false,   0, 135,
                    300, .3f,  0);

        }

        hifJoint.label = "maHiJoL";
        hinJoint.label = "maHiJoR";

        // The shin joints hang from the hip limb bodies hinBody and hinBody2, both with the same
        // hip-far and shin-near anchors.
        shnJoint  = ActorConstants.JOINTS.createJoint(hinBody, shinBody,
                hipFarJointLocalAnchorA,shinNearJointLocalAnchorA,
                false, 0, 50,
                190, .05F,  0);
        shnJoint.label = "hiShiJoR";

        shfJoint  = ActorConstants.JOINTS.createJoint(hinBody2, shinBody2,
                hipFarJointLocalAnchorA,shinNearJointLocalAnchorA,
                false, 0, 50,
                190, .05F,  0);
        shfJoint.label = "hiShiJoL";

        // footFarJoint joins shinBody with footBody and is labelled with R. footNearJoint joins
        // shinBody2 with footBody2 and is labelled with L.
        footFarJoint  = ActorConstants.JOINTS.createJoint(shinBody, footBody,
                footFarJointLocalAnchorA,footNearJointLocalAnchorA,
                false, 0, 250,
                290, 7 * .001f,  0);
        footFarJoint.label = "shiFoJoR";

        footNearJoint  = ActorConstants.JOINTS.createJoint(shinBody2, footBody2,
                footFarJointLocalAnchorA,footNearJointLocalAnchorA,
                false, 0, 250,
                290, 7 * .001f,  0);
        footNearJoint.label = "shiFoJoL";

        if (creatureType.equals("0_cAn")) {

            // Both branches create the skeleton the same way. Only types other than "0_cAn" are
            // also registered with levelBuilder.worldSystem.
            skeleton = world.levelBuilder.buildCharacterParts(size * .5f, creatureType, ActorBase.originX, ActorBase.originY);
        } else {
            // buildCharacterParts returns the map read below by part name. Every key used later
            // ("sof", "fof", "main", "head" and the rest) has to be present in it.
            skeleton = world.levelBuilder.buildCharacterParts(size * .5f, creatureType, ActorBase.originX, ActorBase.originY);
            world.levelBuilder.worldSystem.register(this);
        }

        skeleton.get("sof").attachSpec(shoSpec2);
        skeleton.get("sof").jointDef = sofJoint;
        // Each actor gets its spec and its joint before it is added to the stage. main, footNear and footFar
        // get no jointDef here.
        stage.getRoot().addActor(skeleton.get("sof"));

        skeleton.get("fof").attachSpec(shoSpec4);
        skeleton.get("fof").jointDef = sofFootJoint;
        stage.getRoot().addActor(skeleton.get("fof"));

        skeleton.get("wristFar").attachSpec(wristFarSpec);
        skeleton.get("wristFar").jointDef = wristFarJoint;
        stage.getRoot().addActor(skeleton.get("wristFar"));

        skeleton.get("hif").attachSpec(handSpec2);
        skeleton.get("hif").jointDef = hifJoint;
        stage.getRoot().addActor(skeleton.get("hif"));
        skeleton.get("shf").attachSpec(shinSpec2);
        skeleton.get("shf").jointDef = shfJoint;
        stage.getRoot().addActor(skeleton.get("shf"));
        stage.getRoot().addActor(skeleton.get("footFar"));
        skeleton.get("footFar").attachSpec(footFarSpec);


        // main is the body the other parts' joints hang from, so it gets a spec but no jointDef.
        skeleton.get("main").attachSpec(mainSpec);
        stage.getRoot().addActor(skeleton.get("main"));

        skeleton.get("head").attachSpec(headSpec);
        skeleton.get("head").jointDef = headJoint;
        stage.getRoot().addActor(skeleton.get("head"));
        skeleton.get("hin").attachSpec(handSpec);
        skeleton.get("hin").jointDef = hinJoint;
        stage.getRoot().addActor(skeleton.get("hin"));
        skeleton.get("shn").attachSpec(shinSpec);
        skeleton.get("shn").jointDef = shnJoint;
        stage.getRoot().addActor(skeleton.get("shn"));
        skeleton.get("footNear").attachSpec(footSpec);
        stage.getRoot().addActor(skeleton.get("footNear"));

        skeleton.get("son").attachSpec(shoSpec);
        skeleton.get("son").jointDef = sonJoint;
        stage.getRoot().addActor(skeleton.get("son"));
        skeleton.get("fon").attachSpec(shoSpec3);
        skeleton.get("fon").jointDef = fonJoint;
        stage.getRoot().addActor(skeleton.get("fon"));
        skeleton.get("wristNear").attachSpec(wristSpec);
        skeleton.get("wristNear").jointDef = wristNearJoint;
        stage.getRoot().addActor(skeleton.get("wristNear"));
        // applyType runs only after every actor has its spec and has been added to the stage.
        applyType(creatureType);



        // For every skeleton actor, the fixture user data becomes "plFixData" plus the part name.
        // The actor is added to bodies, frozen, owned by this creature, and its body mass is added
        // to totalLength.
        for (ObjectMap.Entry<String, BodyActor> entry : skeleton)   {
            entry.value.fixture.setUserData(
                    "plFixData" +
                            entry.value.getPartName());
            bodies.add(entry.value);
            entry.value.isFrozen = true;
            entry.value.owner = this;
            totalLength += entry.value.getBody().getMass();
        }

        leftOffset = new Vector2(0, 0);
        rightOffset = new Vector2(0, 0);
        // centerOffset is half of totalLength in x and all of it in y. A totalLength of 4 gives
        // (2, 4).
        centerOffset = new Vector2(totalLength/2, totalLength);
        this.mainBody = skeleton.get("main").body;
        head = skeleton.get("head");
        // The cast requires the "main" actor to be a CompositeActor. Any other type throws
        // ClassCastException.
        torso = (CompositeActor) skeleton.get("main");
        // shoulderFar and shoulderNear are taken from the "shf" and "shn" actors.
        this.shoulderFar = skeleton.get("shf");
        this.shoulderNear = skeleton.get("shn");
        this.wristNear = skeleton.get("wristNear");
        this.wristFar = skeleton.get("wristFar");
        this.footNear = skeleton.get("footNear");
        this.footFar = skeleton.get("footFar");
        // joints holds all 13 joints. activeJoints holds 8 of them: both shoulders, both
        // upper-limb links, both hips and both shins. The head, wrist and foot joints are left
        // out.
        joints.add(headJoint);
        joints.add(sonJoint);
        joints.add(sofJoint);
        joints.add(fonJoint);
        joints.add(sofFootJoint );
        joints.add(wristNearJoint );
        joints.add(wristFarJoint );
        joints.add(hinJoint);
        joints.add(hifJoint);
        joints.add(shnJoint );
        joints.add(shfJoint );
        joints.add(footFarJoint );
        joints.add(footNearJoint );
        activeJoints.add(sonJoint);
        activeJoints.add(sofJoint);
        activeJoints.add(fonJoint);
        activeJoints.add(sofFootJoint );
        activeJoints.add(hinJoint);
        activeJoints.add(hifJoint);
        activeJoints.add(shnJoint );
        activeJoints.add(shfJoint );


        // gravity works out to totalLength times 49, so a totalLength of 2 gives 98.
        gravity = totalLength * 9.8f / 0.2f;

        if (!creatureType.equals("0_cAn")) {
            // polygon outline around the torso
            Quad outline = new Quad();
            torso.behaviour = outline;
            // With a torso width of 0.25 and height of 0.75, the corners come to about (0.05,
            // 0.168), (0.05, 0.701), (0.25, 0.568) and (0, 0.568).
            outline.setCorners(
                    torso.width / 5, torso.height / 4.47f,
                    torso.width / 5, torso.height / 1.07f,
                    torso.width, torso.height / 1.32f,
                    0, torso.height / 1.32f
            );
            outline.owner = torso;
        }
    }

    /**
     * Each call replaces bounds with a new Rectangle taken from mainBody's current world centre.
     * The size depends only on the torso and head specs.
     */
    public final void computeBounds() {
        // The bounds are a square with side (torso height + head width) * 2, centred on mainBody's
        // world centre. For 0.75 and 0.45 that is a side of 2.4.
        float width = (torso.spec.height
                                + head.spec.width) * 2;
        float widthOverTwo = width / 2;
        float x = mainBody.getWorldCenter().x - widthOverTwo;
        float y = mainBody.getWorldCenter().y - widthOverTwo;
        bounds = new Rectangle(x, y, width, width);
    }

    /**
     * Takes the position and size directly instead of from a CreatureSpec, and runs the same
     * buildParts then computeBounds order.
     */
    public Creature(String name, float x,
                    float y, BaseGameScreen world,
                    float spawnSize, String type) {
        super(name, world.worldHost);
        this.world = world;
        this.size = spawnSize;
        this.type = type;
        buildParts(x, y, type);


        computeBounds();
    }

    @Override
    public float getSize() {
        return size;
    }
}
