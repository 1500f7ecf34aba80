/*
 * Callbacks for showing and hiding a rating prompt and for requesting a rating.
 */
package game.rating;

public interface RatingListener {
  void onShow();
  void onHide();
  void promptRating();
}
