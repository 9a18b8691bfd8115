package app.callback;

/** Receives the player PlayerByItemTask built for an item. */
public interface PlayerByItemCallback extends PlayerModelClickListener {
}
