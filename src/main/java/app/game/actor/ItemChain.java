/*
 * Runs a queue of actors on the stage as a row of visibleCount shrinking items right of screen
 * center: the front item slides to the center, rises, fades and is removed, while the rest shift
 * one slot forward and the next hidden item fades in at the rear. Control cycles through scene2d
 * actions: advanceChain gives the front item buildItem, whose runnable calls fireTopTriggers; that
 * queues ItemChainStep, which starts buildRow, whose runnable calls advanceChain again. activeItem
 * is the state these steps share.
 */
package app.game.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.game.level.BaseGameScreen;



public class ItemChain {

	public BaseGameScreen game;
	public Vector2 center;
	public Stage stage;

	public Array<AnimActor> items;
	public Array<AnimActor> visibleItems;
	public Array<Vector2> slotPositions;
	public int visibleCount;
	public float slideStep;
	public AnimActor activeItem;

	/**
	 * With an empty array nothing is set up or added to the stage.
	 */
	public ItemChain(Array<AnimActor> items, BaseGameScreen game, int visibleCount, float slideStep) {
		if (items.size > 0) {
			this.items = items;
			this.visibleCount = visibleCount;
			this.slideStep = slideStep;
			this.game = game;
			this.stage = game.gameCore.stageEngine.stage;
			visibleItems = new Array<AnimActor>();
			slotPositions = new Array<Vector2>();
			center = new Vector2(BaseGameScreen.WIDTH / 2.0F, BaseGameScreen.HEIGHT / 2.0F);
			// After padding, the size is always a multiple of visibleCount; because layoutItems
			// and advanceChain pop from the end, the invisible plugs come out last.
			int imageCount = this.items.size;
			int visible = this.visibleCount;
			// Pads with invisible copies inserted at index 0. For example, 5 items with 3 visible
			// gives padCount = 1 and 6 items; 6 items gives padCount = 3 and 9 items.
			int padCount = visible - imageCount % visible;
			for (int i = 0; i < padCount; i++) {
				if (this.items.notEmpty()) {
					AnimActor last = this.items.peek();
					// Each plug copies the last item's name, properties, type, position, size and
					// drawable, then gets alpha 0 and the name "plug", which buildItem and
					// fireTopTriggers check to skip the sound and the fade-in.
					AnimActor plug = new AnimActor(last.getName());
					plug.context = last.context;
					ObjectMap properties = new ObjectMap<>();
					plug.properties = properties;
					properties.putAll(last.properties);
					plug.type = last.type;
					plug.setPosition(last.getX(), last.getY());
					plug.setSize(last.getWidth(), last.getHeight());
					plug.setDrawable(last.drawable);
					plug.setAlpha(0.0F);
					plug.setName("plug");
					this.items.insert(0,plug);
				}
			}
			layoutItems();
		}
	}

	public void showVisibleItems() {
		for (AnimActor item: visibleItems) {
			stage.getRoot().addActor(item);
		}
	}

	/**
	 * Runs as one sequence: the item rises to HEIGHT / 10 above center over slideStep, then
	 * advanceChain starts the next step, then it fades over 3 seconds and leaves the stage, so the
	 * next item starts before this one has faded.
	 */
	public Action buildRow(AnimActor item) {
		SequenceAction transition = new SequenceAction();
		Vector2 target = offsetPosition(center, item);
		Action move = Actions.moveTo(target.x, BaseGameScreen.HEIGHT / 10.0F + target.y, slideStep, Interpolation.pow2Out);
		transition.addAction(move);
		transition.addAction(makeBottomAction());
		Action fade = Actions.alpha(0.0F, 3.0F);
		transition.addAction(fade);
		Action remove = Actions.removeActor();
		transition.addAction(remove);
		return transition;
	}

	/**
	 * The item first moves to center, and only after that does fireTopTriggers shift the rest of
	 * the row. The sound plays when the sequence is built, not when it runs.
	 */
	public Action buildItem(Actor group) {
		final SequenceAction sequence = new SequenceAction();
		final RunnableAction slot = makeTopAction();
		final Action label = buildLabel(group);
		sequence.addAction(label);
		sequence.addAction(slot);
		if (!group.getName().equals("plug")) {
			game.stageState.play("uiEvent1.ogg", 0.9f, 10f);
		}
		return sequence;
	}

	public Action buildLabel(Actor group) {
		final MoveToAction move = new MoveToAction();
		Vector2 currentPosition = offsetPosition(center, group);
		move.setX(currentPosition.x);
		move.setY(currentPosition.y);
		move.setDuration(slideStep);
		move.setInterpolation(Interpolation.linear);
		return move;
	}

	public Action makeSlot(Actor image, int position) {
		MoveToAction slide = new MoveToAction();
		Vector2 endPosition = slotPositions.get(position);
		Vector2 currentPosition = offsetPosition(endPosition, image);
		slide.setX(currentPosition.x);
		slide.setY(currentPosition.y);
		slide.setDuration(slideStep);
		return slide;
	}

	/**
	 * Turns a center point into the lower-left position for the actor's size; p = (400, 300) with
	 * a 100 by 50 actor gives (350, 275).
	 */
	public Vector2 offsetPosition(Vector2 p, Actor image) {
		return new Vector2(p.x - image.getWidth() / 2.0F,  p.y - image.getHeight() / 2.0F);
	}

	public RunnableAction makeTopAction() {
		RunnableAction slotSlide = new RunnableAction();
		slotSlide.setRunnable(new Runnable() {
			@Override
			public void run () {
				fireTopTriggers();
			}
		});
		return slotSlide;
	}

	public RunnableAction makeBottomAction() {
		RunnableAction discardRow = new RunnableAction();
		discardRow.setRunnable(new Runnable() {
			@Override
			public void run () {
				advanceChain();
			}
		});
		return discardRow;
	}

	/**
	 * Item i moves to slot i, one slot forward, since advanceChain has already removed the front
	 * item.
	 */
	public void fireTopTriggers() {
		if (visibleItems.notEmpty()) {
			for (int i = 0; i < visibleItems.size; i++) {
				AnimActor selectedItem = visibleItems.get(i);
				selectedItem.addAction(makeSlot(selectedItem, i)); // index location as slot positions
				// Only the rear item, which advanceChain placed at the extra slot with alpha 0,
				// fades in and carries ItemChainStep; each addAction runs alongside the move, so
				// the step fires on that actor's next act, not when the slide ends.
				if ( i == visibleItems.size - 1) {
					if (!selectedItem.getName().equals("plug")) {
						selectedItem.addAction(Actions.alpha(1.0F, slideStep));
					}
					selectedItem.addAction(Actions.run(new ItemChainStep(this)));
				}
			}
		}
	}

	/**
	 * startX begins one width of items.get(0) right of center, and each later slot adds the
	 * previous item's scaled width; scales run 1, 0.93, 0.86 and so on. The last pass adds one
	 * more slot past the final item, where advanceChain places incoming items, so slotPositions
	 * ends with visibleCount + 1 entries.
	 */
	public void layoutItems() {
		float startX = BaseGameScreen.WIDTH / 2.0F + items.get(0).getWidth();
		float startY = BaseGameScreen.HEIGHT / 2.0F;
		float scale = 1f;
		float slideX = 0f;
		for (int i = 0; i < visibleCount + 1; i++) {
			if (i != visibleCount) {
				AnimActor selectedItem = items.pop();
				selectedItem.setWidth(selectedItem.getWidth() * scale);
				selectedItem.setHeight(selectedItem.getHeight() * scale);
				if (i != 0) {
					startX += slideX;
				}
				selectedItem.setPosition(startX, startY, Align.center);
				slideX = selectedItem.getWidth();
				scale -= 0.07f; // each following item is drawn a little smaller
				slotPositions.add(new Vector2(startX, startY));
				visibleItems.add(selectedItem);
			} else {
				startX += slideX;
				slotPositions.add(new Vector2(startX, startY));
			}
			showVisibleItems();
		}
		advanceChain();
	}

	/**
	 * The new rear item is sized 0.93 of the current rear item, matching the scale step, and waits
	 * invisible at the extra slot until fireTopTriggers moves it forward.
	 */
	public void advanceChain() {
		if (visibleItems.notEmpty()) {
			AnimActor frontItem = visibleItems.removeIndex(0);
			frontItem.addAction(buildItem(frontItem));
			activeItem = frontItem;
		}
		if (items.notEmpty()) {
			AnimActor rearItem = visibleItems.peek();
			AnimActor nextItem = items.pop();
			nextItem.setSize(rearItem.getWidth() * 0.93F, rearItem.getHeight() * 0.93F);
			nextItem.setPosition(slotPositions.peek().x, slotPositions.peek().y, Align.center);
			nextItem.setAlpha(0.0F);
			stage.getRoot().addActor(nextItem);
			visibleItems.add(nextItem);
		}
	}
}
