/*
 * Shows a static card for the first pot over a plain background: a framed panel with a title line,
 * a difficulty line and three regions cut from the items sheet. In Running state, a touch release
 * inside x 360–440, y 320–385 switches to LevelScreen. No other input is handled and no sound
 * plays. pause, resume and dispose do nothing.
 */
package com.norvilor.returnofkwekuanansepro;

import android.graphics.Color;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.util.List;

public class LevelOneScreen extends Screen {
	

	enum GameState {
		Running, Paused
	}

	GameState state = GameState.Running;
	static final float TICK_INITIAL = 0.25f;
	static float tick = TICK_INITIAL;
	float tickTime = 0;

	public LevelOneScreen(Game game) {
		super(game, 0);
		

	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		
	}

	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		Input.TouchEvent event = null;
		
		for (int i = 0, len = touchEvents.size(); i < len; i++) {
			try {
				 event = touchEvents.get(i);
				 }
			catch (Exception e){}
			
			
			
			// touch up
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// The only active region on this screen. A release here leaves for the
				// level-select screen.
				if (event.x >= 360 && event.x <= 440 && event.y >= 320
						&& event.y <= 385) {
					
					game.setScreen(new LevelScreen(game));
				}
			}

		}
	}

	@Override
	public void present(float deltaTime) {
		

		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.plainbg, 0, 0);
		
		if (state == GameState.Running)
			presentRunning(deltaTime);

	}

	private void presentRunning(float deltaTime) {
		Graphics g = game.getGraphics();
		
		
		// A white rectangle with a slightly smaller coloured one drawn over it gives a 5 px white
		// edge.
		g.drawRect(15, 5, 450, 382, Color.WHITE);
		g.drawRect(20, 10, 440, 370, Color.parseColor("#3F2217"));
		g.drawText("First Pot.", 25, 35);
		g.drawText("Difficult Level: Easy Chop", 25, 65);
		// Copies the 113x26 region at (92, 230) of the items sheet to (150, 100). The next two
		// calls cut other strips from the same sheet.
		g.drawPixmap(Assets.items, 150, 100, 92, 230, 113, 26);
		g.drawPixmap(Assets.items, 70, 150, 4, 268, 297, 25);
		g.drawPixmap(Assets.items, 150, 200, 92, 306, 113, 26);
		
		
	}

	@Override
	public void pause() {


	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		
	}


}
