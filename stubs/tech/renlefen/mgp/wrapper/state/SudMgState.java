// Stand-in for the mini-game SDK wrapper's game-state models (tech.renlefen.mgp wrapper, not in the
// first commit): the state objects the game engine reports to the app, with the fields the sudgame
// package reads. Plain data holders; the engine that fills them is not rebuilt.
package tech.renlefen.mgp.wrapper.state;

public class SudMgState {

    /** A seat was taken or left; reason 1 means kicked by kickUID. */
    public static class PlayerIn {
        public boolean isIn;
        public int reason;
        public String kickUID;
    }

    /** A player's ready flag changed. */
    public static class PlayerReady {
        public boolean isReady;
    }

    /** The draw-and-guess painter state of the current user. */
    public static class MGDGPainting {
        public boolean isPainting;
    }

    /** The user tapped a player's icon inside the game. */
    public static class ClickGamePlayerIcon {
        public String uid;
    }

    /** A rectangle in the game view. */
    public static class Position {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /** Where a player's icon sits in the game view. */
    public static class PlayerIconPosition {
        public String uid;
        public Position position;
    }
}
