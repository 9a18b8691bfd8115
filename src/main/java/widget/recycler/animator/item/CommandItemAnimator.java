package widget.recycler.animator.item;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates the voice-command response rows as they are added, moved and removed.
 */
public class CommandItemAnimator extends DefaultItemAnimator {
}
