package cards;

/**
 * A card of the request tracking screen (TrackRequestActivity.showCards); the screen keeps its
 * track logs and group details in their own lists and draws no cards from these yet.
 */
public class CardItem {
}
