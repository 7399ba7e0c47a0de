package app.textfield;

import app.accessibility.TouchExplorationCallback;

/**
 * Stands in for Material's dropdown-menu end icon hook: the touch-exploration owner that carries
 * the dropdown's handler.
 */
public final class DropdownTouchCallback implements TouchExplorationCallback {
    public final Object handler;

    public DropdownTouchCallback(DropdownMenuHandler handler) {
        this.handler = handler;
    }
}
