// Stand-in for the mini-game SDK wrapper's reply to a game state request (tech.renlefen.mgp wrapper,
// not in the first commit): ret_code 0 is success, ret_msg a text.
package tech.renlefen.mgp.wrapper.state;

public class MGStateResponse {
    public int ret_code;
    public String ret_msg;
}
