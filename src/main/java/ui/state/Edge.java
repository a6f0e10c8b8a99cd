/*
 * Names the four edges: Left, Right, Top and Bottom.
 */
package ui.state;

public enum Edge {
    Left,
    Right,
    Top,
    Bottom
}
