/*
 * Lays out a horizontal chain of shrinking AnimActors and moves them forward one at a time with
 * scene2d actions. layoutItems fills the visible slots and reserves one spare slot past the end.
 * advanceChain then sends the front item to the centre and feeds a hidden item into the spare
 * slot. When the centring move ends, ChainUpdater calls fireTopTriggers to shift every item to its
 * slot, and ChainFinisher drives the final pass.
 */
package app.game.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import app.game.level.BaseGameScreen;

public class ChainActor extends ItemChain {

	public ChainActor(Array<AnimActor> items, BaseGameScreen screen,
			int numItems, float slideStep) {
		super(items, screen, numItems, slideStep);
	}
	// -------------------------------------------------------------------------
	@Override
	public void layoutItems () {
		
		// Start with vertical center alignment
		center.y = BaseGameScreen.HEIGHT * 0.5f;
		// The chain starts right of screen centre by the width of the first element of items; the
		// first popped item is placed here.
		float startX = (BaseGameScreen.WIDTH / 2f)
					 + items.get(0).getWidth();
		float currentX = startX;
		float currentY = (BaseGameScreen.HEIGHT * 0.5f);
		float lastWidth = 0f;
		float size = 1f;
		
		// The loop runs visibleCount + 1 times, and the last pass only records a slot position.
		// For example, visibleCount 3 with 100-wide items gives widths 100, 93 and 86 at startX,
		// +100 and +193, plus a spare slot at +279.
		for (int i = 0; i <= visibleCount; i++) {
			
			if (i == visibleCount) {
				
				// Continue layout, but don't transfer an object
				currentX += lastWidth;
				slotPositions.add(new Vector2(currentX, currentY));
				
			} else {
				
				// Get the item and keep going
				AnimActor item = items.pop();
				
				
				// Decrease size of each square slightly
				item.setWidth(item.getWidth() * size);
				item.setHeight(item.getHeight() * size);
				
				// Move position to next square slot
				
				currentX += lastWidth;
				item.setPosition(currentX, currentY);
				
				lastWidth = item.getWidth();
				// The factor scales each item's own width and drops by 0.07 per slot; items are
				// taken off the end of items.
				size -= 0.07f;
				
				slotPositions.add(new Vector2(currentX, currentY));
				visibleItems.add(item);
			}
			showVisibleItems();
		}
		advanceChain();
	}
	// -------------------------------------------------------------------------
	@Override
	public void advanceChain() {
		
		// Activate the front item
		if (visibleItems.size >= 1) {
			// The front item leaves visibleItems before it moves, so every remaining item moves up
			// one slot.
			AnimActor item = visibleItems.removeIndex(0);
			Action action = buildItem(item);
			item.addAction(action);
			activeItem = item;
		}
		
		// Feed a new body into the chain
		if (items.size > 0) {
			// The new item takes 93% of the current tail's size and sits in the spare slot, so
			// visibleItems must still hold an item at this point. Alpha 0 hides it until
			// fireTopTriggers fades it in.
			AnimActor slotItem = visibleItems.peek();
			AnimActor item = items.pop();
			item.setSize(slotItem.getWidth() * 0.93f,
						 slotItem.getHeight() * 0.93f);
			item.setPosition(slotPositions.peek().x,
							 slotPositions.peek().y);
			item.setAlpha(0f);
			
			
			stage.getRoot().addActor(item);
			visibleItems.add(item);
		}
	}
	// -------------------------------------------------------------------------
	public Action buildFinishAction (AnimActor item) {
		
		SequenceAction sequence	= new SequenceAction();
		
		// The item ends horizontally centred but half a screen height below the centre, fading out
		// while it moves, both over slideStep.
		float x = center.x - item.getWidth() / 2f;
		float y = center.y - item.getHeight() / 2f;
		
		ParallelAction parallel	= new ParallelAction();
		Action move				= Actions.moveTo(x,
				y - BaseGameScreen.HEIGHT / 2f, slideStep,
				Interpolation.pow2In);
		parallel.addAction(move);
		Action fade				= Actions.alpha(0f, slideStep);
		parallel.addAction(fade);
		sequence.addAction(parallel);
		
		// After the move, ChainFinisher sends the remaining items to their slots, and then this
		// item removes itself from the stage.
		RunnableAction finish	= new RunnableAction();
		finish.setRunnable(new ChainFinisher(this));
		sequence.addAction(finish);
		
		sequence.addAction(Actions.removeActor());
		return sequence;
	}
	// -------------------------------------------------------------------------
	@Override
	public Action buildItem (final Actor item) {
		
		SequenceAction sequence	= new SequenceAction();
		
		RunnableAction update	= new RunnableAction();
		update.setRunnable(new ChainUpdater(this));
		
		Action animation		= buildLabel(item);
		
		sequence.addAction(animation);
		// Once the item reaches the centre, ChainUpdater calls fireTopTriggers.
		sequence.addAction(update);
		
		
		// The sound plays when the action is built, not when it runs. getName must not be null,
		// because equals is called on it.
		if (item.getName().equals("plug") == false)
			game.stageState.play("uiEvent1.ogg", 0.9f, 10f);
		
		
		return sequence;
	}
	// -------------------------------------------------------------------------
	@Override
	public Action buildLabel (Actor item) {
		
		MoveToAction animation = new MoveToAction();
		Vector2 offset = offsetPosition(center, item);
		animation.setPosition(offset.x, offset.y);
		animation.setDuration(slideStep);
		animation.setInterpolation(Interpolation.smooth);
		return animation;
	}
	// -------------------------------------------------------------------------
	@Override
	public Vector2 offsetPosition(Vector2 pos, Actor item) {
		// Returns the lower-left corner that centres the item on pos; for example, pos (400, 240)
		// and a 100×50 item give (350, 215).
		return new Vector2(pos.x - (item.getWidth() / 2f),
						   pos.y - (item.getHeight() / 2f));
	}
	// -------------------------------------------------------------------------
	@Override
	public RunnableAction makeTopAction() {
		RunnableAction action  = new RunnableAction();
		action.setRunnable(new ChainUpdater(this));
		return action;
	}
	// -------------------------------------------------------------------------
	@Override
	public RunnableAction makeBottomAction() {
		RunnableAction action  = new RunnableAction();
		action.setRunnable(new ChainFinisher(this));
		return action;
	}
	// -------------------------------------------------------------------------
	@Override
	public void fireTopTriggers() {
		if (visibleItems.size == 0) {
			return;
		}
		
		for (int i = 0; i < visibleItems.size; i++) {
			AnimActor item = visibleItems.get(i);
			// Each slot action is added to the item directly, so it runs alongside any actions
			// already on that item.
			Action action = makeSlot(item, i);
			item.addAction(action);
			
			// Bottom item only action
			if (i == visibleItems.size - 1) {
				if (item.getName().equals("plug") == false)
					item.addAction(Actions.alpha(1f, slideStep));
				// These are separate actions, so the fade-in and ItemChainStep run alongside the
				// slot move rather than after it.
				item.addAction(Actions.run(new ItemChainStep(this)));
			}
		}
	}
}
