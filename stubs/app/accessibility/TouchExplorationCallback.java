package app.accessibility;

/**
 * Stands in for Material's touch-exploration hook of a text field's end icon: the owner a
 * TouchExplorationListener acts for.
 */
public interface TouchExplorationCallback {
}
