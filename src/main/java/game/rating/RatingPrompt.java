/*
 * Rating listener whose show and hide callbacks do nothing. Its rating request opens a message
 * dialog with fixed text through the game screen.
 */
package game.rating;

import app.game.level.BaseGameScreen;

public class RatingPrompt implements RatingListener {

  public BaseGameScreen game;

  public RatingPrompt(BaseGameScreen mainGame) {
    this.game = mainGame;
  }

  @Override
  public void onShow() {

  }

  @Override
  public void onHide() {
    
  }

  @Override
  public void promptRating() {
    game.showMessageDialog("set Rating plz", null);
  }
}
