/*
 * Immutable pair of a label and a drawable resource id; ShortcutPreviewView loads icon with
 * ContextCompat.getDrawable to draw a slot.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

/**
 * A shortcut that a watch slot can open: its name and icon.
 */
public final class ShortcutItem {
    public final String name;
    public final int icon;

    public ShortcutItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
