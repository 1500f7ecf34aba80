package app.game.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.game.level.BaseGameScreen;



/**
 * Shows items in a shrinking row of visibleCount slots. Each cycle animates the head item out,
 * moves the others one slot forward, and brings the next item in at the end.
 */
public class ItemChain {

	public BaseGameScreen gameStage;
	public Vector2 center;
	public Stage skin;

	public Array<AnimActor> items;
	public Array<AnimActor> visibleItems;
	public Array<Vector2> slotPositions;
	public int visibleCount;
	public float slideStep;
	public AnimActor activeItem;

	public ItemChain(Array<AnimActor> items, BaseGameScreen gameStage, int visibleCount, float slideStep) {
		// With no items the constructor leaves every field unset.
		if (items.size > 0) {
			this.items = items;
			this.visibleCount = visibleCount;
			this.slideStep = slideStep;
			this.gameStage = gameStage;
			this.skin = gameStage.gameCore.stageEngine.stage;
			visibleItems = new Array<AnimActor>();
			slotPositions = new Array<Vector2>();
			center = new Vector2(BaseGameScreen.WIDTH / 2.0F, BaseGameScreen.HEIGHT / 2.0F);
			int imageCount = this.items.size;
			int visible = this.visibleCount;
			// Pads with invisible copies inserted at index 0. For example, 5 items with 3 visible
			// gives ni = 1 and 6 items; 6 items gives ni = 3 and 9 items.
			int ni = visible - imageCount % visible;
			for (int i = 0; i < ni; i++) {
				if (this.items.notEmpty()) {
					AnimActor pluggable = this.items.peek();
					AnimActor plugboard = new AnimActor(pluggable.getName());
					plugboard.context = pluggable.context;
					// The copy gets its own map, so its properties are not shared with the item it
					// copies.
					ObjectMap properties = new ObjectMap<>();
					plugboard.properties = properties;
					ObjectMap source = pluggable.properties;
					// copy every entry of the source map into the new one
					properties.putAll(source);
					plugboard.type = pluggable.type;
					plugboard.setPosition(pluggable.getX(), pluggable.getY());
					plugboard.setSize(pluggable.getWidth(), pluggable.getHeight());
					plugboard.setDrawable(pluggable.drawable);
					plugboard.setAlpha(0.0F);
					plugboard.setName("plug");
					this.items.insert(0,plugboard);
				}
			}
			layoutItems();
		}
	}

	public void removeQueued() {
		for (AnimActor plugable: visibleItems) {
			skin.getRoot().addActor(plugable);
		}
	}

	public Action buildRow(AnimActor itemChainStep) {
		SequenceAction transition = new SequenceAction();
		Vector2 p = center;
		Vector2 a = offsetPosition(p, itemChainStep);
		// Queues the move, then the advanceChain callback, then the fade over 3 and the removal,
		// in that order.
		Action move = Actions.moveTo(a.x, BaseGameScreen.HEIGHT / 10.0F + a.y, slideStep, Interpolation.pow2Out);
		transition.getActions().add(move);
		Actor moveOwner = transition.getActor();
		if (moveOwner != null) {
			move.setActor(moveOwner);
		}
		transition.addAction(makeBottomAction());
		Action fade = Actions.alpha(0.0F, 3.0F);
		transition.getActions().add(fade);
		Actor fadeOwner = transition.getActor();
		if (fadeOwner != null) {
			fade.setActor(fadeOwner);
		}
		Action remove = Actions.removeActor();
		transition.getActions().add(remove);
		Actor removeOwner = transition.getActor();
		if (removeOwner != null) {
			remove.setActor(removeOwner);
		}
		return transition;
	}

	public Action buildItem(Actor group) {
		final ParallelAction dress = new SequenceAction();
		final RunnableAction slot = makeTopAction();
		final Action label = buildLabel(group);
		dress.addAction(label);
		dress.addAction(slot);
		// Padding copies named "plug" play no sound.
		if (!group.getName().equals("plug")) {
			gameStage.stageState.play("uiEvent1.ogg", 0.9f, 10f);
		}
		return dress;
	}

	public Action buildLabel(Actor group) {
		final MoveToAction tmp = new MoveToAction();
		Vector2 currentPosition = offsetPosition(center, group);
		tmp.setX(currentPosition.x);
		tmp.setY(currentPosition.y);
		tmp.setDuration(slideStep);
		tmp.setInterpolation(Interpolation.linear);
		return tmp;
	}

	public Action makeSlot(Actor image, int position) {
		MoveToAction slide = new MoveToAction();
		// position must be below slotPositions' size, which is visibleCount + 1.
		Vector2 endPosition = slotPositions.get(position);
		Vector2 currentPosition = offsetPosition(endPosition, image);
		slide.setX(currentPosition.x);
		slide.setY(currentPosition.y);
		slide.setDuration(slideStep);
		return slide;
	}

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

	public void fireTopTriggers() {
		// Each item slides to the slot of its current index. Since advanceChain has just removed
		// the head, every item moves one slot forward.
		if (visibleItems.notEmpty()) {
			for (int i = 0; i < visibleItems.size; i++) {
				AnimActor selectedItem = visibleItems.get(i);
				selectedItem.addAction(makeSlot(selectedItem, i)); // index location as slot positions
				if ( i == visibleItems.size - 1) {
					if (!selectedItem.getName().equals("plug")) {
						selectedItem.addAction(Actions.alpha(1.0F, slideStep));
					}
					// The next cycle starts only after the last item's actions have run.
					selectedItem.addAction(Actions.run(new ItemChainStep(this)));
				}
			}
		}
	}

	public void layoutItems() {
		int j  = 1;
		float startX = BaseGameScreen.WIDTH / 2.0F + items.get(0).getWidth();
		float startY = BaseGameScreen.HEIGHT / 2.0F;
		float displacement = 1f;
		float slideX = 0f;
		// The extra pass adds one slot beyond the last visible item without taking an item. Slot i
		// always lines up with visibleItems index i.
		for (int i = 0; i < visibleCount + j; i++) {
			if (i != visibleCount) {
				AnimActor selectedItem = items.pop();
				// Scales run 1, 0.93, 0.86 and so on from slot to slot.
				selectedItem.setWidth(selectedItem.getWidth() * displacement);
				selectedItem.setHeight(selectedItem.getHeight() * displacement);
				if (i != 0) {
					startX += slideX;
				}
				selectedItem.setPosition(startX, startY, Align.center);
				slideX = selectedItem.getWidth();
				displacement -= 0.07f; // each following item is drawn a little smaller
				slotPositions.add(new Vector2(startX, startY));
				visibleItems.add(selectedItem);
			} else {
				startX += slideX;
				slotPositions.add(new Vector2(startX, startY));
			}
			removeQueued();
		}
		advanceChain();
	}

	public void advanceChain() {
		if (visibleItems.notEmpty()) {
			AnimActor ungroupedItem = visibleItems.removeIndex(0);
			ungroupedItem.addAction(buildItem(ungroupedItem));
			activeItem = ungroupedItem;
		}
		if (items.notEmpty()) {
			// This local is not the activeItem field.
			AnimActor activeItem = visibleItems.peek();
			AnimActor plugboard = items.pop();
			// 0.93 matches the 0.07 per-slot shrink set up by layoutItems.
			plugboard.setSize(activeItem.getWidth() * 0.93F, activeItem.getHeight() * 0.93F);
			plugboard.setPosition(slotPositions.peek().x, slotPositions.peek().y, Align.center);
			plugboard.setAlpha(0.0F);
			skin.getRoot().addActor(plugboard);
			visibleItems.add(plugboard);
		}
	}
}
