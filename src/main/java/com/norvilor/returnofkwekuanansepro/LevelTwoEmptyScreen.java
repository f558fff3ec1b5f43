/*
 * A screen that does nothing: update and present are empty, the lifecycle methods have no body,
 * and 1 is passed to Screen's constructor.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Screen;

public class LevelTwoEmptyScreen extends Screen {
	   
    /**
     * Borrows StoryBeginsScreen's GameState type. Nothing in this class reads it.
     */
    StoryBeginsScreen.GameState state = StoryBeginsScreen.GameState.Running;
  

    public LevelTwoEmptyScreen(Game game) {
        super(game, 1);
       
    }

    @Override
    public void update(float deltaTime) {
    	
    
    }
  
    @Override
    public void present(float deltaTime) {
    	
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
