package sdk.content.feed.lib.core.player;

/** A command for the player, sent as Message.obj; 5001 leaves full screen. */
public class PlayerMessage {
    public int what;

    public static PlayerMessage obtain(int what) {
        PlayerMessage message = new PlayerMessage();
        message.what = what;
        return message;
    }
}
