package app.game.actor;

import app.game.level.BaseGameScreen;
import d.b.a.d_2;
import d.b.a.u.e_2;
import d.b.a.y.v;
import d.b.a.y.w;

import java.lang.reflect.Array;

/**
 * Shows items in a shrinking row of visibleCount slots. Each cycle animates the head item out,
 * moves the others one slot forward, and brings the next item in at the end.
 */
public class ItemChain {

	public BaseGameScreen gameStage;
	public d.b.a.u.n center;
	public d.b.a.x.a.h_2 skin;

	public d.b.a.y.a_2<AnimActor> items;
	public d.b.a.y.a_2<AnimActor> visibleItems;
	public d.b.a.y.a_2<d.b.a.u.n> slotPositions;
	public int visibleCount;
	public float slideStep;
	public AnimActor activeItem;

	public ItemChain(d.b.a.y.a_2<AnimActor> items, BaseGameScreen gameStage, int visibleCount, float slideStep) {
		// With no items the constructor leaves every field unset.
		if (items.d_5 > 0) {
			this.items = items;
			this.visibleCount = visibleCount;
			this.slideStep = slideStep;
			this.gameStage = gameStage;
			this.skin = gameStage.game.ui.stage;
			visibleItems = new d.b.a.y.a_2<AnimActor>();
			slotPositions = new d.b.a.y.a_2<d.b.a.u.n>();
			center = new d.b.a.u.n(BaseGameScreen.VIEWPORT_WIDTH / 2.0F, BaseGameScreen.VIEWPORT_HEIGHT / 2.0F);
			int imageCount = this.items.d_5;
			int visible = this.visibleCount;
			// Pads with invisible copies inserted at index 0. For example, 5 items with 3 visible
			// gives ni = 1 and 6 items; 6 items gives ni = 3 and 9 items.
			int ni = visible - imageCount % visible;
			for (int i = 0; i < ni; i++) {
				if (this.items.y()) {
					AnimActor pluggable = this.items.z();
					AnimActor plugboard = new AnimActor(pluggable.L());
					plugboard.context = pluggable.context;
					// The copy gets its own map, so its properties are not shared with the item it
					// copies.
					v properties = new v<>();
					plugboard.properties = properties;
					v source = pluggable.properties;
					// copy every entry of the source map into the new one
					int sourceSize = source.c;
					int required = w.k(properties.c + sourceSize, 0.8F);
					if (properties.d_5.length < required) {
						properties.o(required);
					}
					Object[] keys = source.d_5;
					Object[] values = source.e;
					int length = keys.length;
					for (int k = 0; k < length; k++) {
						Object key = keys[k];
						// Null keys are empty slots in the source arrays and are skipped.
						if (key != null) {
							properties.m(key, values[k]);
						}
					}
					plugboard.type = pluggable.type;
					plugboard.a0(pluggable.l, pluggable.m_2);
					plugboard.c0(pluggable.n, pluggable.o);
					plugboard.setDrawable(pluggable.drawable);
					plugboard.setAlpha(0.0F);
					plugboard.h = "plug";
					this.items.s(0,plugboard);
				}
			}
			layoutItems();
		}
	}

	public void removeQueued() {
		for (AnimActor plugable: visibleItems) {
			skin.e.k0(plugable);
		}
	}

	public d.b.a.x.a.a_2 buildRow(AnimActor itemChainStep) {
		d.b.a.x.a.j.n transition = new d.b.a.x.a.j.n();
		d.b.a.u.n p = center;
		d.b.a.u.n a = offsetPosition(p, itemChainStep);
		// Queues the move, then the advanceChain callback, then the fade over 3 and the removal,
		// in that order.
		d.b.a.x.a.a_2 move = d_2.n(a.c, BaseGameScreen.VIEWPORT_HEIGHT / 10.0F + a.d_5, slideStep, e_2.i);
		transition.f.c(move);
		d.b.a.x.a.b_2 moveOwner = transition.c;
		if (moveOwner != null) {
			move.c(moveOwner);
		}
		transition.f(makeBottomAction());
		d.b.a.x.a.a_2 fade = d_2.b(0.0F, 3.0F);
		transition.f.c(fade);
		d.b.a.x.a.b_2 fadeOwner = transition.c;
		if (fadeOwner != null) {
			fade.c(fadeOwner);
		}
		d.b.a.x.a.a_2 remove = d_2.q();
		transition.f.c(remove);
		d.b.a.x.a.b_2 removeOwner = transition.c;
		if (removeOwner != null) {
			remove.c(removeOwner);
		}
		return transition;
	}

	public d.b.a.x.a.a_2 buildItem(d.b.a.x.a.b_2 group) {
		final d.b.a.x.a.j.g_2 dress = new d.b.a.x.a.j.n();
		final d.b.a.x.a.j.m slot = makeTopAction();
		final d.b.a.x.a.a_2 label = buildLabel(group);
		dress.f(label);
		dress.f(slot);
		// Padding copies named "plug" play no sound.
		if (!group.L().equals("plug")) {
			gameStage.sounds.play("uiEvent1.ogg", 0.9f, 10f);
		}
		return dress;
	}

	public d.b.a.x.a.a_2 buildLabel(d.b.a.x.a.b_2 group) {
		final d.b.a.x.a.j.f_2 tmp = new d.b.a.x.a.j.f_2();
		d.b.a.u.n currentPosition = offsetPosition(center, group);
		tmp.n = currentPosition.c;
		tmp.o = currentPosition.d_5;
		tmp.f = slideStep;
		tmp.h = e_2.k;
		// This changes the shared field, so each call shortens later animations. With slideStep 1
		// and visibleCount 3 it becomes 0.667, then 0.444.
		slideStep -= slideStep/visibleCount;
		return tmp;
	}

	public d.b.a.x.a.a_2 makeSlot(d.b.a.x.a.b_2 image, int position) {
		// temporary holder that is filled but never read
		Object[] pending = new Object[4];
		d.b.a.x.a.j.f_2 slide = new d.b.a.x.a.j.f_2();
		// position must be below slotPositions' size, which is visibleCount + 1.
		d.b.a.u.n endPosition = slotPositions.get(position);
		d.b.a.u.n currentPosition = offsetPosition(endPosition, image);
		slide.n = currentPosition.c;
		slide.o = currentPosition.d_5;
		slide.f = slideStep;
		if (pending.length == 0) {
			int max = Math.max(8, (int) (0 * 1.75F));
			Object[] grown = (Object[]) Array.newInstance(pending.getClass().getComponentType(), max);
			System.arraycopy(pending, 0, grown, 0, Math.min(0, grown.length));
			pending = grown;
		}
		pending[0] = slide;
		return slide;
	}

	public d.b.a.u.n offsetPosition(d.b.a.u.n p, d.b.a.x.a.b_2 image) {
		return new d.b.a.u.n(p.c - image.n / 2.0F,  p.d_5 - image.o / 2.0F);
	}

	public d.b.a.x.a.j.m makeTopAction() {
		d.b.a.x.a.j.m slotSlide = new d.b.a.x.a.j.m();
		slotSlide.f = new Runnable() {
			@Override
			public void run () {
				fireTopTriggers();
			}
		};
		return slotSlide;
	}

	public d.b.a.x.a.j.m makeBottomAction() {
		d.b.a.x.a.j.m discardRow = new d.b.a.x.a.j.m();
		discardRow.f = new Runnable() {
			@Override
			public void run () {
				advanceChain();
			}
		};
		return discardRow;
	}

	public void fireTopTriggers() {
		// Each item slides to the slot of its current index. Since advanceChain has just removed
		// the head, every item moves one slot forward.
		if (visibleItems.y()) {
			for (int i = 0; i < visibleItems.d_5; i++) {
				AnimActor selectedItem = visibleItems.get(i);
				selectedItem.B(makeSlot(selectedItem, i)); // index location as slot positions
				if ( i == visibleItems.d_5 - 1) {
					if (!selectedItem.L().equals("plug")) {
						selectedItem.B(d_2.b(1.0F, slideStep));
					}
					// The next cycle starts only after the last item's actions have run.
					selectedItem.B(d_2.s(new ItemChainStep(this)));
				}
			}
		}
	}

	public void layoutItems() {
		int j  = 1;
		float startX = BaseGameScreen.VIEWPORT_WIDTH / 2.0F + items.get(0).n;
		float startY = BaseGameScreen.VIEWPORT_HEIGHT / 2.0F;
		float displacement = 1f;
		float slideX = 0f;
		// The extra pass adds one slot beyond the last visible item without taking an item. Slot i
		// always lines up with visibleItems index i.
		for (int i = 0; i < visibleCount + j; i++) {
			if (i != visibleCount) {
				AnimActor selectedItem = items.B();
				// Scales run 1, 0.93, 0.86 and so on from slot to slot.
				selectedItem.e0(selectedItem.n * displacement);
				selectedItem.Y(selectedItem.o * displacement);
				if (i != 0) {
					startX += slideX;
				}
				selectedItem.setCenter(startX, startY);
				slideX = selectedItem.n;
				displacement -= 0.07f; // each following item is drawn a little smaller
				slotPositions.c(new d.b.a.u.n(startX, startY));
				visibleItems.c(selectedItem);
			} else {
				startX += slideX;
				slotPositions.c(new d.b.a.u.n(startX, startY));
			}
			removeQueued();
		}
		advanceChain();
	}

	public void advanceChain() {
		if (visibleItems.y()) {
			AnimActor ungroupedItem = visibleItems.G(0);
			ungroupedItem.B(buildItem(ungroupedItem));
			activeItem = ungroupedItem;
		}
		if (items.y()) {
			// This local is not the activeItem field.
			AnimActor activeItem = visibleItems.z();
			AnimActor plugboard = items.B();
			// 0.93 matches the 0.07 per-slot shrink set up by layoutItems.
			plugboard.c0(activeItem.n * 0.93F, activeItem.o * 0.93F);
			plugboard.setCenter(slotPositions.z().c, slotPositions.z().d_5);
			plugboard.setAlpha(0.0F);
			skin.e.k0(plugboard);
			visibleItems.c(plugboard);
		}
	}
}
