/*
 * Stand-in for the SlidingMenu library, which no registry serves: the content and the menu behind
 * it stand in one frame, and showMenu lays the menu over the content on the mode's side, leaving
 * behindOffset px of the content in view. Dragging the menu open is left out.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout above;
	private final LinearLayout behind;
	private final FrameLayout menu;
	private final View shadow;
	private int mode = LEFT;
	private int behindOffset;
	private float fadeDegree;

	public SlidingMenu(Context context) {
		super(context);
		above = new FrameLayout(context);
		addView(above);
		behind = new LinearLayout(context);
		behind.setVisibility(GONE);
		addView(behind);
		shadow = new View(context);
		behind.addView(shadow, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
		menu = new FrameLayout(context);
		behind.addView(menu, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view);
	}

	public void setMenu(View view) {
		menu.removeAllViews();
		menu.addView(view);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setShadowWidth(int width) {
		shadow.getLayoutParams().width = width;
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	public void setBehindOffset(int px) {
		behindOffset = px;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/**
	 * The touch mode is ignored here, while the library uses it to decide where a swipe may open
	 * the menu.
	 */
	public void setTouchModeAbove(int touchMode) {
	}

	public void showMenu() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// the shadow stands on the content's side of the menu
		behind.removeView(shadow);
		if (mode == RIGHT) {
			params.leftMargin = behindOffset;
			behind.addView(shadow, 0);
		} else {
			params.rightMargin = behindOffset;
			behind.addView(shadow);
		}
		behind.setLayoutParams(params);
		// The fade dims the content here, whereas the library's fade degree darkens the menu as it
		// slides in.
		above.setAlpha(1 - fadeDegree);
		behind.setVisibility(VISIBLE);
	}

	public void toggle() {
		if (behind.getVisibility() == VISIBLE) {
			behind.setVisibility(GONE);
			above.setAlpha(1);
		} else {
			showMenu();
		}
	}
}
